/*
 * Mutable record of five values, title, name, mobile, headPic and the int statues, built either
 * empty or all at once by the five-argument constructor and then read or replaced field by field.
 */
package com.solretro.bluetooth.admin.model;

public class ReceiveEleKeyModel {
    String title;
    String name;
    String mobile;
    String headPic;
    /**
     * Being an int, statues is 0 after the no-argument constructor until setStatues runs, while
     * the four string fields are null.
     */
    int statues;

    public ReceiveEleKeyModel() {
    }

    public ReceiveEleKeyModel(String title, String name, String mobile, String headPic, int statues) {
        this.title = title;
        this.name = name;
        this.mobile = mobile;
        this.headPic = headPic;
        this.statues = statues;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public int getStatues() {
        return statues;
    }

    public String getTitle() {
        return title;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatues(int statues) {
        this.statues = statues;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
