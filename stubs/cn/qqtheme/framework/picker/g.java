// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework.picker.OptionPicker, renamed g): one wheel
// over the given texts.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Arrays;
import java.util.List;

/**
 * Shows one wheel over the given texts, starting at the set index. On submit it reads the wheel's
 * value and reports that index with its text.
 */
public class g extends WheelPicker {

    /**
     * OnOptionPickListener.
     */
    public interface a {
        void a(int index, String item);
    }

    private final List<String> items;
    private int selectedIndex;
    private a onOptionPickListener;
    private NumberPicker wheel;

    public g(Activity activity, String[] items) {
        super(activity);
        this.items = Arrays.asList(items);
    }

    /**
     * setSelectedIndex.
     */
    public void b(int index) {
        selectedIndex = index;
    }

    public void a(a listener) {
        onOptionPickListener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout wheels) {
        wheel = addWheel(wheels, items, selectedIndex, null);
    }

    @Override
    protected void onSubmit() {
        selectedIndex = wheel.getValue();
        if (onOptionPickListener != null) {
            onOptionPickListener.a(selectedIndex, items.get(selectedIndex));
        }
    }
}
