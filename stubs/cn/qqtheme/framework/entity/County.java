// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework.entity.County).
package cn.qqtheme.framework.entity;

public class County extends Area {
}
