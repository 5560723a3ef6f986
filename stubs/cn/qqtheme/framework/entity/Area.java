// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework.entity.Area): a named administrative area.
package cn.qqtheme.framework.entity;

public abstract class Area {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
