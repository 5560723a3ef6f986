// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework.picker.DateTimePicker, renamed d): year,
// month and day wheels and, unless the time mode is NONE, 24-hour hour and minute wheels. The
// date and time ranges limit the wheels; the picked values are handed over as text, month, day,
// hour and minute with two digits.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Builds year, month and day wheels from the date range, and hour and minute wheels too unless the
 * mode is NONE. makeWheels first sets the selection to the range start when none was set, then
 * clamps it to the ranges. Turning the year or month wheel clamps again and passes fresh month and
 * day lists to setItems, and turning the hour wheel does the same for the minutes. Each turn also
 * reports the new index and text to the wheel listener, and onSubmit hands the whole selection to
 * the pick listener as text.
 */
public class d extends WheelPicker {

    public static final int NONE = -1;
    public static final int HOUR_24 = 3;

    /**
     * OnYearMonthDayTimePickListener.
     */
    public interface g {
        void a(String year, String month, String day, String hour, String minute);
    }

    /**
     * OnWheelListener: a wheel came to rest on a new item.
     */
    public interface f {
        void a(int index, String year);

        void b(int index, String month);

        void c(int index, String day);

        void d(int index, String hour);

        void e(int index, String minute);
    }

    private final int timeMode;
    private int startYear = 2010, startMonth = 1, startDay = 1;
    private int endYear = 2030, endMonth = 12, endDay = 31;
    private int startHour = 0, startMinute = 0;
    private int endHour = 23, endMinute = 59;
    private int minuteStep = 1;
    private int selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute;
    private boolean selectedSet;
    private g onPickListener;
    private f onWheelListener;

    private NumberPicker yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel;

    /**
     * A year/month/day picker with the given time mode (HOUR_24 or NONE).
     */
    public d(Activity activity, int timeMode) {
        super(activity);
        this.timeMode = timeMode;
    }

    /**
     * setDateRangeStart.
     */
    public void a(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    /**
     * setDateRangeEnd.
     */
    public void b(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    /**
     * setTimeRangeStart.
     */
    public void c(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    /**
     * setTimeRangeEnd.
     */
    public void d(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    /**
     * setStepMinute.
     */
    public void d(int minuteStep) {
        this.minuteStep = Math.max(1, minuteStep);
    }

    /**
     * setSelectedItem.
     */
    public void a(int year, int month, int day, int hour, int minute) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        selectedHour = hour;
        selectedMinute = minute;
        selectedSet = true;
    }

    public void a(g listener) {
        onPickListener = listener;
    }

    public void a(f listener) {
        onWheelListener = listener;
    }

    /**
     * getSelectedYear.
     */
    public String a() {
        return String.valueOf(selectedYear);
    }

    /**
     * getSelectedMonth.
     */
    public String b() {
        return fillZero(selectedMonth);
    }

    /**
     * getSelectedDay.
     */
    public String c() {
        return fillZero(selectedDay);
    }

    /**
     * getSelectedHour.
     */
    public String f() {
        return fillZero(selectedHour);
    }

    /**
     * getSelectedMinute.
     */
    public String g() {
        return fillZero(selectedMinute);
    }

    private static String fillZero(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    private List<Integer> years() {
        return range(startYear, endYear, 1);
    }

    private List<Integer> months() {
        int from = selectedYear == startYear ? startMonth : 1;
        int to = selectedYear == endYear ? endMonth : 12;
        return range(from, to, 1);
    }

    private List<Integer> days() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(selectedYear, selectedMonth - 1, 1);
        int from = selectedYear == startYear && selectedMonth == startMonth ? startDay : 1;
        int to = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (selectedYear == endYear && selectedMonth == endMonth) {
            to = Math.min(to, endDay);
        }
        return range(from, to, 1);
    }

    private List<Integer> hours() {
        return range(startHour, endHour, 1);
    }

    private List<Integer> minutes() {
        int from = selectedHour == startHour ? startMinute : 0;
        int to = selectedHour == endHour ? endMinute : 59;
        int first = (from + minuteStep - 1) / minuteStep * minuteStep;
        return range(first, to, minuteStep);
    }

    private static List<Integer> range(int from, int to, int step) {
        List<Integer> values = new ArrayList<>();
        for (int v = from; v <= to; v += step) {
            values.add(v);
        }
        if (values.isEmpty()) {
            values.add(from);
        }
        return values;
    }

    /**
     * The index of the value, or of the nearest one below it (the first one if none is below).
     */
    private static int indexOf(List<Integer> values, int value) {
        int index = 0;
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i) <= value) {
                index = i;
            }
        }
        return index;
    }

