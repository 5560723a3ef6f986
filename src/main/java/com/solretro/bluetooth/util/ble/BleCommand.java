/*
 * Builds a 32-character hex command text for the lock and turns it into bytes to send. The Builder
 * pads the data with F and places a two-character index at position 30. A BleCommand then gives
 * either the plain text with its checksum, or the command bytes encrypted with the key from
 * BleDeviceKeyHelper followed by a checksum of the unencrypted bytes. Static tables map command
 * names to four-character codes and group the add and delete codes by kind.
 */
package com.solretro.bluetooth.util.ble;

import com.clj.fastble.utils.HexUtil;
import com.solretro.bluetooth.util.ble.crypto.BleDeviceKeyHelper;

import java.util.HashMap;

/**
 * 蓝牙指令处理.发送的都是加密后的数据
 */

public class BleCommand {

    /**
     * Uppercase text of exactly 32 characters; the constructor is private, so Builder.build is the
     * only way to make one.
     */
    private final String command;

    private BleCommand(String command) {
        this.command = command;
    }


    public String getCommand() {
        return command;
    }

    public String buildHexPacket() {
        // Plain-text form: the command followed by its checksum in hex, all uppercase, with
        // nothing encrypted, unlike the byte methods below.
        return new StringBuffer(command).append(getChecksumHex()).toString().toUpperCase();
    }

    /**
     * 返回加密后的命令头和命令体
     */
    public byte[] getEncryptedBytes() {
        byte[] message = getCommandBytes();
        // The key is fetched again on every call, so whatever getKey returns at that moment is
        // used.
        byte[] key = BleDeviceKeyHelper.getKey();
        return BleDeviceKeyHelper.encrypt(message, key);
    }

    /**
     * 返回加密后的整包信息
     */
    public byte[] getEncryptedPacket() {
        byte[] message = getCommandBytes();
        byte[] key = BleDeviceKeyHelper.getKey();
        byte[] messageEncrypted = BleDeviceKeyHelper.encrypt(message, key);
        // The checksum is taken over the unencrypted command bytes, not over messageEncrypted.
        byte[] checksum = getChecksum();
        return PacketUtils.buildPacket(messageEncrypted, new byte[][]{checksum});
    }

    /**
     * The frame built step by step for sending: encrypt() keeps the encrypted command, appendCrc()
     * then adds the checksum of the plain command behind it.
     */
    private byte[] encrypted;
    private byte[] data;

    /**
     * Must run before appendCrc; it resets data to the encrypted command, dropping any checksum
     * added earlier.
     */
    public void encrypt() {
        encrypted = getEncryptedBytes();
        data = encrypted;
    }

    public void appendCrc() {
        // Wraps whatever data holds now, so each call appends one more checksum, and before
        // encrypt() has run data is still null.
        data = PacketUtils.buildPacket(data, new byte[][]{getChecksum()});
    }

    /**
     * The encrypted command kept by encrypt(), without checksum.
     */
    public byte[] getEncrypted() {
        return encrypted;
    }

    /**
     * The bytes to write: the encrypted command, plus the checksum once appendCrc() ran.
     */
    public byte[] getData() {
        return data;
    }

    public byte[] getCommandBytes() {
        // Passes the command text through HexUtil.a; getChecksum and both encrypting methods start
        // from this result.
        return HexUtil.a(command);
    }

    public byte[] getChecksum() {
        return PacketUtils.checksum(getCommandBytes());
    }

    public String getChecksumHex() {
        return HexUtil.c(getChecksum()).toUpperCase();
    }

    public static class Builder {
        /**
         * Fixed size of every built command, in characters.
         */
        private final int length = 32;
        /**
         * 29 F characters, so any non-empty data reaches at least position 30 before the index is
         * inserted there.
         */
        private final String padding = "FFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
        private String index;
        private StringBuffer buffer = new StringBuffer();

        public Builder setIndexHex(int index) {
            // Left-pads the hex of index with zeros and keeps the last two characters. For
            // example, 5 gives "005" then "05", 26 gives "001a" then "1a", and 300 gives "0012c"
            // then "2c", so values above 255 lose their high digits; build uppercases the result.
            StringBuffer length = new StringBuffer("00");
            length.append(Integer.toHexString(index));
            this.index = length.substring(length.length() - 2);
            return this;
        }

        public Builder appendData(String data) {
            buffer.append(data);
            return this;
        }

        // 用F补齐,在第30位插入序号,截取32位
        public BleCommand build() {
            // Worked example: data "0210018866" (10 characters) plus padding is 39 characters.
            // Inserting index "05" at 30 and cutting to 32 gives "0210018866" + 20 F + "05". Data
            // longer than 30 characters is cut at 30 with the index after it, and empty data
            // throws because the buffer is then only 29 long.
            buffer.append(padding);
            // build changes buffer itself, so calling it twice on one Builder pads and inserts
            // again into the already built text.
            buffer.insert(30, index);
            return new BleCommand(buffer.substring(0, length).toUpperCase());
        }
    }

