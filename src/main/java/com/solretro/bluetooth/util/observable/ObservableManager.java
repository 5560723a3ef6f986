/*
 * Keeps sets of Callback observers per string key behind one shared lock, with a lazily created
 * process-wide instance. Registration and removal edit the map; call looks up a key, runs one of
 * its callbacks and returns that result, or null.
 */
package com.solretro.bluetooth.util.observable;

import com.solretro.bluetooth.util.callback.Callback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ObservableManager<Param, Result> implements ObservableApi<Callback, Param, Result> {

    private static ObservableManager instance;
    private HashMap<String, Set<Callback>> observers = new HashMap<>();
    private final Object lock = new Object();
    private final static String TAG = "ObservableManager";

    public static ObservableManager getInstance() {
        if (instance == null) {
            instance = new ObservableManager();
        }
        return instance;
    }

    public Result call(String key, Param... params) {
        synchronized (lock) {
            if (observers.containsKey(key)) {
                Set<Callback> targetObservers = observers.get(key);
                // only the first observer of the key is invoked
                for (Callback<Result, Param> ob : targetObservers) {
                    // Which callback comes first depends on HashSet iteration order, and it runs
                    // while the lock is held, so other threads wait until it returns; a key with
                    // an empty set also yields null.
                    return ob.function(params);
                }
            }
        }
        return null;
    }

    public void clear() {
        synchronized (lock) {
            observers.clear();
        }
    }

    public void removeFromAll(Callback callback) {
        synchronized (lock) {
            Set<String> keys = observers.keySet();
            for (String key : keys) {
                // Keys stay in the map even when their set becomes empty.
                observers.get(key).remove(callback);
            }
        }
    }

    public void removeKey(String key) {
        synchronized (lock) {
            observers.remove(key);
        }
    }

    public void addObserver(String key, Callback o) {
        synchronized (lock) {
            Set<Callback> value = null;
            if (!observers.containsKey(key)) {
                value = new HashSet<>();
                observers.put(key, value);
            } else {
                value = observers.get(key);
            }
            // A HashSet ignores a callback already registered under this key.
            value.add(o);
        }
    }

    public Set<Callback> getObservers(String key) {
        synchronized (lock) {
            if (observers.containsKey(key)) {
                // This is the stored set itself, so edits made through it are not guarded by the
                // lock.
                return observers.get(key);
            }
            return null;
        }
    }

    public void removeObserver(String key, Callback o) {
        synchronized (lock) {
            if (observers.containsKey(key)) {
                observers.get(key).remove(o);
            }
        }
    }

}
