/*
 * Names each four-character command code as a constant and keeps a table of sample payload hex
 * strings keyed by command name. The constant values match the codes in BleCommand.commandCodes,
 * plus COMMAND_0463, which has no entry there. The payload table uses the Chinese names as they
 * stand, mostly the same as the BleCommand.commandCodes keys.
 */
package com.solretro.bluetooth.util.ble;

import java.util.HashMap;

/**
 * 蓝牙指令代码
 */
public class CommandCodes {

    /**
     * In the add and delete pairs, the delete code is its add code with the last digit one higher,
     * e.g. ADD_PERMANENT_RF 0430 and DELETE_PERMANENT_RF 0431. Keep these constants and
     * BleCommand.commandCodes in step when editing either.
     */
    public static final String DELETE_LOCK_PASSWORD = "0411";
    public static final String DELETE_LOCK_FINGERPRINT = "0421";
    public static final String ADD_PERMANENT_RF = "0430";
    public static final String DELETE_PERMANENT_RF = "0431";
    public static final String ADD_TIMED_RF = "0440";
    public static final String DELETE_TIMED_RF = "0441";
    public static final String DELETE_ALL_LOCK_PASSWORDS = "0450";
    public static final String DELETE_ALL_LOCK_FINGERPRINTS = "0451";
    public static final String SYNC_LOCK_PASSWORD = "0452";
    public static final String SYNC_LOCK_FINGERPRINT = "0454";
    public static final String MATCH_LOCK_PASSWORD = "0453";
    public static final String MATCH_LOCK_FINGERPRINT = "0455";
    public static final String SYNC_LOCK_RF = "0456";
    public static final String MATCH_LOCK_RF = "0457";
    public static final String UPLOAD_UNLOCK_RECORD = "0460";
    public static final String UPLOAD_OPERATION_RECORD = "0461";
    public static final String READ_POWER_INFO = "0510";
    public static final String READ_LOCK_INFO = "0511";
    public static final String READ_SOFTWARE_VERSION = "0512";
    public static final String SYNC_AES_KEY = "0140";
    public static final String SYNC_ENCRYPTION_KEY = "0141";
    public static final String CONNECT_PROMPT_TONE = "0513";
    public static final String DOOR_OPEN_TONE = "0514";
    public static final String GET_LOCK_CONFIG = "0515";
    public static final String GET_LOCK_STORAGE_INFO = "0516";
    public static final String SET_LOCK_TIME = "0518";
    public static final String OPEN_BY_PERMANENT_KEY = "0610";
    public static final String OPEN_BY_SINGLE_KEY = "0611";
    public static final String OPEN_BY_TIMED_KEY = "0612";
    public static final String OPEN_BY_CUSTOM_KEY = "0613";
    public static final String GET_ADMIN_STATE = "0517";
    public static final String CONFIRM_ADMIN_PASSWORD = "0458";
    public static final String CONFIRM_ADMIN_FINGERPRINT = "0459";
    public static final String CONFIRM_ADMIN_PASSWORD_OR_FINGERPRINT = "045A";
    public static final String INIT_COMPLETE = "0710";
    /**
     * The only constant here without a matching entry in BleCommand.commandCodes.
     */
    public static final String COMMAND_0463 = "0463";


    /**
     * Sync and add codes also differ only in the last digit, e.g. SYNC_8_DIGIT_PASSWORD 0110 and
     * ADD_8_DIGIT_PASSWORD 0111.
     */
    public static final String SYNC_8_DIGIT_PASSWORD = "0110";
    public static final String ADD_8_DIGIT_PASSWORD = "0111";
    public static final String ADD_PERMANENT_KEY = "0210";
    public static final String DELETE_PERMANENT_KEY = "0211";
    public static final String ADD_SINGLE_KEY = "0220";
    public static final String DELETE_SINGLE_KEY = "0221";
    public static final String ADD_TIMED_KEY = "0230";
    public static final String DELETE_TIMED_KEY = "0231";
    public static final String ADD_CUSTOM_KEY = "0240";
    public static final String DELETE_CUSTOM_KEY = "0241";
    public static final String SYNC_6_DIGIT_PASSWORD = "0120";
    public static final String ADD_6_DIGIT_PASSWORD = "0121";
    public static final String SYNC_5_DIGIT_PASSWORD = "0130";
    public static final String ADD_5_DIGIT_PASSWORD = "0131";
    public static final String QUERY_PASSWORD_USED = "0350";
    public static final String ADD_PERMANENT_PASSWORD = "0310";
    public static final String DELETE_PERMANENT_PASSWORD = "0311";
    public static final String ADD_SINGLE_PASSWORD = "0320";
    public static final String DELETE_SINGLE_PASSWORD = "0321";
    public static final String ADD_TIMED_PASSWORD = "0330";
    public static final String DELETE_TIMED_PASSWORD = "0331";
    public static final String ADD_CUSTOM_PASSWORD = "0340";
    public static final String DELETE_CUSTOM_PASSWORD = "0341";
    public static final String ADD_LOCK_PASSWORD = "0410";
    public static final String ADD_LOCK_FINGERPRINT = "0420";


