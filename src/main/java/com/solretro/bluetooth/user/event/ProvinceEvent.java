/*
 * Carries a list of Province objects, empty by default. getList returns the stored list itself, so
 * changes to it show through.
 */
package com.solretro.bluetooth.user.event;

import cn.qqtheme.framework.entity.Province;

import java.util.ArrayList;
import java.util.List;

public class ProvinceEvent {
    ArrayList<Province> list = new ArrayList<>();

    public List<Province> getList() {
        return list;
    }

    public void setList(ArrayList<Province> list) {
        this.list = list;
    }
}
