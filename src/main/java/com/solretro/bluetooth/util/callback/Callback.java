/*
 * Single-method generic callback taking varargs parameters and returning one result.
 */
package com.solretro.bluetooth.util.callback;

public interface Callback<Result, Param> {

    Result function(Param... params);
}
