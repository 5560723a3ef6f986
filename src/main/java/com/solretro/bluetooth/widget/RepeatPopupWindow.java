/*
 * Shows a bottom pop-up listing the seven weekdays, Monday to Sunday, in a RecyclerView where
 * tapping an item toggles it. The shared repeats list backs the adapter: initRepeats fills it with
 * Monday preselected, and setRepeatCode rebuilds it from an eight-character 0/1 code. Confirm
 * turns the choices into display text, with shortcuts for every day, weekend and workdays, and
 * passes that text to the listener, while cancel only notifies. Either button then dismisses the
 * window.
 */
package com.solretro.bluetooth.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.home.adapter.RepeatAdapter;
import com.solretro.bluetooth.home.model.RepeatModel;

import java.util.ArrayList;
import java.util.List;

public class RepeatPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View contentView;
    private RepeatPickListener listener;
    private RepeatAdapter adapter;

    public RepeatPopupWindow(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popu_repeat, null);
        // The context must be an Activity, as it is cast here and in setWindowAlpha; the window
        // spans the full display width.
        int popuWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();

        this.setContentView(contentView);
        this.setWidth(popuWidth);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();

        // Gives the window a fully transparent background drawable, so only the inflated layout is
        // visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(true);
        //选择器
        RecyclerView pickView = (RecyclerView) contentView.findViewById(R.id.popu_rec);

        //确定、取消按钮
        TextView btnCancel = (TextView) contentView.findViewById(R.id.btn_cancel);
        TextView btnConfirm = (TextView) contentView.findViewById(R.id.btn_ok);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        // The list must be filled before the adapter is built, because the adapter is given this
        // same list.
        initRepeats();

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        pickView.setLayoutManager(manager);
        adapter = new RepeatAdapter(repeats);
        pickView.setAdapter(adapter);


        // Toggles the tapped day's chosen flag in place and redraws; nothing reaches the listener
        // until confirm.
        adapter.a(new BaseQuickAdapter.b() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                repeats.get(position).setChose(!repeats.get(position).isChose());
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Shared with the adapter as the same instance, which is why setRepeatCode can clear and
     * refill it and then only call notifyDataSetChanged.
     */
    public List<RepeatModel> repeats = new ArrayList<>();
    /**
     * Monday through Sunday; position i here is day i in setRepeatCode.
     */
    private String[] weekNames = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    /**
     * Appends seven entries with only Monday chosen and does not clear first, so a second call
     * would leave fourteen.
     */
    public void initRepeats() {
        RepeatModel mon = new RepeatModel("星期一", true);
        RepeatModel sec = new RepeatModel("星期二", false);
        RepeatModel thir = new RepeatModel("星期三", false);
        RepeatModel fou = new RepeatModel("星期四", false);
        RepeatModel fiv = new RepeatModel("星期五", false);
        RepeatModel six = new RepeatModel("星期六", false);
        RepeatModel sun = new RepeatModel("星期日", false);
        repeats.add(mon);
        repeats.add(sec);
        repeats.add(thir);
        repeats.add(fou);
        repeats.add(fiv);
        repeats.add(six);
        repeats.add(sun);
    }

    /**
     * Sets the host activity window's alpha, adds the dim-behind flag, then reapplies the
     * attributes so the change takes effect.
     */
    protected void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
        layoutParams.alpha = alpha;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(layoutParams);
    }

    /**
     * Opens the window at the bottom centre of the window that holds v, or closes it if it is
     * already showing.
     */
    public void toggle(View v) {
        if (!this.isShowing()) {
            this.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public void setOnSelectListener(RepeatPickListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the code right to left: day i comes from the character at index 7 - i, so index 7 is
     * Monday, index 1 is Sunday and index 0 is never read. For example "00000011" chooses Monday
     * and Tuesday. Only the digit 1 selects a day; a code shorter than eight characters or with a
     * non-digit in those places throws.
     */
    public void setRepeatCode(String sCodeRepeat) {
        repeats.clear();
        for (int i = 0; i < 7; i++) {
            int chose = Integer.parseInt(sCodeRepeat.substring(8 - i - 1, 8 - i));
            RepeatModel r = new RepeatModel(weekNames[i], chose == 1);
            repeats.add(r);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Both buttons fall through to the dismiss call below; the listener must be set, as
        // neither branch checks it for null.
        switch (view.getId()) {
            case R.id.btn_cancel:
                listener.onCancel();
                break;
            case R.id.btn_ok:
                StringBuilder repeat = new StringBuilder();
                // Builds the layout setRepeatCode reads: a leading 0, then Sunday down to Monday.
                // Monday and Tuesday chosen give "00000011", and no days give "00000000".
                StringBuilder repeatCode = new StringBuilder("0");
                for (int i = repeats.size() - 1; i > -1; i--) {
                    if (repeats.get(i).isChose()) {
                        repeatCode.append("1");
                    } else {
                        repeatCode.append("0");
                    }
                }
                Log.e("tag", repeatCode.toString());
                // All seven days map to 每天 (every day), Saturday and Sunday alone to 周末 (weekend),
                // and Monday to Friday to 工作日 (workdays). Any other set lists the chosen names in
                // weekday order, each followed by a semicolon, e.g. "星期一;星期三;", and no days give
                // an empty string.
                if (repeatCode.toString().equals("01111111")) {
                    repeat.append("每天");
                } else if (repeatCode.toString().equals("01100000")) {
                    repeat.append("周末");
                } else if (repeatCode.toString().equals("00011111")) {
                    repeat.append("工作日");
                } else {
                    for (int i = 0; i < repeats.size(); i++) {
                        if (repeats.get(i).isChose()) {
                            repeat.append(repeats.get(i).getDate());
                            repeat.append(";");
                            repeatCode.append("1");
                        }
                    }
                }
                // The listener receives only this display text; the 0/1 code is logged but not
                // passed on.
                listener.onConfirm(repeat.toString());
                break;
        }
        dismiss();
    }

    public interface RepeatPickListener {
        void onCancel();

        void onConfirm(String codeStr);
    }
}
