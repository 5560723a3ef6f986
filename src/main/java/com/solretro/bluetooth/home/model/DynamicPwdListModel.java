/*
 * Wraps a list of DynamicPwdListBean records together with a last_id string, both exposed through
 * plain getters and setters.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseModel;

import java.util.List;

public class DynamicPwdListModel extends BaseModel {
    private List<DynamicPwdListBean> dynamicPwdList;
    /**
     * Kept as a string and stored as given; nothing here links it to any entry in dynamicPwdList.
     */
    private String last_id;

    public List<DynamicPwdListBean> getDynamicPwdList() {
        return dynamicPwdList;
    }

    public String getLast_id() {
        return last_id;
    }

    public void setDynamicPwdList(List<DynamicPwdListBean> dynamicPwdList) {
        this.dynamicPwdList = dynamicPwdList;
    }

    public void setLast_id(String last_id) {
        this.last_id = last_id;
    }
}
