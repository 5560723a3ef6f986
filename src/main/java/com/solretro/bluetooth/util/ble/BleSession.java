/*
 * Holds the state of the current Bluetooth session in one process-wide object. This covers the
 * selected lock's MAC address, device id and master flag, plus connection state, scan results,
 * queued command strings, a list event and a command sequence. Setters or selectLock fill the
 * fields and getters read them back; of these, only setMacAddress also writes to shared
 * preferences.
 */
package com.solretro.bluetooth.util.ble;

import android.content.Context;

import com.solretro.bluetooth.model.AllSyncModel;
import com.solretro.bluetooth.util.ble.event.ListEvent;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.cache.ObjectCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前蓝牙会话中保持的各种信息.
 */
public class BleSession {

    /**
     * Created lazily by getInstance and shared by all callers afterwards.
     */
    private static BleSession instance;

    private String macAddress;
    private String deviceId;
    private boolean enabled = false;
    private int connectState;
    private Context context;
    private List<String> scanResults = new ArrayList<>();
    private List<String> pendingCommands = new ArrayList<>();
    private ListEvent<String> listEvent = new ListEvent<>();
    /**
     * Stays 1 until selectLock or setMaster sets it.
     */
    private int master = 1;
    private String commandSeq = "00";

    public static BleSession getInstance() {
        if (instance == null) {
            instance = new BleSession();
        }
        return instance;
    }

    // ==================================getters and setters===========================================

    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Takes the MAC from the bean's name and, unlike setMacAddress, does not write it to
     * SharedPref; the bean is then passed to store.a under the key "bleDevice".
     */
    public void selectLock(AllSyncModel.DataBean.LockListBean bleDevice, ObjectCache store) {
        this.deviceId = bleDevice.getDevice_id();
        this.macAddress = bleDevice.getName();
        this.master = bleDevice.getIsMaster();
        store.a("bleDevice", bleDevice);
    }

    public void setListEvent(ListEvent<String> listEvent) {
        this.listEvent = listEvent;
    }

    public void addPendingCommand(String command) {
        pendingCommands.add(command);
    }

    public void setScanResults(List<String> scanResults) {
        this.scanResults = scanResults;
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ListEvent<String> getListEvent() {
        return listEvent;
    }

    public void setMaster(int master) {
        this.master = master;
    }

    public void setCommandSeq(String commandSeq) {
        this.commandSeq = commandSeq;
    }

    public List<String> getScanResults() {
        return scanResults;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
        // Uses the Context from setContext, so setContext has to be called first.
        SharedPref.getInstance(context).putString("mac", macAddress);
    }

    /**
     * Returns the list itself, so callers that add or clear items change the session's queue
     * directly.
     */
    public List<String> getPendingCommands() {
        return pendingCommands;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getConnectState() {
        return connectState;
    }

    public String getCommandSeq() {
        return commandSeq;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getDeviceId() {
        // Falls back to a fixed id when none has been set, so callers never get null here.
        return deviceId == null ? "0123456789aa" : deviceId;
    }

    public int getMaster() {
        return master;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
