/*
 * Screen that lists the electronic keys the user has received, copied from the shared AppInfo
 * data. A row can be opened for details or accepted, and the whole list can be cleared. A tap on a
 * pending row records selectedPosition. It then either opens the key screen, whose result comes
 * back in onActivityResult, or asks ReceiveEleKeyPresenter to receive the key. The presenter
 * reports back through onReceiveSuccess, onClearSuccess or showError. Changes are written to both
 * the local list and the AppInfo list, so the two must be kept in step by hand.
 */
package com.solretro.bluetooth.admin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.admin.adapter.UserEleKeyAdapter;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.home.model.LockListModel;
import com.solretro.bluetooth.home.model.ReceiveEleEvent;
import com.solretro.bluetooth.login.LoginContext;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ReceiveEleKeyActivity extends XSwipeBackActivity<ReceiveEleKeyPresenter> {
    /**
     * The request code start() uses; the calling activity gets it back in its own
     * onActivityResult.
     */
    public static final int REQUEST_CODE = 10001;

    /**
     * The context is cast to Activity to start this screen for a result, so passing any other
     * Context type throws ClassCastException.
     */
    public static void start(Context context) {
        ((Activity) context).startActivityForResult(new Intent(context, ReceiveEleKeyActivity.class), REQUEST_CODE);
    }

    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recy)
    SwipeMenuRecyclerView recy;
    UserEleKeyAdapter receiveEleAdapter;
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    @BindView(R.id.lin_nodate)
    LinearLayout linNodate;
    /**
     * Local copy of the shared AppInfo receive list, refilled by refreshList. The adapter is built
     * from this same list object and only notified of changes, so the code changes the list in
     * place.
     */
    List<LockListModel.DataBean.ReceiveEleListBean> receiveEleList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ele_key_receive;
    }

    @Override
    public ReceiveEleKeyPresenter newP() {
        return createPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBackIv.setVisibility(View.VISIBLE);
        titleTv.setText("接收电子钥匙");
        refreshList();
    }

    /**
     * Handles the child screen started with request code 10000. Status 1 marks the selected row as
     * 1. Status 2 marks the row and also removes that entry from the shared AppInfo list.
     * RESULT_OK is set for either status.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("tag", "onActivityResult=resultCode=" + resultCode + ";reqiestCpde=" + requestCode);
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            // A missing extra gives 0, which matches neither branch, so only status 1 or 2 changes
            // a row; RESULT_OK is still set below.
            int statue = data.getIntExtra("statue", 0);
            if (statue == 1) {
                // selectedPosition is the row last tapped.
                receiveEleList.get(this.selectedPosition).setStatues(1);
                receiveEleAdapter.notifyDataSetChanged();
            } else if (statue == 2) {
                receiveEleList.get(this.selectedPosition).setStatues(2);
                // Removes by object from the shared AppInfo list, which depends on refreshList
                // having copied the same entry objects. The local row stays and only its status
                // changes.
                AppInfo.getIntence().getAppDate().getReceiveEleList().remove(receiveEleList.get(this.selectedPosition));
                receiveEleAdapter.notifyDataSetChanged();
            }
            setResult(RESULT_OK);
        }

    }

    public ReceiveEleKeyPresenter createPresenter() {
        return new ReceiveEleKeyPresenter();
    }

    /**
     * Set from the row or status-button click, before the key screen opens or the request is sent.
     */
    int selectedPosition;

    /**
     * Clears the local list and refills it from AppInfo on every call. The layout manager, swipe
     * menu, adapter and click handler are set up only the first time the list is non-empty; later
     * calls just notify the adapter. When the list is empty, only the placeholder is shown.
     */
    public void refreshList() {

        if (receiveEleList == null) {
            receiveEleList = new ArrayList<>();
        }
        receiveEleList.clear();
        receiveEleList.addAll(AppInfo.getIntence().getAppDate().getReceiveEleList());
        if(receiveEleList.size()==0){
            linNodate.setVisibility(View.VISIBLE);
        }else{
            linNodate.setVisibility(View.GONE);
            if (receiveEleAdapter == null) {
                receiveEleAdapter = new UserEleKeyAdapter(receiveEleList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recy.setLayoutManager(linearLayoutManager);
                recy.setSwipeMenuCreator(swipeMenuCreator);
                recy.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
                    @Override
                    public void onItemClick(SwipeMenuBridge menuBridge) {
                        // The swipe item only closes the menu; no entry is removed.
                        menuBridge.closeMenu();
                    }
                });

                recy.setAdapter(receiveEleAdapter);
                receiveEleAdapter.a(new BaseQuickAdapter.b() {
                    @Override
                    public void a(BaseQuickAdapter adapter, View view, int position) {
                        // Only rows whose status is still 0 respond, so rows set to 1 or 2 by
                        // onActivityResult ignore taps.
                        if (receiveEleList.get(position).getStatues() == 0) {
                            switch (view.getId()) {
                                case R.id.lin:
                                    // Takes the entry shown at this row in the local list.
                                    selectedPosition = position;
                                    LoginContext.getInstance().gotoKeyInfo(context, receiveEleList.get(position));
                                    break;
                                case R.id.tv_statue:
                                    showLoadingMessage("正在接收电子钥匙");
                                    selectedPosition = position;
                                    // The ele_id becomes a string by concatenation and is sent
                                    // with "1". The loading overlay stays until showError or
                                    // onReceiveSuccess.
                                    getP().receiveKey(new ReceiveEleEvent(receiveEleList.get(position).getEle_id() + "", "1"));
                                    break;
                            }
                        }
                    }
                });
            } else {
                receiveEleAdapter.notifyDataSetChanged();
            }
        }

    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Adds one right-side item per row, as wide as the dp_70 dimension and as tall as the
            // row.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(context) // 各种文字和图标属性设置。
                    .setBackground(R.drawable.selector_red).setTextColor(getResources().getColor(R.color.white)).setText("隐藏") // 文字。
                    .setWidth(width) // 宽度。
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 高，MATCH_PARENT是占满。
            rightMenu.addMenuItem(deleteItem); // 为菜单添加右侧菜单。
        }
    };

    public void showLoadingMessage(String s) {
        idTvLoadingDialogText.setText(s);
        idTvLoadingDialogText.setVisibility(View.VISIBLE);
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the shared AppInfo data with the data from the reply before finishing, so the
     * caller reads the updated data.
     */
    public void onReceiveSuccess(LockListModel.DataBean appDate) {
        cn.droidlover.xdroidmvp.util.ToastUtil.show("接收成功");
        AppInfo.getIntence().setList(appDate);
        setResult(RESULT_OK);
        finish();
    }



    public void showError(String errorMsg) {
        // Hides the overlay before showing the toast, so the screen is usable again after a
        // failure.
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show(errorMsg);
    }

    public void showLoading() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    public void requestReceiveEleList() {
        getP().loadDeviceList();
    }

    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }

    /**
     * Empties the shared list and the shown one, and shows the placeholder.
     */
    public void onClearSuccess() {
        cn.droidlover.xdroidmvp.util.ToastUtil.show("清除成功");
        AppInfo.getIntence().getAppDate().getReceiveEleList().clear();
        receiveEleList.clear();
        receiveEleAdapter.notifyDataSetChanged();
        linNodate.setVisibility(View.VISIBLE);
        // Sets RESULT_OK but, unlike onReceiveSuccess, leaves the screen open.
        setResult(RESULT_OK);

    }

    @OnClick({R.id.lin_clear})
    public void onClear() {
        // After refreshList, a non-empty list means the adapter has been created, and
        // onClearSuccess relies on it.
        if (receiveEleList.size() == 0) {//列表为空
            cn.droidlover.xdroidmvp.util.ToastUtil.show("列表为空");
        } else {
            new MaterialDialog.Builder(context)
                    .title("温馨提示")
                    .content("您确定要清空电子钥匙吗？")
                    .positiveText("确定")
                    .negativeColor(getResources().getColor(R.color.black))
                    .positiveColor(getResources().getColor(R.color.black))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Only the confirm button reaches the presenter; cancelling does
                            // nothing.
                            getP().deleteEleKey();
                        }
                    })
                    .negativeText("取消")
                    .show();
        }
    }

    @OnClick(R.id.title_back_iv)
    public void onClick() {
        // RESULT_OK is set even when nothing changed, so the caller always refreshes on back.
        setResult(RESULT_OK);
        finish();
    }

}
