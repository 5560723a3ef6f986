/*
 * Carries the registration result that RegisterPresenter reads: a code, a message, a secret, a
 * rand string and a nested UserInfoBean profile. Both classes implement Serializable. UserInfoBean
 * is a plain holder except for getHeadPic(Context), which can replace an empty avatar path using
 * SharedPref.
 */
package com.solretro.bluetooth.model;

import android.content.Context;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.net.IModel;

import java.io.Serializable;

public class UserModel implements Serializable,IModel {

    private int code;
    private String msg;
    /**
     * On success, RegisterPresenter stores the secret under firstLogin_secret.
     */
    private String secret;
    private String rand;

    public String getRand() {
        return rand;
    }

    public void setRand(String rand) {
        this.rand = rand;
    }

    /**
     * userInfo is null until set; on success, RegisterPresenter hands it to
     * LoginContext.setUserInfo.
     */
    private UserInfoBean userInfo;


    /**
     * These IModel overrides are constant and never report an error, so success depends only on code.
     */
    @Override
    public boolean isBizError() {
        return false;
    }


    /**
     * RegisterPresenter treats 0 as success, and anything else as a failure shown with msg.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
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

    /**
     * sex and isBindWx are ints that default to 0, and the other fields are strings that default
     * to null. The class implements Serializable because it is a field of the Serializable
     * UserModel, and serializing a UserModel that holds a profile needs this class to be
     * serializable too.
     */
    public static class UserInfoBean implements Serializable {

        private String birthday;
        private String id;
        private String headPic;
        private String mobile;
        private String nickName;
        private int isBindWx;
        private int sex;
        private String u;
        private String address;

        public String getAddress() {
            return address;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getHeadPic() {
            return headPic;
        }

        /**
         * The fallback runs only when headPic equals "". A null headPic is returned unchanged,
         * because "".equals(null) is false. The fallback value is the result of SharedPref's b for
         * key headPic with default "". It is written into headPic, so later calls to the plain
         * getHeadPic see it as well.
         */
        public String getHeadPic(Context context) {
            if( "".equals(headPic)){
               headPic = SharedPref.getInstance(context).b("headPic", "");
            }

            return headPic;
        }

        public String getId() {
            return id;
        }

        public int getIsBindWx() {
            return isBindWx;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public int getSex() {
            return sex;
        }

        public String getU() {
            return u;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsBindWx(int isBindWx) {
            this.isBindWx = isBindWx;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setU(String u) {
            this.u = u;
        }
    }
}
