package com.solretro.bluetooth;

/**
 * Attribute arrays of the app's custom views, taken from R.styleable.
 */
public final class AppAttrs {

    public static final class Styleable {
        /**
         * [0] checked (boolean), [1] checked colour, [2] unchecked colour.
         */
        public static final int[] SwitchButton = R.styleable.SwitchButton;
    }
}
