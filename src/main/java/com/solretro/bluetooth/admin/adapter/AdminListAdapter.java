/*
 * Binds each DeviceInfo row of an admin list to the item_admin layout, choosing the row's content
 * from the item's runtime subtype. convert tests the item against four LockListModel.DataBean bean
 * types in turn. For the matching type it passes a fixed label, the bean's name, a bracketed
 * suffix and a two-digit position to the view holder. An item of any other subtype skips those
 * calls but still gets the shared font and trailing holder calls at the end.
 */
package com.solretro.bluetooth.admin.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.home.model.LockListModel;
import com.solretro.bluetooth.home.userinfo.DeviceInfo;
import com.solretro.bluetooth.util.TimeUtil;

import java.util.List;

public class AdminListAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {

    public AdminListAdapter(@Nullable List<DeviceInfo> data) {
        super(R.layout.item_admin, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceInfo item) {


        // Only the first matching branch runs, so the order of these instanceof tests matters if
        // one bean type extends another.
        if (item instanceof LockListModel.DataBean.FingerListBean) {
            LockListModel.DataBean.FingerListBean fingerListBean = (LockListModel.DataBean.FingerListBean) item;
            helper.a(R.id.tv_from, "指纹保险箱");
            helper.e(R.id.tv_from, mContext.getResources().getColor(R.color.admin_snapLock));
            // An empty remark gives no suffix; any other remark is wrapped in brackets, so "A1"
            // becomes "(A1)", and a null remark fails the equals test and is shown as "(null)".
            // The position is the layout position plus one, padded to two digits: 0 gives "01", 9
            // gives "10", and 99 gives "100", because %02d never truncates.
            helper.a(R.id.tv_lock_name, fingerListBean.getName())
                    .a(R.id.tv_lock_add, "".equals(fingerListBean.getRemark()) ? "" : "(" + fingerListBean.getRemark() + ")")
                    .a(R.id.tv_pos, String.format("%02d", helper.getLayoutPosition() + 1))
                    .e(R.id.tv_from, mContext.getResources().getColor(R.color.ic_finger));
        } else if (item instanceof LockListModel.DataBean.FaceListBean) {
            LockListModel.DataBean.FaceListBean faceListBean = (LockListModel.DataBean.FaceListBean) item;
            helper.a(R.id.tv_from, "人脸保险箱");
            helper.e(R.id.tv_from, mContext.getResources().getColor(R.color.admin_dyLock));
            // Uses the same remark and position rules as the fingerprint branch, with a different
            // label and different colours.
            helper.a(R.id.tv_lock_name, faceListBean.getName())
                    .a(R.id.tv_lock_add, "".equals(faceListBean.getRemark()) ? "" : "(" + faceListBean.getRemark() + ")")
                    .a(R.id.tv_pos, String.format("%02d", helper.getLayoutPosition() + 1))
                    .e(R.id.tv_from, mContext.getResources().getColor(R.color.ic_face));
        } else if (item instanceof LockListModel.DataBean.BlueListBean) {
            LockListModel.DataBean.BlueListBean blueListBean = (LockListModel.DataBean.BlueListBean) item;
            helper.a(R.id.tv_from, "智能锁");
            // The suffix comes from formatRelativeTime of the sync time, which is computed twice:
            // once to test for an empty result and once for the bracketed text.
            helper.a(R.id.tv_lock_name, blueListBean.getName())
                    .a(R.id.tv_lock_add, "".equals(TimeUtil.formatRelativeTime(blueListBean.getSyncTime())) ? "" : "(" + TimeUtil.formatRelativeTime(blueListBean.getSyncTime()) + ")")
                    .a(R.id.tv_pos, String.format("%02d", helper.getLayoutPosition() + 1))
                    .e(R.id.tv_from, mContext.getResources().getColor(R.color.ic_blue));
        } else if (item instanceof LockListModel.DataBean.EleListBean) {
            LockListModel.DataBean.EleListBean eleListBean = (LockListModel.DataBean.EleListBean) item;
            helper.a(R.id.tv_from, "电子钥匙");
            // Unlike the other branches, this suffix has no empty check, so it is always the fixed
            // prefix with fromName in brackets, even when fromName is empty or null.
            helper.a(R.id.tv_lock_name, eleListBean.getName())
                    .a(R.id.tv_lock_add, "授权自(" + eleListBean.getFromName() + ")")
                    .a(R.id.tv_pos, String.format("%02d", helper.getLayoutPosition() + 1))
                    .e(R.id.tv_from, mContext.getResources().getColor(R.color.wait_rece));
        }

        // Runs for every item, matched or not, and Typeface.createFromAsset reads the font from
        // the app assets again on each bind.
        helper.setTypeface(R.id.tv_pos, Typeface.createFromAsset(mContext.getAssets(),"DINPro-Bold.otf")).b(R.id.tv_pos,true);
        helper.b(R.id.item_lin).d(R.id.item_lin);
    }
}
