package com.solretro.bluetooth.util;

/**
 * Converts between the repeat label of RepeatPopupWindow (每天 / 周末 / 工作日 / "星期一;星期三;")
 * and the 8-character period string that RepeatPopupWindow.setRepeatCode reads: a leading "0",
 * then one flag per day from Sunday down to Monday. For example 周末 is "01100000".
 */
public class PeriodUtil {

    private static final String EVERY_DAY = "01111111";
    private static final String WEEKEND = "01100000";
    private static final String WORKDAY = "00011111";

    /**
     * Monday first, as in RepeatPopupWindow.
     */
    private static final String[] WEEK_NAMES = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    /**
     * Label to period string. Unknown names are skipped; an empty label gives "00000000".
     */
    public static String toPeriodHex(String label) {
        if (label == null) {
            label = "";
        }
        if (label.equals("每天")) {
            return EVERY_DAY;
        } else if (label.equals("周末")) {
            return WEEKEND;
        } else if (label.equals("工作日")) {
            return WORKDAY;
        }
        char[] code = "00000000".toCharArray();
        for (String name : label.split(";")) {
            for (int i = 0; i < WEEK_NAMES.length; i++) {
                if (WEEK_NAMES[i].equals(name.trim())) {
                    // Monday (i = 0) is the last character, Sunday (i = 6) the second.
                    code[7 - i] = '1';
                }
            }
        }
        return new String(code);
    }

    /**
     * Period string to label. Anything shorter than 8 characters gives "".
     */
    public static String formatPeriod(String periodHex) {
        if (periodHex == null || periodHex.length() < 8) {
            return "";
        }
        String days = periodHex.substring(1, 8);
        if (days.equals(EVERY_DAY.substring(1))) {
            return "每天";
        } else if (days.equals(WEEKEND.substring(1))) {
            return "周末";
        } else if (days.equals(WORKDAY.substring(1))) {
            return "工作日";
        }
        StringBuilder label = new StringBuilder();
        for (int i = 0; i < WEEK_NAMES.length; i++) {
            if (periodHex.charAt(7 - i) == '1') {
                label.append(WEEK_NAMES[i]).append(";");
            }
        }
        return label.toString();
    }
}
