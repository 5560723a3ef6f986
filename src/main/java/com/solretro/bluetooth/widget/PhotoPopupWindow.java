/*
 * Shows a full-width bottom popup with take-photo, pick-photo and cancel rows inflated from the
 * alert_dialog layout. The caller's listener handles both photo rows, while cancel and any touch
 * released above the inner panel dismiss the popup. It is focusable, uses the AnimBottom animation
 * and has a translucent dark background.
 */
package com.solretro.bluetooth.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solretro.bluetooth.R;

/**
 * 本地相册和相机弹出对话框
 */
public class PhotoPopupWindow extends PopupWindow {
    private View contentView;
    private LinearLayout takePhotoLayout;
    private LinearLayout pickPhotoLayout;
    private LinearLayout cancelLayout;
    /**
     * Both photo rows share one listener, which receives the tapped row, so it can tell them apart
     * by view id.
     */
    public PhotoPopupWindow(final Activity context, View.OnClickListener onclickListener) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, so its root layout params are not applied; the
        // width and height set below decide the popup size instead.
        contentView = inflater.inflate(R.layout.alert_dialog, null);

        // 设置按钮监听
        takePhotoLayout= (LinearLayout) contentView.findViewById(R.id.Layout_take_photo);
        pickPhotoLayout= (LinearLayout) contentView.findViewById(R.id.Layout_pick_photo);
        cancelLayout= (LinearLayout) contentView.findViewById(R.id.Layout_cancel);

        // 取消按钮
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 销毁弹出框
                dismiss();
            }
        });

        // 拍照和相册按钮
        pickPhotoLayout.setOnClickListener(onclickListener);
        // Clicking a photo row does not dismiss the popup here; only the caller's listener can do
        // that.
        takePhotoLayout.setOnClickListener(onclickListener);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // contentView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        contentView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Both values are in contentView coordinates: if the inner panel's top is 800 px
                // and the finger lifts at y = 500, the popup closes; lifting at y = 900 leaves it
                // open.
                int height = contentView.findViewById(R.id.layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on contentView, including down and move
                // events, so only the release position matters.
                return true;
            }
        });

    }

}
