/*
 * Holds the data for one card: title, content, serial, device address, a type code and a sync time
 * string. The adapter reads the type to choose styling and uses the address to look up lock state.
 */
package com.solretro.bluetooth.widget.card;

public class CardInfo {

    private String title;
    private String content;
    private String serial;
    private String address;
    private String syncTime;

    public String getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(String syncTime) {
        this.syncTime = syncTime;
    }

    public String getContent() {
        return content;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getTitle() {
        return title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSerial() {
        return serial;
    }

    public int getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    /**
     * CardPagerAdapter styles the card for the values -1, 0, 1, 2 and 3.
     */
    private int type;//0:safe1:link2:unlink

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The mac argument is stored as the address, and the sync time defaults to "0".
     */
    public CardInfo(String title, String content, String serial,int type,String mac) {
        this.title = title;
        this.content = content;
        this.serial=serial;
        this.type=type;
        this.address=mac;
        this.syncTime="0";
    }
    /**
     * The time string is stored as given; for type 2 the adapter formats it as a relative time.
     */
    public CardInfo(String title, String content, String serial,int type,String mac,String time) {
        this.title = title;
        this.content = content;
        this.serial=serial;
        this.type=type;
        this.address=mac;
        this.syncTime=time;
    }
}
