/*
 * Device event that gathers lock records and messages in two separate lists. The overloaded add
 * sends a RecordBean to recordList and a MessageBean to messageList; getSize counts both lists,
 * and clear empties both.
 */
package com.solretro.bluetooth.home.model;

import android.util.Log;

import com.solretro.bluetooth.base.BaseDeviceEvent;

import java.util.ArrayList;
import java.util.List;

public class AddRecordEvent extends BaseDeviceEvent {

    /**
     * Both lists are created in the constructor. add, clear and getSize assume they are non-null,
     * so passing null to a setter makes those calls throw NullPointerException.
     */
    private List<RecordBean> recordList;

    private List<MessageBean> messageList;

    public void add(MessageBean recordBean) {
        messageList.add(recordBean);
    }

    public void add(RecordBean recordBean) {
        recordList.add(recordBean);
    }

    public void clear() {
        recordList.clear();
        messageList.clear();
    }

    /**
     * Sum of both list sizes: for example, 3 records and 2 messages give 5.
     */
    public int getSize() {

        return recordList.size() + messageList.size();
    }

    public static class RecordBean {

        private String type;
        private String lockTime;
        private String key;

        private String key1;

        public RecordBean() {
        }

        /**
         * The three-argument form sets key1 to an empty string, not null, so getKey1 returns text
         * for every instance built through a constructor with arguments.
         */
        public RecordBean(String type, String lockTime, String key) {
            this.type = type;
            this.lockTime = lockTime;
            this.key = key;
            key1 = "";
        }

        public RecordBean(String type, String lockTime, String key, String key1) {
            this.type = type;
            this.lockTime = lockTime;
            this.key = key;
            this.key1 = key1;
        }

        public String getKey() {
            return key;
        }

        public String getKey1() {
            return key1;
        }

        public String getLockTime() {
            return lockTime;
        }

        public String getType() {
            return type;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setKey1(String key1) {
            this.key1 = key1;
        }

        public void setLockTime(String lockTime) {
            this.lockTime = lockTime;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Same type, lockTime and key fields as RecordBean, but without key1 and with only the full
     * constructor.
     */
    public static class MessageBean {

        private String type;
        private String lockTime;
        private String key;

        public MessageBean(String type, String lockTime, String key) {
            this.type = type;
            this.lockTime = lockTime;
            this.key = key;

        }

        public String getKey() {
            return key;
        }

        public String getLockTime() {
            return lockTime;
        }

        public String getType() {
            return type;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setLockTime(String lockTime) {
            this.lockTime = lockTime;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Logs the device id inherited from BaseDeviceEvent before the lists exist; the value logged
     * is whatever the superclass constructor left in place.
     */
    public AddRecordEvent() {
        Log.e("AddRecordEvent New", "deviceId=" + getDevice_id());
        recordList = new ArrayList<>();
        messageList = new ArrayList<>();
    }

    public List<MessageBean> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageBean> messageList) {
        this.messageList = messageList;
    }

    public List<RecordBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<RecordBean> recordList) {
        this.recordList = recordList;
    }
}
