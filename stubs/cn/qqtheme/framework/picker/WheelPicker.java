// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework.picker.WheelPicker and its ConfirmPopup
// base): a dialog with a title, a row of wheels (NumberPicker) and cancel / confirm buttons.
// Confirming calls onSubmit, where each picker fires its picked listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

public abstract class WheelPicker {

    protected final Activity activity;
    private AlertDialog dialog;
    private String title;

    private int textColor = 0xFF0288CE;
    private int labelTextColor = 0xFF0288CE;
    /**
     * Kept for the caller, like lineSpaceMultiplier below: NumberPicker draws its own divider and
     * row spacing.
     */
    private int dividerColor = 0xFF0288CE;
    private int topLineColor = 0xFFDDDDDD;
    private boolean cycleDisable = false;
    private boolean useWeight = true;
    private boolean labelVisible = true;
    private boolean dividerVisible = true;
    private int textSize = 16;
    private int topPadding;
    private int contentLeftRightPadding;
    private int contentTopBottomPadding;
    private float lineSpaceMultiplier = 2.0f;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
        this.topPadding = cn.qqtheme.framework.b.b.a(activity, 10);
    }

    /**
     * setTextColor: the wheels' text.
     */
    public void f(int textColor) {
        this.textColor = textColor;
    }

    /**
     * setLabelTextColor: the unit labels (年, 月, ...).
     */
    public void i(int labelTextColor) {
        this.labelTextColor = labelTextColor;
    }

    /**
     * setDividerColor: the selection dividers.
     */
    public void x(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    /**
     * setTopLineColor: the line under the title bar.
     */
    public void w(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    /**
     * setCycleDisable: true keeps the wheels from wrapping around.
     */
    public void k(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    /**
     * setUseWeight: the wheels share the width equally.
     */
    public void g(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /**
     * setLabelVisible: shows the unit label after each wheel.
     */
    public void a(boolean labelVisible) {
        this.labelVisible = labelVisible;
    }

    /**
     * setDividerVisible.
     */
    public void b(boolean dividerVisible) {
        this.dividerVisible = dividerVisible;
    }

    /**
     * setTextSize, in sp.
     */
    public void e(int textSize) {
        this.textSize = textSize;
    }

    /**
     * setTopPadding of the title bar, in px.
     */
    public void s(int topPadding) {
        this.topPadding = topPadding;
    }

    /**
     * setContentPadding around the wheels, in dp.
     */
    public void l(int leftAndRight, int topAndBottom) {
        this.contentLeftRightPadding = leftAndRight;
        this.contentTopBottomPadding = topAndBottom;
    }

    /**
     * setLineSpaceMultiplier.
     */
    public void b(float lineSpaceMultiplier) {
        this.lineSpaceMultiplier = lineSpaceMultiplier;
    }

    /**
     * setTitleText; updates a dialog that is showing.
     */
    public void c(String title) {
        this.title = title;
        if (dialog != null) {
            dialog.setTitle(title);
        }
    }

    /**
     * show.
     */
    public void t() {
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        int horizontal = cn.qqtheme.framework.b.b.a(activity, contentLeftRightPadding);
        int vertical = cn.qqtheme.framework.b.b.a(activity, contentTopBottomPadding);
        wheels.setPadding(horizontal, vertical + topPadding, horizontal, vertical);
        makeWheels(wheels);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        View topLine = new View(activity);
        topLine.setBackgroundColor(topLineColor);
        content.addView(topLine, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        content.addView(wheels);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onSubmit();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Adds this picker's wheels (made with addWheel) to the row.
     */
    protected abstract void makeWheels(LinearLayout wheels);

    protected abstract void onSubmit();

    /**
     * A wheel over the items with the given one selected, followed by its unit label if any.
     */
    protected NumberPicker addWheel(LinearLayout wheels, List<String> items, int selectedIndex, String label) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setTextColor(textColor);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                activity.getResources().getDisplayMetrics()));
        if (!dividerVisible) {
            wheel.setSelectionDividerHeight(0);
        }
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setItems(wheel, items, selectedIndex);
        wheels.addView(wheel, useWeight
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (labelVisible && label != null) {
            TextView labelView = new TextView(activity);
            labelView.setText(label);
            labelView.setTextColor(labelTextColor);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            wheels.addView(labelView);
        }
        return wheel;
    }

    /**
     * Replaces the wheel's items, keeping the index in range.
     */
    protected void setItems(NumberPicker wheel, List<String> items, int selectedIndex) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(items.size() - 1);
        wheel.setDisplayedValues(items.toArray(new String[0]));
        wheel.setValue(Math.max(0, Math.min(selectedIndex, items.size() - 1)));
        wheel.setWrapSelectorWheel(!cycleDisable);
    }
}
