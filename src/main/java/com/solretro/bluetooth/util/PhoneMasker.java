package com.solretro.bluetooth.util;

import android.widget.EditText;

/**
 * Digit grouping for display and input (a mobile as "138 1234 5678"), and the hex forms of the
 * numbers sent to and read from the lock.
 */
public class PhoneMasker {

    /**
     * Groups digits with spaces for display: an 11-digit mobile as 3-4-4, other text in blocks of
     * three when its length is a multiple of three, else in blocks of four. Null gives "".
     */
    public static String mask(String text) {
        if (text == null) {
            return "";
        }
        String digits = text.replace(" ", "");
        if (digits.length() == 11) {
            return groupMobile(digits);
        }
        int block = (digits.length() % 3 == 0 && digits.length() % 4 != 0) ? 3 : 4;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % block == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /**
     * Rewrites the field as a 3-4-4 mobile while the user types, keeping the cursor behind the
     * same digit. Does nothing when the text is already grouped, so calling it from a
     * TextWatcher ends after one pass.
     */
    public static void formatPhone(EditText editText, String text) {
        String digits = text.replace(" ", "");
        String formatted = groupMobile(digits);
        if (formatted.equals(text)) {
            return;
        }
        int cursor = editText.getSelectionEnd();
        if (cursor < 0 || cursor > text.length()) {
            cursor = text.length();
        }
        int digitsBefore = text.substring(0, cursor).replace(" ", "").length();
        editText.setText(formatted);
        int position = 0;
        int seen = 0;
        while (position < formatted.length() && seen < digitsBefore) {
            if (formatted.charAt(position) != ' ') {
                seen++;
            }
            position++;
        }
        editText.setSelection(position);
    }

    /**
     * First three digits, then blocks of four.
     */
    private static String groupMobile(String digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || (i > 3 && (i - 3) % 4 == 0)) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /**
     * Unix seconds as decimal text to 8 hex characters (4 bytes), e.g. "1700000000" gives
     * "6553F100".
     */
    public static String timeToHex(String unixSec) {
        return String.format("%08X", Long.parseLong(unixSec.trim()) & 0xFFFFFFFFL);
    }

    /**
     * The 8-character day flag string of PeriodUtil to one byte as 2 hex characters, e.g.
     * "00011111" (Monday to Friday) gives "1F".
     */
    public static String periodToHex(String bits8) {
        return String.format("%02X", Integer.parseInt(bits8, 2) & 0xFF);
    }

    /**
     * 8 hex characters (4 bytes) to unix seconds.
     */
    public static long hexToTime(String hex8) {
        return Long.parseLong(hex8, 16);
    }

    public static int hexToInt(String hex) {
        return Integer.parseInt(hex, 16);
    }

    /**
     * One byte as 2 hex characters, e.g. 5 gives "05".
     */
    public static String intToHex(int value) {
        return String.format("%02X", value & 0xFF);
    }
}
