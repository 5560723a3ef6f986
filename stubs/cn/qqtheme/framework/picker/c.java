// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework.picker.DatePicker, renamed c): the
// date-time picker without the time wheels.
package cn.qqtheme.framework.picker;

import android.app.Activity;

/**
 * Date-only variant of d: it is built with time mode NONE, forwards its range and selection
 * setters to d, and wraps its listeners into d's, dropping the hour and minute values.
 */
public class c extends d {

    /**
     * OnYearMonthDayPickListener.
     */
    public interface d {
        void a(String year, String month, String day);
    }

    /**
     * OnWheelListener.
     */
    public interface c_2 {
        void a(int index, String year);

        void b(int index, String month);

        void c(int index, String day);
    }

    public c(Activity activity) {
        super(activity, NONE);
    }

    /**
     * setRangeStart.
     */
    public void c(int year, int month, int day) {
        a(year, month, day);
    }

    /**
     * setRangeEnd.
     */
    public void d(int year, int month, int day) {
        b(year, month, day);
    }

    /**
     * setSelectedItem.
     */
    public void e(int year, int month, int day) {
        a(year, month, day, 0, 0);
    }

    public void a(final d listener) {
        a(new g() {
            @Override
            public void a(String year, String month, String day, String hour, String minute) {
                listener.a(year, month, day);
            }
        });
    }

    /**
     * Only the date wheels exist here, so the hour and minute events never come.
     */
    public void a(final c_2 listener) {
        a(new f() {
            @Override
            public void a(int index, String year) {
                listener.a(index, year);
            }

            @Override
            public void b(int index, String month) {
                listener.b(index, month);
            }

            @Override
            public void c(int index, String day) {
                listener.c(index, day);
            }

            @Override
            public void d(int index, String hour) {
            }

            @Override
            public void e(int index, String minute) {
            }
        });
    }
}
