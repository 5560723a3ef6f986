package com.solretro.bluetooth.util;

import java.util.regex.Pattern;

/**
 * Text checks for user input.
 */
public class TextUtil {

    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * True when the text holds at least one CJK character. Null counts as none.
     */
    public static boolean containsChinese(String text) {
        return text != null && CHINESE.matcher(text).find();
    }

    /**
     * True for an 11-digit mobile number starting with 1.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