    /**
     * 各种操作命令代码对应的名字
     */
    public static HashMap<String, String> commandCodes = new HashMap<String, String>();

    static {
        // Keys are command names as strings and values are four-character codes, the same codes
        // CommandCodes holds as constants. The map is public, static and mutable, so any caller
        // can change it for the whole process.
        commandCodes.put("同步8位密码命令", "0110");
        commandCodes.put("添加8位密码命令", "0111");
        commandCodes.put("添加永久电子钥匙命令", "0210");
        commandCodes.put("删除永久电子钥匙命令", "0211");
        commandCodes.put("添加单次电子钥匙命令", "0220");
        commandCodes.put("删除单次电子钥匙命令", "0221");
        commandCodes.put("添加限时电子钥匙命令", "0230");
        commandCodes.put("删除限时电子钥匙命令", "0231");
        commandCodes.put("添加自定义电子钥匙命令", "0240");
        commandCodes.put("删除自定义电子钥匙命令格式", "0241");
        commandCodes.put("同步6位密码命令", "0120");
        commandCodes.put("添加6位密码命令", "0121");
        commandCodes.put("同步5位密码命令", "0130");
        commandCodes.put("添加5位密码命令", "0131");
        commandCodes.put("查询密码是否已经使用", "0350");
        commandCodes.put("添加永久密码命令", "0310");
        commandCodes.put("删除永久密码命令", "0311");
        commandCodes.put("添加单次密码命令", "0320");
        commandCodes.put("删除单次密码命令", "0321");
        commandCodes.put("添加限时密码命令", "0330");
        commandCodes.put("删除限时密码命令", "0331");
        commandCodes.put("添加自定义密码命令", "0340");
        commandCodes.put("删除自定义密码命令", "0341");
        commandCodes.put("添加锁端密码命令", "0410");
        commandCodes.put("添加锁端指纹命令", "0420");
        commandCodes.put("删除锁端密码命令", "0411");
        commandCodes.put("删除锁端指纹命令", "0421");
        commandCodes.put("添加永久RF卡命令", "0430");
        commandCodes.put("删除永久RF卡命令", "0431");
        commandCodes.put("添加限时RF卡命令", "0440");
        commandCodes.put("删除限时RF卡命令", "0441");
        commandCodes.put("删除锁端所有密码命令", "0450");
        commandCodes.put("删除锁端所有指纹命令", "0451");
        commandCodes.put("同步锁端密码命令", "0452");
        commandCodes.put("同步锁端指纹命令", "0454");
        commandCodes.put("匹配锁端密码命令", "0453");
        commandCodes.put("匹配锁端指纹命令", "0455");
        commandCodes.put("同步锁端RF卡", "0456");
        commandCodes.put("匹配锁端RF卡", "0457");
        commandCodes.put("上传开锁记录命令", "0460");
        commandCodes.put("上传操作记录", "0461");
        commandCodes.put("读取电量信息命令", "0510");
        commandCodes.put("读取锁信息命令", "0511");
        commandCodes.put("读取软件版本命令", "0512");
        commandCodes.put("同步AES 16字节密钥命令", "0140");
        commandCodes.put("同步8字节加密密码密钥命令", "0141");
        commandCodes.put("连接提示音命令", "0513");
        commandCodes.put("开门提示音命令", "0514");
        commandCodes.put("获取锁配置信息", "0515");
        commandCodes.put("获取锁内存储信息", "0516");
        commandCodes.put("设置锁端时间", "0518");
        commandCodes.put("永久电子钥匙开门", "0610");
        commandCodes.put("单次电子钥匙开门", "0611");
        commandCodes.put("限时电子钥匙开门", "0612");
        commandCodes.put("自定义电子钥匙开门", "0613");
        commandCodes.put("获取锁端管理员状态命令", "0517");
        commandCodes.put("确认管理员密码命令", "0458");
        commandCodes.put("确认管理员指纹命令", "0459");
        commandCodes.put("确认管理员密码或指纹命令", "045A");
        commandCodes.put("初始化完成", "0710");
    }

    /**
     * The arrays are ordered alike, so index i of an add array and of its delete array belong
     * together. The delete code is the add code with its last digit one higher, e.g. "0310" and
     * "0311".
     */
    public static String[] addPasswordCodes = {"0310", "0320", "0330", "0340",};
    public static String[] deletePasswordCodes = {"0311", "0321", "0331", "0341",};
    public static String[] addKeyCodes = {"0210", "0220", "0230", "0240",};
    public static String[] deleteKeyCodes = {"0211", "0221", "0231", "0241",};
    /**
     * Positions 1 and 3 hold "0", which is not a code in commandCodes, instead of a four-character
     * code.
     */
    public static String[] addRfCodes = {"0430", "0", "0440", "0",};
    public static String[] deleteRfCodes = {"0431", "0", "0441", "0",};
}
