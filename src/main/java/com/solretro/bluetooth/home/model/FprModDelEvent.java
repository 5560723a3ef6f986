/*
 * Carries a tag together with optional name, toName, uid and mobile values. It implements b.a,
 * whose getTag is served by the tag field. Four constructors fill different subsets of these
 * fields, and getUid replaces a missing uid with "0".
 */
package com.solretro.bluetooth.home.model;

import cn.droidlover.xdroidmvp.c.b;

public class FprModDelEvent implements b.a {
    String mobile;
    String name;
    int tag;
    String toName;
    String uid;

    /**
     * Leaves tag at 0 and every string null.
     */
    public FprModDelEvent() {
    }

    public FprModDelEvent(int tag) {
        this.tag = tag;
    }

    public FprModDelEvent(int tag, String name, String toName, String uid, String mobile) {
        this.tag = tag;
        this.name = name;
        this.toName = toName;
        this.uid = uid;
        this.mobile = mobile;
    }

    /**
     * Sets only the name, so tag stays 0 and the other strings stay null.
     */
    public FprModDelEvent(String name) {
        this.name = name;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public int getTag() {
        return this.tag;
    }

    public String getToName() {
        return this.toName;
    }

    /**
     * A null uid returns "0", so callers never receive null here; an empty string is returned as
     * it is.
     */
    public String getUid() {
        return this.uid == null ? "0" : this.uid;
    }

    public void setMobile(String str) {
        this.mobile = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setToName(String str) {
        this.toName = str;
    }

    public void setUid(String str) {
        this.uid = str;
    }
}
