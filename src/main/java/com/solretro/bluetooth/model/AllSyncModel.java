/*
 * Holds a sync response: an integer code, a message, and a data payload with three lists of lock
 * entries, sync entries and sync items. Every class here is a plain holder with no validation and
 * no defaults beyond Java's. Anything never set reads as null, or as 0 for the int fields.
 */
package com.solretro.bluetooth.model;

import cn.droidlover.xdroidmvp.net.IModel;

import java.io.Serializable;
import java.util.List;

/**
 * Sync response envelope. The IModel overrides are constant: isBizError, isNull and isAuthError always
 * return false, and getErrorMsg returns null. Callers must read code to tell success from failure.
 */
public class AllSyncModel implements IModel {

    /**
     * Code reads 0 when never set, so an envelope that lacks code cannot be told apart from one
     * that carries 0.
     */
    private int code;
    private String message;
    /**
     * Data may be null, and each list inside DataBean may also be null, so readers must check both
     * levels.
     */
    private DataBean data;

    @Override
    public boolean isBizError() {
        return false;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    public int getCode() {
        return code;
    }


    /**
     * None of the three lists is initialized. Each setter stores the caller's list reference as
     * is, so later changes to that list show through the getter.
     */
    public static class DataBean {
        private List<LockListBean> lockLists;
        private List<SyncEntry> entries;
        private List<SyncItem> items;

        public List<LockListBean> getLockLists() {
            return lockLists;
        }

        public void setLockLists(List<LockListBean> lockLists) {
            this.lockLists = lockLists;
        }

        public List<SyncEntry> getEntries() {
            return entries;
        }

        public void setEntries(List<SyncEntry> entries) {
            this.entries = entries;
        }

        public List<SyncItem> getItems() {
            return items;
        }

        public void setItems(List<SyncItem> items) {
            this.items = items;
        }

        /**
         * SyncItem has the same five fields as SyncEntry, but its name is reachable only through
         * setName3 and getName3.
         */
        public static class SyncItem {

            private int id;
            private String name;
            private String code;
            private String serial;
            /**
             * Time is kept as the raw string, and nothing here parses it.
             */
            private String time;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName3(String name) {
                this.name = name;
            }

            public String getName3() {
                return name;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getCode() {
                return code;
            }

            public void setSerial(String serial) {
                this.serial = serial;
            }

            public String getSerial() {
                return serial;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getTime() {
                return time;
            }
        }

        /**
         * Name is reachable only through setName2 and getName2. The id is an int that defaults to
         * 0, while the four strings default to null.
         */
        public static class SyncEntry {

            private int id;
            private String name;
            private String code;
            private String serial;
            private String time;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName2(String name) {
                this.name = name;
            }

            public String getName2() {
                return name;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getCode() {
                return code;
            }

            public void setSerial(String serial) {
                this.serial = serial;
            }

            public String getSerial() {
                return serial;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getTime() {
                return time;
            }
        }

        /**
         * This is the only nested class that implements Serializable. It declares no
         * serialVersionUID, so the JVM derives one from the class structure. Adding, removing or
         * retyping fields therefore breaks reading instances that were serialized before the
         * change.
         */
        public static class LockListBean implements Serializable {

            private String device_id;
            /**
             * isMaster is an int, not a boolean, and reads 0 when never set.
             */
            private int isMaster;
            private String name;

            public String getDevice_id() {
                return device_id;
            }

            public int getIsMaster() {
                return isMaster;
            }

            public String getName() {
                return name;
            }

            public void setDevice_id(String device_id) {
                this.device_id = device_id;
            }

            public void setIsMaster(int isMaster) {
                this.isMaster = isMaster;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
