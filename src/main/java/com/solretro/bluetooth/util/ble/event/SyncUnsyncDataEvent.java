/*
 * Device event carrying four string lists, for added and deleted ele and num entries, taken from
 * an UnsyncDataBean at construction. The constructor copies the list references and logs their
 * sizes. totalCount adds up all four lists, and the setters can swap any list afterwards, which
 * changes what totalCount reports.
 */
package com.solretro.bluetooth.util.ble.event;

import android.util.Log;

import com.solretro.bluetooth.base.BaseDeviceEvent;
import com.solretro.bluetooth.home.model.UnSyncDateModel;

import java.util.List;

public class SyncUnsyncDataEvent extends BaseDeviceEvent {

    private List<String> addEleList;
    private List<String> addNumList;
    private List<String> deleEleList;
    private List<String> deleNumList;

    /**
     * All four lists on the bean must be non-null, because the log line calls size() on each
     * getter result and a null list throws NullPointerException before the event exists. The lists
     * are shared with the bean, not copied.
     */
    public SyncUnsyncDataEvent(UnSyncDateModel.UnsyncDataBean unsyncDataBean) {
        this.addEleList = unsyncDataBean.getAddEleStrList();
        this.addNumList = unsyncDataBean.getAddNumStrList();
        this.deleEleList = unsyncDataBean.getDeleEleStrList();
        this.deleNumList = unsyncDataBean.getDeleNumStrList();
        Log.e("tag", "SyncUnsyncDataEvent.size=" + unsyncDataBean.getAddEleStrList().size()
                + ":" + unsyncDataBean.getAddNumStrList().size()
                + ":" + unsyncDataBean.getDeleEleStrList().size()
                + ":" + unsyncDataBean.getDeleNumStrList().size()
                + ":");
    }

    /**
     * Counts every pending change across the four lists, e.g. 2 added ele, 1 deleted ele, 0 added
     * num and 3 deleted num give 6; any list set to null makes this throw.
     */
    public int totalCount(){
        return addEleList.size() + deleEleList.size() + addNumList.size() + deleNumList.size();
    }
    public void setAddEleList(List<String> addEleList) {
        this.addEleList = addEleList;
    }

    public List<String> getAddEleList() {
        return addEleList;
    }
    public void setDeleEleList(List<String> deleEleList){
        this.deleEleList = deleEleList;
    }

    public List<String> getDeleEleList() {
        return deleEleList;
    }

    public void setAddNumList(List<String> addNumList) {
        this.addNumList = addNumList;
    }

    public List<String> getAddNumList() {
        return addNumList;
    }

    public void setDeleNumList(List<String> deleNumList) {
        this.deleNumList = deleNumList;
    }

    public List<String> getDeleNumList() {
        return deleNumList;
    }
}
