// Stand-in for the app's backend server (not available): the records of its in-memory state.
package com.solretro.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The things the stand-in server keeps while it runs. Times of BLE-lock items are unix seconds
 * as decimal strings, as the app sends and reads them; "" means none.
 */
final class Model {

    private Model() {
    }

    enum Sync { PENDING_ADD, SYNCED, PENDING_DEL }

    /** An account with its one session (salt and secret); a new login replaces the session. */
    static final class User {
        int uid;
        String mobile;
        String p;
        String customer = "";
        String nickName = "";
        String headPic = "";
        String birthday = "";
        String address = "";
        String wx = "";
        int sex;
        String salt;
        String secret;
        final Set<String> oldSecrets = new HashSet<>();

        String name() {
            return nickName.isEmpty() ? mobile : nickName;
        }
    }

    static final class Sms {
        final String code;
        final long expires;

        Sms(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    /** A BLE lock; its slots (4 hex) number the keys and passwords written to it. */
    static final class Lock {
        String id;
        int owner;
        String name;
        String remark;
        String deviceKey;
        String numKey;
        String syncTime = "";
        boolean initialized;
        int nextSlot = 1;
        EleKey admin;
        Object memory;
        final List<Object> eightDigitPwds = new ArrayList<>();
        final List<Object> sixDigitPwds = new ArrayList<>();
        final List<Object> fiveDigitPwds = new ArrayList<>();
    }

    /** An electronic key: issued by an owner to a holder, written to a lock slot. */
    static final class EleKey {
        int id;
        int duid;
        String deviceId;
        int issuer;
        int holder;
        int type;
        int status;
        int statues;
        String startTime = "";
        String endTime = "";
        String periodHex = "";
        String detail = "";
        String key;
        String pwd;
        String numCode = "";
        String remark;
        boolean admin;
        boolean cleared;
        Sync sync = Sync.PENDING_ADD;
    }

    /** A temporary password on a BLE lock. */
    static final class NumKey {
        int id;
        String deviceId;
        int type;
        int touid;
        int status = 1;
        String name = "";
        String startTime = "";
        String endTime = "";
        String periodHex = "";
        String key;
        String pwd;
        Sync sync = Sync.PENDING_ADD;
    }

    /** A fingerprint, keypad password or RF card stored in a lock slot, maybe linked to a user. */
    static final class Item {
        final String kind;
        int id;
        String deviceId;
        String key;
        String name;
        String pwd = "";
        int uid;
        int type;
        int status = 1;
        String startTime = "";
        String endTime = "";

        Item(String kind) {
            this.kind = kind;
        }
    }

    /** An unlock record of a lock. */
    static final class Record {
        int id;
        String deviceId;
        String type;
        String lockTime;
        String key;
        String key1;
        String name;
        String mobile;
        String typeName;
        String typeItemName;
    }

    /** A lock log message or an alarm. */
    static final class Event {
        String deviceId;
        String text;
        String notice = "";
        String toname = "";
        String mobile = "";
        long time;
        int isRead;
    }

    /** A safe (type 0 fingerprint, 1 face) with its static and dynamic passwords, newest first. */
    static final class Box {
        int id;
        int owner;
        int type;
        String name;
        String remark;
        String adminPwd;
        String deviceNo;
        final List<Pwd> snaps = new ArrayList<>();
        final List<Pwd> dynamics = new ArrayList<>();
    }

    /** A static or dynamic safe password; a dynamic one has its unix start and end. */
    static final class Pwd {
        int id;
        int boxId;
        int status = 1;
        String pwdName = "";
        String pwdNo;
        String pwd;
        String createTime;
        long startTime;
        long endTime;
    }

    /** An uploaded file, served back over GET. */
    static final class Upload {
        final String type;
        final byte[] data;

        Upload(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    static final class Feedback {
        int uid;
        String content;
        final List<String> pics = new ArrayList<>();
    }
}
