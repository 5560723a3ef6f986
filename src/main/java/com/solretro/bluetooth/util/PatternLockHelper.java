package com.solretro.bluetooth.util;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.solretro.bluetooth.base.SampleApplicationLike;

import java.util.List;

/**
 * State of one gesture-pattern screen. verify sets a new pattern (drawn twice, both the same),
 * validate checks a drawing against the stored one with a limited number of tries. The pattern is
 * stored under "gesture_pwd_key" as its cell indexes, e.g. "0124".
 */
public class PatternLockHelper {

    public static final String PATTERN_KEY = "gesture_pwd_key";
    private static final int MIN_SIZE = 4;
    private static final int MAX_TIMES = 5;

    private String message;
    private String firstPattern;
    private int times;
    private boolean ok;
    private boolean finish;

    /**
     * Setting: the first drawing is kept, the second must match it, then the pattern is stored.
     */
    public void verify(List<Integer> indexes) {
        ok = false;
        finish = false;
        if (indexes == null || indexes.size() < MIN_SIZE) {
            firstPattern = null;
            message = "至少连接" + MIN_SIZE + "个点，请重新绘制";
            return;
        }
        String pattern = toText(indexes);
        if (TextUtils.isEmpty(firstPattern)) {
            firstPattern = pattern;
            message = "请再次绘制解锁图案";
            ok = true;
        } else if (firstPattern.equals(pattern)) {
            SharedPref.getInstance(SampleApplicationLike.getContext()).putString(PATTERN_KEY, pattern);
            message = "设置成功";
            ok = true;
            finish = true;
        } else {
            firstPattern = null;
            message = "与上次绘制不一致，请重新设置";
        }
    }

    /**
     * Checking: compares with the stored pattern. After MAX_TIMES wrong drawings isFinish is true
     * while isOk stays false.
     */
    public void validate(List<Integer> indexes) {
        ok = false;
        String stored = SharedPref.getInstance(SampleApplicationLike.getContext()).b(PATTERN_KEY, "");
        if (indexes != null && !TextUtils.isEmpty(stored) && stored.equals(toText(indexes))) {
            message = "解锁成功";
            ok = true;
            finish = true;
            return;
        }
        times++;
        finish = times >= MAX_TIMES;
        message = finish ? "密码错误次数过多" : "密码错误，还可以再输入" + (MAX_TIMES - times) + "次";
    }

    public String getMessage() {
        return message;
    }

    public boolean isOk() {
        return ok;
    }

    public boolean isFinish() {
        return finish;
    }

    private static String toText(List<Integer> indexes) {
        StringBuilder sb = new StringBuilder();
        for (Integer index : indexes) {
            sb.append(index);
        }
        return sb.toString();
    }
}
