package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseModel;

import java.util.List;

/**
 * Response of app/getMessageList: the lock log grouped by day.
 */
public class LogListModel extends BaseModel {

    private List<MessageListBean> messageList;

    public List<MessageListBean> getMessageList() {
        return messageList;
    }

    /**
     * One group per day, with the date and weekday as sent and that day's entries.
     */
    public static class MessageListBean {

        private String date;
        private String weekday;
        private List<ListBean> list;

        public String getDate() {
            return date;
        }

        public String getWeekday() {
            return weekday;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Single log entry. time is unix seconds as a string.
         */
        public static class ListBean {

            private String message;
            private String toname;
            private String mobile;
            private String time;
            private int isRead;

            public String getMessage() {
                return message;
            }

            public String getToname() {
                return toname;
            }

            public String getMobile() {
                return mobile;
            }

            public String getTime() {
                return time;
            }

            public int getIsRead() {
                return isRead;
            }
        }
    }
}