    private static List<String> texts(List<Integer> values, boolean twoDigits) {
        List<String> texts = new ArrayList<>();
        for (Integer v : values) {
            texts.add(twoDigits ? fillZero(v) : String.valueOf(v));
        }
        return texts;
    }

    /**
     * Puts the selection inside the ranges, snapping each part to an item of its wheel.
     */
    private void clampSelection() {
        List<Integer> years = years();
        selectedYear = years.get(indexOf(years, selectedYear));
        List<Integer> months = months();
        selectedMonth = months.get(indexOf(months, selectedMonth));
        List<Integer> days = days();
        selectedDay = days.get(indexOf(days, selectedDay));
        if (timeMode != NONE) {
            List<Integer> hours = hours();
            selectedHour = hours.get(indexOf(hours, selectedHour));
            List<Integer> minutes = minutes();
            selectedMinute = minutes.get(indexOf(minutes, selectedMinute));
        }
    }

    @Override
    protected void makeWheels(LinearLayout wheels) {
        if (!selectedSet) {
            selectedYear = startYear;
            selectedMonth = startMonth;
            selectedDay = startDay;
            selectedHour = startHour;
            selectedMinute = startMinute;
        }
        clampSelection();
        yearWheel = addWheel(wheels, texts(years(), false), indexOf(years(), selectedYear), "年");
        monthWheel = addWheel(wheels, texts(months(), true), indexOf(months(), selectedMonth), "月");
        dayWheel = addWheel(wheels, texts(days(), true), indexOf(days(), selectedDay), "日");
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedYear = years().get(newVal);
                refreshDateWheels();
                if (onWheelListener != null) {
                    onWheelListener.a(newVal, a());
                }
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedMonth = months().get(newVal);
                refreshDateWheels();
                if (onWheelListener != null) {
                    onWheelListener.b(newVal, b());
                }
            }
        });
        dayWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedDay = days().get(newVal);
                if (onWheelListener != null) {
                    onWheelListener.c(newVal, c());
                }
            }
        });
        if (timeMode == NONE) {
            return;
        }
        hourWheel = addWheel(wheels, texts(hours(), true), indexOf(hours(), selectedHour), "时");
        minuteWheel = addWheel(wheels, texts(minutes(), true), indexOf(minutes(), selectedMinute), "分");
        hourWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedHour = hours().get(newVal);
                clampSelection();
                setItems(minuteWheel, texts(minutes(), true), indexOf(minutes(), selectedMinute));
                if (onWheelListener != null) {
                    onWheelListener.d(newVal, f());
                }
            }
        });
        minuteWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedMinute = minutes().get(newVal);
                if (onWheelListener != null) {
                    onWheelListener.e(newVal, g());
                }
            }
        });
    }

    /**
     * A new year or month changes which months and days can be picked.
     */
    private void refreshDateWheels() {
        clampSelection();
        setItems(monthWheel, texts(months(), true), indexOf(months(), selectedMonth));
        setItems(dayWheel, texts(days(), true), indexOf(days(), selectedDay));
    }

    @Override
    protected void onSubmit() {
        if (onPickListener != null) {
            onPickListener.a(a(), b(), c(), f(), g());
        }
    }
}
