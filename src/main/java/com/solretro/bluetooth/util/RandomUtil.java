/*
 * Returns a pseudo-random int from 0 to 999 inclusive.
 */
package com.solretro.bluetooth.util;

public class RandomUtil {

    public static int randomInt(){
        return (int)(Math.random() * 1000);
    }
}
