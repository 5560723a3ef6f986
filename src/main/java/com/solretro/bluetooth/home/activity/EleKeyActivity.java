/*
 * Lists the user's electronic keys in an expandable, grouped list and keeps it in step with the
 * add and edit screens. EleKeyPresenter loads the data; setListModel and showKeys take the loaded
 * model and rows, and updateEmptyView switches between the list and the empty placeholder. keyList
 * is the flat list the adapter shows: the first group's header at index 0, its keys after it while
 * expanded, then the second group's header and its keys. Results from the edit screen (request
 * 10001) patch or reload this list according to the "type" extra, and results from the add screen
 * (request 10000) put new keys at the front of the first group.
 */
package com.solretro.bluetooth.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.XSwipeBackActivity;
import com.solretro.bluetooth.home.adapter.ExpandAdapter;
import com.solretro.bluetooth.home.model.ExpandItem;
import com.solretro.bluetooth.home.model.ExpandItem1;
import com.solretro.bluetooth.home.model.GetelelocklistModle;
import com.solretro.bluetooth.login.LoginContext;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class EleKeyActivity extends XSwipeBackActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.recy)
    RecyclerView recy;

    @BindView(R.id.nodate)
    RelativeLayout nodate;
    /**
     * Read only by updateEmptyView, which shows the placeholder when this is null or both of its
     * lists are empty.
     */
    GetelelocklistModle listModel;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout swipeLayout;

    ExpandAdapter adapter;
    @BindView(R.id.id_tv_loading_dialog_text)
    TextView idTvLoadingDialogText;
    @BindView(R.id.loadingDataLayout)
    LinearLayout loadingDataLayout;
    /**
     * The adapter is built on this same list object, so later loads change it in place rather than
     * replacing it.
     */
    List<MultiItemEntity> keyList;
    /**
     * Flat position of the row last opened for editing; onActivityResult uses it to find that row
     * for result types 0 and 2.
     */
    int clickPos=0;
    @BindView(R.id.lin_add)
    LinearLayout linAdd;
    boolean loaded = false;
    public static void start(Context context) {
        Intent intent = new Intent(context, EleKeyActivity.class);
        context.startActivity(intent);
    }

    private void showLoadingText(String msg) {
        idTvLoadingDialogText.setText(msg);
        showLoading();
    }

    private void refreshList() {

        updateEmptyView();
        adapter.notifyDataSetChanged();
    }

    /**
     * Child count of the first group, used so that subStart + 1 is the index of the second group's
     * header while the first group is expanded.
     */
    int subStart = 0;
    /**
     * Expansion state of the two groups, captured before a reload and read by showKeys afterwards.
     */
    boolean firstExpanded=true,secondExpanded=true;

    public EleKeyPresenter createPresenter() {
        return new EleKeyPresenter();
    }

    // Removes the key from the first group if it is there, otherwise from the following group
    public void removeKey(ExpandItem1 item) {
        // Example: flat list [G0, a, b, c, G1, e] after d was removed from the rows, with subStart
        // 3: d is not among G0's children, and G0 is expanded, so index 4 (G1) is searched and d
        // is removed from its children.
        for (int k = 0; k < ((ExpandItem) keyList.get(0)).getSubItemsSize(); k++) {
            if (((ExpandItem1) ((ExpandItem) keyList.get(0)).getSubItems().get(k)).getEle_id() == item.getEle_id()) {
                ((ExpandItem) keyList.get(0)).getSubItems().remove(k);
                return;
            }
        }
        // With the first group collapsed its children are not in the flat list, so the second
        // header sits at index 1.
        if(!((ExpandItem) keyList.get(0)).isExpanded()){
            subStart=0;
        }
        for (int k = 0; k < ((ExpandItem) keyList.get(subStart + 1)).getSubItemsSize(); k++) {
            if (((ExpandItem1) ((ExpandItem) keyList.get(subStart + 1)).getSubItems().get(k)).getEle_id() == item.getEle_id()) {
                ((ExpandItem) keyList.get(subStart + 1)).getSubItems().remove(k);
                return;
            }
        }
    }

    public void setListModel(GetelelocklistModle model) {
        this.listModel = model;
    }

    public void showError(String msg) {
        swipeLayout.n();
        disloading();
        cn.droidlover.xdroidmvp.util.ToastUtil.show(msg);
    }

    /**
     * The first call adopts items as keyList; later calls clear it and copy items in, so the
     * adapter keeps seeing the same list.
     */
    public void showKeys(List<MultiItemEntity> items, int subStart) {
        swipeLayout.n();
        disloading();
        if (keyList == null) {
            keyList = items;
        } else {
            keyList.clear();
            keyList.addAll(items);
        }
        this.subStart = subStart;
        Log.e("tag","dates.szie="+keyList.size());
        // The adapter and layout manager are created only once; later loads just notify the
        // existing adapter.
        if (adapter == null) {
            adapter = new ExpandAdapter(keyList);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recy.setLayoutManager(manager);
            recy.setAdapter(adapter);
            adapter.G();
            adapter.a(new BaseQuickAdapter.b() {
                @Override
                public void a(BaseQuickAdapter adapter, View view, int pos) {
                    // The row at pos is cast to ExpandItem1, so the callback expects a key row,
                    // not a group header.
                    clickPos = pos;
                    LoginContext.getInstance().gotoEditEleKey(context, (ExpandItem1) keyList.get(pos));
                }
            });
        } else {
            adapter.notifyDataSetChanged();
            // The flags captured in onActivityResult decide whether adapter.n is called with 1 and
            // with 0 after a reload.
            if (secondExpanded) {
                adapter.n(1);
            }
            if (firstExpanded) {
                adapter.n(0);
            }
        }
        updateEmptyView();
    }

    public void updateEmptyView(){
        Log.e("tag","dates.szie="+keyList.size()+":"+listModel.getValidEleList().size()+":"+listModel.getInvalidEleList().size());
        if (listModel == null || (listModel.getValidEleList().size() == 0 && listModel.getInvalidEleList().size() == 0)) {
            nodate.setVisibility(View.VISIBLE);
            recy.setVisibility(View.GONE);
        } else {
            nodate.setVisibility(View.GONE);
            recy.setVisibility(View.VISIBLE);
        }

    }

    public void showLoading() {
        loadingDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void disloading() {
        loadingDataLayout.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ele_key;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleTv.setText("电子钥匙");
        titleBackIv.setVisibility(View.VISIBLE);
        // The refresh callback reloads all keys through the presenter, and showKeys or showError
        // receives the outcome.
        swipeLayout.a(new com.scwang.smartrefresh.layout.c.d() {
            @Override
            public void a_(com.scwang.smartrefresh.layout.a.h refresh) {

                ((EleKeyPresenter) getP()).loadEleKeys();
            }
        });
        showLoading();
        ((EleKeyPresenter) getP()).loadEleKeys();
    }

    @Override
    public Object newP() {
        return createPresenter();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10001 comes from EditEleKeyActivity.start; without data the type stays -1 and
        // only refreshList runs.
        if (resultCode == RESULT_OK && requestCode == 10001) {
            int type = -1;
            String detail = null;
            if (data != null) {
                detail = data.getStringExtra("detail");
                type = data.getIntExtra("type", -1);
            }
            if (type == 0) {
                Log.e("tag", "result+" + detail);

                ((ExpandItem1) keyList.get(clickPos)).setDetail(detail);
            } else if (type == 1) {
                // Records each group's expansion before the reload: with the first group expanded
                // and holding 3 keys, the second header is at 3 + 1 = 4, otherwise at 1.
                firstExpanded=((ExpandItem) keyList.get(0)).isExpanded();
                if(firstExpanded)
                secondExpanded=((ExpandItem) keyList.get(((ExpandItem) keyList.get(0)).getSubItemsSize() + 1)).isExpanded();
                else
                secondExpanded=((ExpandItem) keyList.get(1)).isExpanded();
                ((EleKeyPresenter) getP()).loadEleKeys();
            } else if (type == 2) {
                Log.e("tag删除","((ExpandItem1)dates.get(pos)).getStatus()=" + ((ExpandItem1) keyList.get(clickPos)).getStatus());
                // The row is removed from the flat list first; subStart is then the first group's
                // child count, taken before removeKey can shrink it.
                ExpandItem1 item = (ExpandItem1) keyList.remove(clickPos);
                subStart = ((ExpandItem) keyList.get(0)).getSubItemsSize();
                removeKey(item);
            }
            // Runs for every type, including type 1, whose reload has only been requested at this
            // point.
            refreshList();
        }
        // Request 10000 carries the newly added keys in the "info" extra.
        if (resultCode == RESULT_OK && requestCode == 10000) {
            ArrayList val = data.getParcelableArrayListExtra("info");
            // Without a loaded list or a child list for group 0, the whole list is reloaded.
            if (keyList == null || ((ExpandItem) keyList.get(0)).getSubItems() == null) {
                ((EleKeyPresenter) getP()).loadEleKeys();
            } else {
                ((ExpandItem) keyList.get(0)).getSubItems().addAll(0, val);
                // New keys go right after the first header in the flat list only while the group
                // is expanded; when collapsed, adding them to the group's children is enough.
                if (((ExpandItem) keyList.get(0)).isExpanded()) {
                    keyList.addAll(1, val);
                }
                refreshList();
            }

        }
    }

    @OnClick(R.id.lin_add)
    public void onAdd() {
        // Passes this activity so the add screen can return its result here.
        LoginContext.getInstance().gotoAddEleKey(this);
    }

    @OnClick(R.id.title_back_iv)
    public void onBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("tag","onDestory");
    }
}
