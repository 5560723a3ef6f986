/*
 * Converts between date strings, epoch milliseconds and second-based timestamps. It also builds
 * relative-time phrases and a command string that starts with a duration code. Each formatter is
 * created inside the call with the default locale and time zone, so results follow the device
 * settings. parseTime, splitDateTime and getTimeOfDay print parse failures and return 0,
 * epoch-based fields or null instead of throwing.
 */
package com.solretro.bluetooth.util;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    private static final int MINUTE = 60;// 计算单位换算成秒
    private static final int HOUR = 60 * MINUTE;// 计算单位换算成时        3600
    private static final int DAY = 24 * HOUR; //60 * 60 * 24 = 86400
    private static final int MONTH = 30 * DAY; //30 * 86400  = 2592000
    /**
     * With MONTH fixed at 30 days, YEAR comes to 360 days, so month and year counts below use
     * those lengths rather than calendar ones.
     */
    private static final int YEAR = 12 * MONTH;//12 * 30 * 86400 = 31104000
    private static final int HALF_HOUR = 30 * MINUTE;// 半个小时秒数
    private static final int HALF_MONTH = 15 * DAY;//半个月时间
    private static final int HALF_YEAR = 6 * MONTH;//半年时间

    /**
     * "2015/12/21 14:30"格式的日期时间 转换为 long
     */
    public static long parseTime(String dateTimeString) {
        // Parsing is lenient by default: "2015/12/21 14:30" gives that minute in the device time
        // zone, a day such as 12/32 rolls into January, and unparseable text returns 0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/M/dd HH:mm");
        long time = 0;
        try {
            Date date = format.parse(dateTimeString);
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 构建下发的倒计时和星期几代码
     */
    public static String buildCmdCode(int punchSelectVal, String startTime, String endTime, String weekDays) {
        StringBuilder sb = new StringBuilder();
        // Mode 2 starts with the three-character code from computeDurationCode, and modes 0, 1 and
        // 3 start with two fixed digits. Any other mode yields an empty string and drops weekDays
        // too. Example: mode 2 with start "0" and end "7200" gives "002" followed by weekDays.
        if (punchSelectVal == 2) {
            sb.append(computeDurationCode(startTime, endTime));
            sb.append(weekDays);
        } else if (punchSelectVal == 0) {
            sb.append("99");
            sb.append(weekDays);
        } else if (punchSelectVal == 1) {
            sb.append("98");
            sb.append(weekDays);
        } else if (punchSelectVal == 3) {
            sb.append("97");
            sb.append(weekDays);
        }
        return sb.toString();
    }

    /**
     * long 转 "2015/12/31 13:30"
     */
    public static String formatDateTime(long timeMillis) {
        // format(Object) accepts the boxed long as milliseconds.
        return new SimpleDateFormat("yyyy/M/dd HH:mm").format(timeMillis);
    }

    /**
     * 计算两个时间（秒）之间的时长代码，取末三位
     * 600小时以内：返回小时数
     * 超过600小时：返回 600 + 天数（天数最多为365）
     * @param startTime 秒
     * @param endTime   秒
     */
    public static String computeDurationCode(String startTime, String endTime) {
        long start = Long.parseLong(startTime);
        long end = Long.parseLong(endTime);
        int value = -1;
        // 600 hours is 2,160,000 seconds. Up to and including that, whole hours are kept and
        // truncated, so 7,199 seconds gives 1.
        if(end - start <= 600L * HOUR){//600小时以内用小时算
            value = (int) ((end - start) / 60 / 60);
        }else{ //超过600小时用天算
            value = (int) ((end - start) / 24 / 60/60);
            // In this branch the day count is at least 25. Counts above 364 are pinned to 365 and
            // then 600 is added, so the result spans 625 to 965: 30 days gives 630 and 400 days
            // gives 965.
            if(value>364){//不能超过1年
                value = 365;
            }
            value+=600;
        }

        StringBuilder sb = new StringBuilder();
        // Left-padding with zeros and keeping the last three characters gives a fixed width: 5
        // becomes "00005" and then "005". End is expected not to precede start, since -2 would
        // come out as "0-2".
        sb.append("0000");
        sb.append(value + "");
        String getCmdTime = sb.substring(sb.length() - 3, sb.length());
        // Each result is logged at error level under the tag "tag".
        Log.e("tag", "getCmdTime=" + getCmdTime);
        return getCmdTime;
    }

    /**
     * long 转 "2015/12/31"
     */
    public static String formatDate(long dateTimeString) {
        // dateTimeString is epoch milliseconds here; the month is unpadded and the day has two
        // digits.
        SimpleDateFormat yMd = new SimpleDateFormat("yyyy/M/dd");
        return yMd.format(dateTimeString);
    }

    /**
     * 分割日期时间格式
     * 2016/2/28 14:30 -->{"2016","2","28","14","30"}
     */
    public static String[] splitDateTime(String datetimeString) {
    	
        SimpleDateFormat format = new SimpleDateFormat("yyyy/M/dd HH:mm");
        long datetime = 0;
        try {
        	
            Date date = format.parse(datetimeString);
            datetime = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Reformatting the parsed instant normalises the fields: "2016/2/5 09:05" gives
        // {"2016","2","05","09","05"}, and lenient parsing turns "2016/2/30 14:30" into
        // {"2016","3","01","14","30"}. After a parse failure the fields are those of the epoch in
        // the device time zone.
        SimpleDateFormat sdf_date = new SimpleDateFormat("yyyy-M-dd");
        SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm");
        String[] date = sdf_date.format(datetime).split("-");
        String[] time = sdf_time.format(datetime).split(":");
        
        String[] result = new String[date.length + time.length];
        System.arraycopy(date, 0, result, 0, date.length);
        System.arraycopy(time, 0, result, date.length, time.length);
        return result;
    }

    /**
     * 以指定时间（毫秒）为起点计算5分钟后的时间
     * 返回 "2015/12/31 13:30"格式
     */
    public static String formatTimeAfterFiveMinutes(long startSeconds) {
    	
        SimpleDateFormat format = new SimpleDateFormat("yyyy/M/dd HH:mm");
        // startSeconds is treated as milliseconds: 5 * 60 * 1000 adds 300,000 ms.
        startSeconds += 5 * 60 * 1000;
        String date = format.format(startSeconds);
        return date;
    }

    /**
     * 返回 "M-dd" 格式的月日（解析的是固定日期 2018-03-07 10:52:41，不使用参数）
     */
    public static String getMonthDay(String input) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
        DateFormat output = new SimpleDateFormat("M-dd");

        String result = null;
        try {
            // The input is ignored, so this always yields "3-07".
            Date date = dateFormat.parse("2018-03-07 10:52:41");
            result = output.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;

    }


    /**
     * 以指定时间（毫秒）为起点计算30天后的时间
     * 返回 "2015/12/31 13:30"格式
     */
    public static String formatTimeAfterThirtyDays(long startSeconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/M/dd HH:mm");
        // The 30L forces long arithmetic, because 2,592,000,000 ms exceeds Integer.MAX_VALUE and
        // would overflow as an int. The result is a fixed elapsed span, not a calendar month.
        startSeconds += 30L *24* 60 * 60 * 1000;
        String date = format.format(startSeconds);
        return date;
    }


    /**
     * 从 "yyyy-M-dd HH:mm:ss" 格式的字符串中取出时分秒
     * 返回 "HH:mm:ss"
     */
    public static String getTimeOfDay(String l) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
        DateFormat output = new SimpleDateFormat("HH:mm:ss");

        String format = null;
        try {
            // Example: "2018-3-07 10:52:41" gives "10:52:41"; text that does not match gives null.
            Date date = dateFormat.parse(l);
            format = output.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format;
    }

    /**
     * 返回 "M月" 格式的月份（解析的是固定日期 2018-03-07 10:52:41，不使用参数）
     */
    public static String getMonthChinese(String input) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
        DateFormat output = new SimpleDateFormat("M月");

        String result = null;
        try {
            // Input ignored; always "3月".
            Date date = dateFormat.parse("2018-03-07 10:52:41");
            result = output.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将long型时间转换为字符串数组
     * {"2016","11","11","12","11"}
     */
      public static String[] splitDateSlash(long l) {

        SimpleDateFormat sdf_date = new SimpleDateFormat("yyyy/M/dd");
        SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm");
        // Splits on "/" but yields the same five fields as splitDateDash: an unpadded month, a
        // two-digit day, then hour and minute.
        String[] date = sdf_date.format(l).split("/");
        String[] time = sdf_time.format(l).split(":");
              /*date = {"2016","11","11"}
             * time = {"12","11"}*/
        String[] result = new String[date.length + time.length];
        System.arraycopy(date, 0, result, 0, date.length);
        System.arraycopy(time, 0, result, date.length, time.length);
        return result;
    }

    /**
     * 返回 "dd日" 格式的日（解析的是固定日期 2018-03-07 10:52:41，不使用参数）
     */
    public static String getDayOfMonthChinese(String input) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
        DateFormat output = new SimpleDateFormat("dd日");

        String result = null;
        try {
            // Input ignored; always "07日".
            Date date = dateFormat.parse("2018-03-07 10:52:41");
            result = output.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将long型时间转换为字符串数组
     * {"2016","11","11","12","11"}
     */
    public static String[] splitDateDash(long l) {

        // l is epoch milliseconds; for the same instant the output matches splitDateSlash.
        SimpleDateFormat sdf_date = new SimpleDateFormat("yyyy-M-dd");
        SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm");
        String[] date = sdf_date.format(l).split("-");
        String[] time = sdf_time.format(l).split(":");
              /*date = {"2016","11","11"}
             * time = {"12","11"}*/
        String[] result = new String[date.length + time.length];
        System.arraycopy(date, 0, result, 0, date.length);
        System.arraycopy(time, 0, result, date.length, time.length);
        return result;
    }
    /**
     * 根据当前系统时间，将指定时间解析为相对时间
     * 分钟前，小时前，刚刚
     * 参数为秒级时间戳字符串
     */
    public static String formatRelativeTime(String dateTimeString) {

        if(dateTimeString==null||dateTimeString.equals("")){
            return "";
        }
        final String dateTime = "yyyy-M-dd HH:mm:ss";
        SimpleDateFormat format = new SimpleDateFormat(dateTime);
        Date nowDate = new Date(System.currentTimeMillis());
        String now = format.format(nowDate);
        // The input is whole seconds, scaled to milliseconds. Formatting now and then and parsing
        // them back drops sub-second parts, so the difference is whole seconds. Non-numeric input
        // throws NumberFormatException.
        long time = Long.parseLong(dateTimeString);
        String then = format.format(time * 1000L);
        Date thenDate = null;
        try {
            nowDate = format.parse(now);
            thenDate = format.parse(then);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The cast to int wraps for gaps beyond Integer.MAX_VALUE seconds, about 68 years. A
        // future timestamp gives a negative duration and lands in the first branch.
        int duration = (int) ((nowDate.getTime() - thenDate.getTime()) / 1000);
        String durationDesc = "";
        if (duration < MINUTE) {
            durationDesc = "刚刚";
        } else if (duration < HALF_HOUR){//半小时之内
            // Minutes truncate: 125 seconds gives 2.
            duration = convertTimeUnit(duration, MINUTE);
            durationDesc = duration + "分钟前";
        } else if (duration < HOUR){//超过30分钟1小时之内
            durationDesc = "半小时前";
        }else if (duration < DAY){//超过1小时并且1天之内
            duration = convertTimeUnit(duration, HOUR);
            durationDesc = duration + "小时前";
        }else if (duration < DAY * 15){//超过1天并且半个月以内
            duration = convertTimeUnit(duration, DAY);
            durationDesc = duration + "天前";
        } else if(duration < DAY * 30){//超过半个月小于一个月
            durationDesc = "半个月前";
        }else if (duration < DAY * 180){//超过1个月并且半年之内
            // Months use the 30-day MONTH: 45 days (3,888,000 s) gives 1. The half-month bucket
            // above has already taken 15 to 29 days.
            duration = convertTimeUnit(duration, MONTH);
            durationDesc = duration + "月前";
        }else if (duration < YEAR){//超过半年，小于1年
            durationDesc = "半年前";
        }else if (duration >= YEAR){//大于1年
            // Years use the 360-day YEAR: 400 days (34,560,000 s) divides to 1.
            duration = convertTimeUnit(duration, YEAR);
            durationDesc = duration + "年前";
        }
        return durationDesc;
    }

    private static int convertTimeUnit(int duration, int base) {
        // Integer division truncates, and each call here passes one of the positive unit constants
        // as base.
        int durationUnit = (int) (duration / base);
        return durationUnit;
    }
}
