/*
 * Shows the user list in a pull-to-refresh RecyclerView and either returns a chosen user to the
 * caller or opens that user's details. The mode comes from the "flag" extra set by start: 1 means
 * pick-and-return, and anything else means browse. UserManagePresenter loads the list on startup
 * and on each refresh, then calls back setUserList or showError, and both of these hide the
 * loading panel. When the details screen finishes with RESULT_OK, the entry at the remembered
 * position is removed locally without a reload.
 */
package com.solretro.bluetooth.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.BaseDeviceEvent;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.home.adapter.UserInfoAdapter;
import com.solretro.bluetooth.home.model.UserListModel;
import com.solretro.bluetooth.login.LoginContext;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class UserManageActivity extends XSwipeBackActivity<UserManagePresenter> {
    /**
     * Request code used by start; callers match on it in their own onActivityResult.
     */
    public static final int REQUEST_CODE_USER = 10010;
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    @BindView(R.id.have_date)
    LinearLayout haveDate;
    @BindView(R.id.nodate)
    RelativeLayout nodate;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout swipeLayout;
    /**
     * Backing list of the adapter; it stays null until the first load returns.
     */
    List<UserListModel.UserListBean> userList;
    UserInfoAdapter adapter;
    int selectMode;
    /**
     * Index of the user last opened in browse mode, used when the details screen returns.
     */
    int selectedPosition;

    /**
     * ctx is cast to Activity, so it must be one, and the result comes back tagged with
     * REQUEST_CODE_USER.
     */
    public static void start(Context ctx, int flag) {
        ((Activity) ctx).startActivityForResult(
                new Intent(ctx, UserManageActivity.class).putExtra("flag", flag), REQUEST_CODE_USER);
    }


    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }

    /**
     * Swaps the list for the empty view when there is no data, treating a null list like an empty
     * one.
     */
    private void updateEmptyView() {
        if (userList == null || userList.size() == 0) {
            swipeLayout.setVisibility(View.GONE);
            nodate.setVisibility(View.VISIBLE);
        } else {
            swipeLayout.setVisibility(View.VISIBLE);
            nodate.setVisibility(View.GONE);
        }
    }

    private void notifyListChanged() {
        if (userList.size() == 0) {
            swipeLayout.setVisibility(View.GONE);
            nodate.setVisibility(View.VISIBLE);
        } else {
            swipeLayout.setVisibility(View.VISIBLE);
            nodate.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    public UserManagePresenter createPresenter() {
        return new UserManagePresenter();
    }

    @Override
    public UserManagePresenter newP() {
        return createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_manage;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBackIv.setVisibility(View.VISIBLE);
        titleTv.setText("用户管理");
        swipeLayout.a(false);
        swipeLayout.b(true);
        // A missing flag defaults to 0, which selects browse mode.
        selectMode = getIntent().getIntExtra("flag", 0);
        showLoadingMessage("正在获取用户列表...");

        swipeLayout.a(new com.scwang.smartrefresh.layout.c.d() {
            @Override
            public void a_(com.scwang.smartrefresh.layout.a.h refreshLayout) {
                getP().loadUserList(new BaseDeviceEvent());
            }
        });
        // The first load is started directly here; the listener registered above only reloads on
        // later pulls.
        getP().loadUserList(new BaseDeviceEvent());
    }

    public void showLoadingMessage(String message) {
        idTvLoadingDialogText.setText(message);
        showLoading();
    }

    public void setUserList(List<UserListModel.UserListBean> userList) {
        swipeLayout.n();
        disloading();
        // The first list is kept by reference, and later loads copy their contents into it, so the
        // adapter built below stays bound to one list object.
        if (this.userList == null) {
            this.userList = userList;
        } else {
            this.userList.clear();
            this.userList.addAll(userList);
        }
        updateEmptyView();
        // The adapter, layout manager and click listener are created only on the first call; later
        // calls just refresh the adapter.
        if (adapter == null) {
            adapter = new UserInfoAdapter(this.userList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recy.setLayoutManager(layoutManager);
            recy.setAdapter(adapter);
            adapter.a(new BaseQuickAdapter.b() {
                @Override
                public void a(BaseQuickAdapter adapter, View view, int position) {
                    // Pick mode: hand the chosen user back to the caller
                    if (selectMode == 1) {
                        // The launching intent is reused as the result, so it carries the
                        // "userinfo" user along with the original "flag" extra.
                        Intent data = getIntent().putExtra("userinfo",
                                UserManageActivity.this.userList.get(position));
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        // Remembered so onActivityResult knows which row to drop.
                        selectedPosition = position;
                        LoginContext.getInstance().gotoUserDetails(context,
                                UserManageActivity.this.userList.get(position));
                    }
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void showLoading() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }

    public void showError(String error) {
        // Hides the loading panel the same way setUserList does, then shows the message as a
        // toast.
        swipeLayout.n();
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The details screen reported success: drop the opened user from the list
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            // selectedPosition is set only by a browse-mode click, so this relies on the details
            // screen having been opened from this list.
            userList.remove(selectedPosition);
            adapter.notifyDataSetChanged();
            updateEmptyView();
        }
    }
}