    /**
     * 初始化指令数据
     */
    public static HashMap<String, String> commandPayloads = new HashMap<>();

    static {
        // Some keys differ from BleCommand.commandCodes, such as this one and "电子钥匙开门命令", so a
        // lookup with a commandCodes key can return null. If a code and payload are joined and
        // passed to BleCommand.Builder, "0110" plus this 26-character payload is exactly 30
        // characters, so the index follows with no F between.
        commandPayloads.put("同步8位密码给锁端指令", "09000112345678000287654321");
        commandPayloads.put("添加8位密码命令", "0C000112345678");
        commandPayloads.put("添加永久电子钥匙命令", "018866");
        commandPayloads.put("删除永久电子钥匙命令", "058866");
        commandPayloads.put("添加单次电子钥匙命令", "028866");
        commandPayloads.put("删除单次电子钥匙命令", "068866");
        commandPayloads.put("添加限时电子钥匙命令", "0300000099000034568866");
        commandPayloads.put("删除限时电子钥匙命令", "078866");
        commandPayloads.put("添加自定义电子钥匙命令", "0400000099000034561F8866");
        commandPayloads.put("删除自定义电子钥匙命令格式", "088866");
        commandPayloads.put("同步6位密码命令", "0A0001123456FF0002654321FF");
        commandPayloads.put("添加6位密码命令", "0D0001123456FF");
        commandPayloads.put("同步5位密码命令", "0B000112345FFF000254321FFF");
        commandPayloads.put("添加5位密码命令", "0E000112345FFF");
        commandPayloads.put("添加永久密码命令", "118866");
        commandPayloads.put("删除永久密码命令", "158866");
        commandPayloads.put("添加单次密码命令", "128866");
        commandPayloads.put("删除单次密码命令", "168866");
        commandPayloads.put("添加限时密码命令", "1300000099000034568866");
        commandPayloads.put("删除限时密码命令", "178866");
        commandPayloads.put("添加自定义密码命令", "1400000099000034561F8866");
        commandPayloads.put("删除自定义密码命令", "188866");
        // Several payloads are only two characters, so if one is joined with a four-character code
        // and built, 24 F fill the gap before the index.
        commandPayloads.put("添加锁端密码命令", "20");
        commandPayloads.put("添加锁端指纹命令", "21");
        commandPayloads.put("删除锁端密码命令", "220001");
        commandPayloads.put("删除锁端指纹命令", "230001");
        commandPayloads.put("添加永久RF卡命令", "24");
        commandPayloads.put("删除永久RF卡命令", "26");
        commandPayloads.put("添加限时RF卡命令", "250000009900003456");
        commandPayloads.put("删除限时RF卡命令", "270001");
        commandPayloads.put("删除锁端所有密码命令", "28");
        commandPayloads.put("删除锁端所有指纹命令", "29");
        commandPayloads.put("同步锁端密码命令", "2A");
        commandPayloads.put("同步锁端指纹命令", "2B");
        commandPayloads.put("匹配锁端密码命令", "2C");
        commandPayloads.put("匹配锁端指纹命令", "2D");
        commandPayloads.put("上传开锁记录命令", "30");
        commandPayloads.put("读取电量信息命令", "40");
        commandPayloads.put("读取锁信息命令", "41");
        commandPayloads.put("读取软件版本命令", "42");
        commandPayloads.put("同步AES 16字节密钥命令", "0F84757AEBE3987D3E00");
        commandPayloads.put("同步8字节加密密码密钥命令", "1084757239");
        commandPayloads.put("连接提示音命令", "4300");
        commandPayloads.put("开门提示音命令", "4400");
        commandPayloads.put("电子钥匙开门命令", "508866");
        commandPayloads.put("获取锁端管理员状态命令", "51");
        commandPayloads.put("确认管理员密码命令", "52");
        commandPayloads.put("确认管理员指纹命令", "53");
        commandPayloads.put("确认管理员密码或指纹命令", "54");
    }
}
