/*
 * Response model for warnings grouped by day. warningList holds one WarningListBean per date, with
 * its weekday, and each of those holds ListBean entries. This two-level shape mirrors the
 * parent/child pair AlarmExpandItem and AlarmExpandItem1.
 */
package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseModel;

import java.util.List;

public class AlarmModel extends BaseModel {

    private List<WarningListBean> warningList;

    public List<WarningListBean> getWarningList() {
        return warningList;
    }

    public void setWarningList(List<WarningListBean> warningList) {
        this.warningList = warningList;
    }

    /**
     * One day's group; date and weekday stay plain strings and are not parsed here.
     */
    public static class WarningListBean {

        private String weekday;
        private String date;
        private List<ListBean> list;


        public String getDate() {
            return date;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getWeekday() {
            return weekday;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setWeekday(String weekday) {
            this.weekday = weekday;
        }

        /**
         * One warning entry with its lock time, notice, content and read flag; isRead is an int,
         * so any integer the JSON carries is kept as it is.
         */
        public static class ListBean {

            private String lockTime;
            private String notice;
            private String content;
            private int isRead;



            public String getContent() {
                return content;
            }

            public int getIsRead() {
                return isRead;
            }

            public String getLockTime() {
                return lockTime;
            }

            public String getNotice() {
                return notice;
            }


            public void setContent(String content) {
                this.content = content;
            }

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }

            public void setLockTime(String lockTime) {
                this.lockTime = lockTime;
            }

            public void setNotice(String notice) {
                this.notice = notice;
            }
        }
    }

}
