/*
 * Adapts a list of fastble BleDevice objects to item_blue rows and lets callers edit that list in
 * place. The constructor keeps the same list reference it passes to super. addDevice and the
 * remove methods change that list without refreshing the view, so callers must notify the adapter
 * themselves.
 */
package com.solretro.bluetooth.admin.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.solretro.bluetooth.R;

import java.util.List;

public class BleDeviceAdapter extends BaseQuickAdapter<BleDevice, BaseViewHolder> {

    private Listener listener;


    public interface Listener {

        void onDeviceFound(BleDevice device);

        void onDeviceLost(BleDevice device);

    }

    /**
     * This is the same reference given to super, so a null list makes deviceCount and every edit
     * method throw NullPointerException.
     */
    private List<BleDevice> devices;

    public BleDeviceAdapter(@Nullable List<BleDevice> data) {
        super(R.layout.item_blue, data);
        devices = data;
    }

    public int deviceCount() {
        return devices.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, BleDevice item) {
        // The text comes from d() when it is not null, otherwise from e().
        if (item.d() == null) {
            helper.a(R.id.tv_mac_id, item.e());
        }
        else{
            helper.a(R.id.tv_mac_id, item.d());

        }
        helper.b(R.id.lin);
        // Only a c() value of exactly 1 selects point_message; any other value gets include_title.
        if(item.c()==1){
            helper.e(R.id.tv_mac_id,mContext.getResources().getColor(R.color.point_message));
        }else{
            helper.e(R.id.tv_mac_id,mContext.getResources().getColor(R.color.include_title));

        }
    }

    /**
     * removeDuplicate runs first, so at most one entry with the same f() value remains, and the
     * new device goes to the end of the list.
     */
    public void addDevice(BleDevice device) {
        removeDuplicate(device);
        devices.add(device);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void removeConnectedDevices() {
        // After a removal, i steps back so the element shifted into slot i is checked too; without
        // this, adjacent matches would be skipped.
        for (int i = 0; i < devices.size(); i++) {
            BleDevice device = devices.get(i);
            if (BleManager.getInstance().h(device)) {
                devices.remove(i);
                i--;
            }
        }
    }
    public void removeDuplicate(BleDevice bleDevice) {
        for (int i = 0; i < devices.size(); i++) {
            BleDevice device = devices.get(i);
            if (bleDevice.f().equals(device.f())) {
                devices.remove(i);
                i--;
            }
        }
    }

    public void removeDisconnectedDevices() {
        for (int i = 0; i < devices.size(); i++) {
            BleDevice device = devices.get(i);
            if (!BleManager.getInstance().h(device)) {
                devices.remove(i);
                i--;
            }
        }
    }

    /**
     * The first pass drops devices for which h returns true and the second drops those for which
     * it returns false, so a device whose h result stays the same across both passes is removed.
     */
    public void pruneDevices() {
        removeConnectedDevices();
        removeDisconnectedDevices();
    }
}
