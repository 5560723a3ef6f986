package com.solretro.bluetooth.util.observable;

import java.util.Set;

/**
 * T is the observer type stored per key, P the argument type passed to call, and R what call
 * returns.
 */
public interface ObservableApi<T, P, R> {

    /**
     * add observer by key
     */
    void addObserver(String key, T observer);

    /**
     * get observers by key, return null if not contains
     */
    Set<T> getObservers(String key);

    /**
     * remove a key from manager
     */
    void removeKey(String key);

    /**
     * remove observer by key
     */
    void removeObserver(String key, T observer);

    /**
     * remove observer from all keys
     */
    void removeFromAll(T observer);

    /**
     * invoke function with params
     */
    R call(String key, P... params);

    /**
     * clear all
     */
    void clear();

}
