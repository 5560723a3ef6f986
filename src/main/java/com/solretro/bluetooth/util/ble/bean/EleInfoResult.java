package com.solretro.bluetooth.util.ble.bean;

import com.solretro.bluetooth.base.BaseModel;

import java.util.List;

/**
 * app/init 的返回: 新锁的管理员钥匙, 设备密钥, 8 字节密码密钥, 初始化命令和 8/6/5 位密码表.
 */
public class EleInfoResult extends BaseModel {
    private LockInfo data;

    public LockInfo getData() {
        return data;
    }

    public static class LockInfo {
        /**
         * 32 hex chars, the lock's AES key.
         */
        private String deviceKey;
        /**
         * Sent to the lock after the 0141 command.
         */
        private String numKey;
        /**
         * Raw commands sent unencrypted by startSyncKeys; at least two.
         */
        private List<String> keys;
        private EleKey eleKey;
        private AdminKey adminKey;
        private List<Pwd> eightDigitPwds;
        private List<Pwd> sixDigitPwds;
        private List<Pwd> fiveDigitPwds;

        public String getDeviceKey() {
            return deviceKey;
        }

        public String getNumKey() {
            return numKey;
        }

        public List<String> getKeys() {
            return keys;
        }

        public EleKey getEleKey() {
            return eleKey;
        }

        public AdminKey getAdminKey() {
            return adminKey;
        }

        public List<Pwd> getEightDigitPwds() {
            return eightDigitPwds;
        }

        public List<Pwd> getSixDigitPwds() {
            return sixDigitPwds;
        }

        public List<Pwd> getFiveDigitPwds() {
            return fiveDigitPwds;
        }
    }

    public static class EleKey {
        private String ele_id;

        public String getEle_id() {
            return ele_id;
        }
    }

    public static class AdminKey {
        private String pwd;

        public String getPwd() {
            return pwd;
        }
    }

    /**
     * One entry of a password table: a 4-hex slot id and the password digits.
     */
    public static class Pwd {
        private String id;
        private String password;

        public String getId() {
            return id;
        }

        public String getPassword() {
            return password;
        }
    }
}
