/*
 * Drives one Bluetooth LE lock through a lazily created singleton. A scan callback picks the
 * device whose manufacturer data starts with the target address, connects to it, finds the data
 * service and write characteristic, and registers a handler for reply packets. Outgoing commands
 * are hex strings built in the shared commandBuilder and routed through sendCommand; sendMessage
 * then encrypts them, adds a CRC, writes them, advances serialNumber and arms a reply timeout.
 * Each reply is split from its CRC, decrypted, checked and dispatched on its first four hex
 * characters, and many handlers send the next command of a chain. Until a 0516 or 0140 reply sets
 * serialNumber, commands wait in the single pendingCommand slot.
 */
package com.solretro.bluetooth.util.ble;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.base.AppInfo;
import com.solretro.bluetooth.home.model.AddRecordEvent;
import com.solretro.bluetooth.home.model.ExpandItem1;
import com.solretro.bluetooth.util.PermissionHelper;
import com.solretro.bluetooth.util.PhoneMasker;
import com.solretro.bluetooth.util.TimeUtil;
import com.solretro.bluetooth.util.ble.bean.EleInfoResult;
import com.solretro.bluetooth.util.ble.crypto.BleDeviceKeyHelper;
import cn.droidlover.xdroidmvp.util.codec.ByteCodec;
import com.solretro.bluetooth.util.ble.event.ListEvent;
import com.solretro.bluetooth.util.ble.event.LockItem;

import java.util.List;
import java.util.UUID;

public class BleLockController {

    /**
     * Created by whichever of getInstance or init runs first; every later call returns the same
     * object.
     */
    private static BleLockController instance;
    /**
     * Set only when init creates the instance, so init must be the first call for the paths that
     * use fetchDeviceKey, syncInit or uploadUnsynced to have a helper.
     */
    private static SyncClient cryptoHelper;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int MAX_ITEMS = 50;

    /**
     * Index of the next entry sendNewPasswords sends. It only moves forward, so a new list needs
     * this public field set back to 0 by the caller.
     */
    public int newPwdCursor;
    public ConnectListener connectListener;
    public LockListener lockListener;
    public ErrorListener errorListener;
    public BluetoothGattCharacteristic lockCharacteristic;
    public BluetoothGattService lockService;
    private ScanListener scanListener;
    /**
     * Set by onConnected or setDevice and cleared on disconnect. While it is null, sendCommand
     * parks commands and queryMemoryStorage sends nothing.
     */
    public BleDevice connectedDevice;
    /**
     * Rebuilt by the 0516 reply handling when any storage flag is 01. The 0456, 0452 and 0454
     * handlers append ids to it, so it must exist before those pages arrive.
     */
    public Memory memory;
    /**
     * Zero means no handshake since connecting, and sendCommand then parks every command that does
     * not start with 0516. The 0516/0140 reply sets it to the reply's last byte plus one, and
     * sendMessage adds one after each write, so the index passed to setIndexHex counts up per
     * command.
     */
    public int serialNumber;
    public boolean busy;
    boolean ready;
    /**
     * Posted by every sendMessage and removed by any arriving reply. If no reply lands within the
     * delay, it reports through errorListener, which must be set by then.
     */
    private Runnable timeoutTask;

    /**
     * Built with the no-argument constructor, so the singleton must be created on a thread with a
     * Looper; timeouts run on that thread.
     */
    Handler handler;
    // when false, the lock memory is queried as soon as notifications are enabled
    boolean notifyDone;
    /**
     * Filled by startSyncKeys. Entry 0 is sent at once and entry 1 when a raw reply starts with
     * 0140, both unencrypted, so the list needs at least two entries.
     */
    List<String> keyList;
    /**
     * True from startSyncKeys until a 0515 or successful 0710 reply. While it is true, a
     * successful 0516 reply queries the lock config instead of resuming queued or pending work,
     * and the 0515 reply sends the 8-byte key instead of starting RF paging.
     */
    boolean syncKeysMode;
    public int expandIndex;
    String lastSentCommand;
    /**
     * Offsets for the three id-paging reads. Each successful page adds 5, and all three are zeroed
     * only when a 0516 reply reports a storage flag of 01.
     */
    int syncedRfCount;
    int syncedPasswordCount;
    int syncedFingerprintCount;
    /**
     * Page limits compared with the synced counts: 10 RF ids and 10 password ids take two pages
     * each, and 100 fingerprint ids take twenty.
     */
    int rfCountLimit;
    int passwordCountLimit;
    int fingerprintCountLimit;
    /**
     * Set on every init call, even when the instance already exists; the toasts, permission
     * helper, battery storage and GPS check all read it.
     */
    private static Context appContext;
    /**
     * When non-null, the scan callback compares it with the first 12 hex characters of each
     * device's manufacturer data and connects on an exact, case-sensitive match. When null, found
     * devices go to scanListener instead.
     */
    String targetMac;
    boolean newPwdSyncing;
    /**
     * -1 until a targeted scan callback runs, 0 after one that did not match, and incremented on a
     * match; onScanFinished treats 0 or -1 as failure.
     */
    int scanCount;
    public EleInfoResult.LockInfo getLockData() {
        return lockData;
    }


    public void setCommandQueue(LocalDataStore commandQueue) {
        this.commandQueue = commandQueue;
    }

    /**
     * Clearing recordEvent makes the next 0463 reply start a fresh list; otherwise records
     * accumulate across uploads.
     */
    public void resetRecords() {
        recordEvent = null;
    }

    /**
     * 1 from scan start or a target match, and back to 0 whenever the per-device scanning callback
     * runs; it is exposed through getScanState.
     */
    int scanState;
    /**
     * Collects 0463 record replies until a 0b reply hands it to AppInfo.
     */
    AddRecordEvent recordEvent;
    /**
     * Storage flags copied from bytes 3, 4 and 5 of a 0516 reply when an open-lock command or the
     * 刷新 marker was pending.
     */
    String fingerFlag;
    String digitFlag;
    String infoFlag;

    /**
     * Starts at 10000 ms after the epoch, so isResponseFresh is false until the first reply
     * arrives.
     */
    long lastResponseTime;
    long lastNotifyTime;
    int retryCount;

    /**
     * A reply at time t keeps this true up to t + 3000 ms inclusive: checked at t + 2500 it is
     * true, at t + 3500 it is false.
     */
    public boolean isResponseFresh() {
        return System.currentTimeMillis() - lastResponseTime <= 3000L;
    }


    /**
     * Gives every string field an empty value so the equals checks on pendingCommand and the flags
     * never meet null, and hooks BleSession's ListEvent so list changes can resume stalled
     * traffic.
     */
    private BleLockController() {
        fingerFlag = "";
        digitFlag = "";
        infoFlag = "";
        syncKeysMode = false;
        lastSentCommand = "";
        syncedRfCount = 0;
        syncedPasswordCount = 0;
        syncedFingerprintCount = 0;
        rfCountLimit = 10;
        passwordCountLimit = 10;
        fingerprintCountLimit = 100;
        targetMac = null;
        scanCount = -1;
        scanState = 0;
        handler = new Handler();
        notifyDone = false;
        serialNumber = 0;
        busy = false;
        lastResponseTime = 10000L;
        lastNotifyTime = 0L;
        retryCount = 0;
        pendingCommand = "";
        ready = false;
        sequence = 0;
        adminQueryPending = false;
        expandIndex = 0;
        expandItems = null;
        newPwdStage = 0;
        newPwdIndex = 0;
        commandBuilder = new StringBuilder();
        newPwdSyncing = false;
        newPwdCursor = 0;
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                Log.e("tag", "task，超时断开");
                cn.droidlover.xdroidmvp.util.Logger.error("yc", "task，超时断开");
                errorListener.error("已超时");
            }
        };
        // Acts only when no reply came in the last 3000 ms and a handshaken device is connected;
        // sendCommand("") then pulls the next queued or pending command, if any.
        BleSession.getInstance().getListEvent().setNotifyListener(new ListEvent.NotifyListener() {
            @Override
            public void onChanged() {
                if (!isResponseFresh() && connectedDevice != null && serialNumber != 0) {
                    sendCommand("");
                }
            }
        });
    }

    /**
     * Leaves appContext and cryptoHelper unset; call init first.
     */
    public static BleLockController getInstance() {
        if (instance == null) {
            instance = new BleLockController();
        }
        return instance;
    }

    /**
     * Storing the context before the null check means a later init still replaces appContext, but
     * cryptoHelper is built only alongside the instance.
     */
    public static BleLockController init(Context app) {
        appContext = app;
        if (instance == null) {
            instance = new BleLockController();
            cryptoHelper = new SyncClient(appContext);
        }
        return instance;
    }

    /**
     * The overload taking the device, gatt and status runs onConnected before connectListener, so
     * the write characteristic is already known when listeners react.
     */
    private void connect(BleDevice bleDevice) {
        com.clj.fastble.BleManager.a().a(bleDevice, new com.clj.fastble.b.b() {
            @Override
            public void a() {
                Log.e("tag", "search onStartConnect");
            }

            @Override
            public void a(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                cn.droidlover.xdroidmvp.util.Logger.error("tag", "search onConnectSuccess");
                onConnected(bleDevice);
                if (connectListener != null) {
                    connectListener.onConnected();
                }
            }

            @Override
            public void a(BleException exception) {
                if (lockListener != null) {
                    lockListener.onError("connectfail");
                }
                Log.e("tag", "search onConnectFail");
            }

            @Override
            public void a(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                // Zeroing serialNumber first makes any command issued from the listeners below
                // wait in pendingCommand for a new handshake.
                serialNumber = 0;
                cn.droidlover.xdroidmvp.util.Logger.error("tag",
                        "search onDisConnected:" + com.clj.fastble.BleManager.a().p() + ":status=" + status);
                if (isActiveDisConnected) {
                    // The toast reads from connectedDevice, so the field is cleared only after it.
                    cn.droidlover.xdroidmvp.util.ToastUtil.show(connectedDevice.d() + appContext.getString(R.string.disconnected));
                } else {
                    cn.droidlover.xdroidmvp.util.ToastUtil.show(connectedDevice.d() + appContext.getString(R.string.disconnected));
                }
                connectedDevice = null;
                if (lockListener != null) {
                    lockListener.onError("");
                }
                if (connectListener != null) {
                    connectListener.onDisconnected();
                }
            }
        });
    }

    /**
     * Also sent by the 0517 handler when the lock answers msg 00 with a check byte other than 00.
     */
    public void sendAdminPasswordCommand() {
        commandBuilder.delete(0, commandBuilder.length());
        commandBuilder.append(BleCommand.commandCodes.get("确认管理员密码或指纹命令"));
        sendCommand(commandBuilder.toString());
    }

    /**
     * Sent after a successful 0518 reply and, in key-sync mode, after the 0516 handshake. Its 0515
     * reply starts RF paging or the key sync.
     */
    public void queryLockConfig() {
        commandBuilder.delete(0, commandBuilder.length());
        commandBuilder.append(BleCommand.commandCodes.get("获取锁配置信息"));
        sendCommand(commandBuilder.toString());
    }

    public void readFirmwareVersion() {
        commandBuilder.delete(0, commandBuilder.length());
        commandBuilder.append(BleCommand.commandCodes.get("读取软件版本命令"));
        sendCommand(commandBuilder.toString());
    }



    /**
     * Sent when a decrypted 0140 reply arrives. The flag is set after the send call and cleared by
     * a successful 0517 reply.
     */
    public void queryAdminStatus() {
        commandBuilder.delete(0, commandBuilder.length());
        commandBuilder.append(BleCommand.commandCodes.get("获取锁端管理员状态命令"));
        sendCommand(commandBuilder.toString());
        adminQueryPending = true;
    }


    /**
     * Supplied by setLockData. syncNextPassword reads its three password lists and the 0710
     * handler reads its admin key, so it must be set before those run.
     */
    EleInfoResult.LockInfo lockData;

    // sends the 8, 6 and 5 digit passwords two at a time, padding a missing second entry with F
    public void syncNextPassword() {
        // Each call sends one pair and advances the stage before sending, so the lock's reply can
        // call this again for the next pair. With three 8-digit entries, the first call sends
        // indices 0 and 1, and the index becomes 2 while the stage stays 0. The second call sends
        // index 2 plus filler, and the index becomes 4, which is at least 3, so stage 1 starts at
        // index 0.
        if (newPwdStage == 0) {
            commandBuilder.delete(0, commandBuilder.length());
            commandBuilder.append(BleCommand.commandCodes.get("同步8位密码命令"));
            // The first entry is read outside the try, so each list must hold at least one entry
            // when its stage runs.
            commandBuilder.append(lockData.getEightDigitPwds().get(newPwdIndex).getId());
            commandBuilder.append(lockData.getEightDigitPwds().get(newPwdIndex).getPassword());
            newPwdIndex++;
            // Any exception, not only an out-of-range index, falls into the filler branch.
            try {
                commandBuilder.append(lockData.getEightDigitPwds().get(newPwdIndex).getId());
                commandBuilder.append(lockData.getEightDigitPwds().get(newPwdIndex).getPassword());
            } catch (Exception e) {
                commandBuilder.append("FFFF");
                commandBuilder.append("FFFFFFFF");
            }
            newPwdIndex++;
            if (newPwdIndex >= lockData.getEightDigitPwds().size()) {
                newPwdStage = 1;
                newPwdIndex = 0;
            }
            sendCommand(commandBuilder.toString());
        } else if (newPwdStage == 1) {
            commandBuilder.delete(0, commandBuilder.length());
            commandBuilder.append(BleCommand.commandCodes.get("同步6位密码命令"));
            commandBuilder.append(lockData.getSixDigitPwds().get(newPwdIndex).getId());
            commandBuilder.append(padTo8(lockData.getSixDigitPwds().get(newPwdIndex).getPassword()));
            newPwdIndex++;
            try {
                commandBuilder.append(lockData.getSixDigitPwds().get(newPwdIndex).getId());
                commandBuilder.append(padTo8(lockData.getSixDigitPwds().get(newPwdIndex).getPassword()));
            } catch (Exception e) {
                commandBuilder.append("FFFF");
                commandBuilder.append("FFFFFFFF");
            }
            newPwdIndex++;
            if (newPwdIndex >= lockData.getSixDigitPwds().size()) {
                newPwdStage = 2;
                newPwdIndex = 0;
            }
            sendCommand(commandBuilder.toString());
        } else if (newPwdStage == 2) {
            commandBuilder.delete(0, commandBuilder.length());
            commandBuilder.append(BleCommand.commandCodes.get("同步5位密码命令"));
            commandBuilder.append(lockData.getFiveDigitPwds().get(newPwdIndex).getId());
            commandBuilder.append(padTo8(lockData.getFiveDigitPwds().get(newPwdIndex).getPassword()));
            newPwdIndex++;
            try {
                commandBuilder.append(lockData.getFiveDigitPwds().get(newPwdIndex).getId());
                commandBuilder.append(padTo8(lockData.getFiveDigitPwds().get(newPwdIndex).getPassword()));
            } catch (Exception e) {
                commandBuilder.append("FFFF");
                commandBuilder.append("FFFFFFFF");
            }
            newPwdIndex++;
            if (newPwdIndex >= lockData.getFiveDigitPwds().size()) {
                newPwdStage = 3;
                newPwdIndex = 0;
            }
            sendCommand(commandBuilder.toString());
        } else {
            // Stage 3 ends the run: the completion command is sent and both counters return to 0,
            // so the next call starts over with the 8-digit passwords.
            sendInitComplete();
            newPwdIndex = 0;
            newPwdStage = 0;
        }
    }

    /**
     * This and the next two reads get the 30000 ms timeout in sendMessage; on success their
     * replies pass the check and flag bytes joined to onResult.
     */
    public void sendSync0430(){
        commandBuilder.delete(0, commandBuilder.length());
        commandBuilder.append("0430");
        commandBuilder.append("0050");
        sendCommand(commandBuilder.toString());
    }
    public void sendSync0420(){
        commandBuilder.delete(0, commandBuilder.length());
        commandBuilder.append("0420");
        commandBuilder.append("0050");
        sendCommand(commandBuilder.toString());
    }

    public void sendSync0410(){
        commandBuilder.delete(0, commandBuilder.length());
        commandBuilder.append("0410");
        commandBuilder.append("0050");
        sendCommand(commandBuilder.toString());
    }

    /**
     * Sent after each stored 0463 record reply, so records are read one at a time until the lock
     * answers with msg 0b.
     */
    public void sendRecordAck() {
        commandBuilder.delete(0, commandBuilder.length());
        commandBuilder.append("0463");
        sendCommand(commandBuilder.toString());
    }

    public void setScanState(int scanState) {
        this.scanState = scanState;
    }



    public int getScanState() {
        return scanState;
    }

    int sequence;
    boolean adminQueryPending;
    private final int lenX = 4;
    private final int lenY = 2;
    private final int lenZ = 4;
    List<ExpandItem1> expandItems;
    private final int lenAa = 4;
    private final int lenAb = 4;
    private final int lenAc = 2;
    private final int lenAd = 2;
    private final int lenAe = 2;
    private final int lenAf = 2;
    private final int lenAg = 2;
    private final int lenAh = 4;
    private final int lenAi = 4;
    private final int lenAj = 4;
    private final int lenAk = 4;
    private final int lenAl = 4;
    private final int lenAm = 4;
    private final int lenAn = 4;
    List<LockItem> newPwdList;
    int newPwdIndex;
    int newPwdStage;
    StringBuilder commandBuilder;


    /**
     * Resetting serialNumber forces a new handshake reply before gated commands go out to this
     * device.
     */
    public void setDevice(BleDevice device) {
        this.connectedDevice = device;
        this.serialNumber = 0;
    }

    public void setScanListener(ScanListener scanListener) {
        this.scanListener = scanListener;
    }

    public void setLockListener(LockListener lockListener) {
        this.lockListener = lockListener;
    }

    public void setConnectListener(ConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    public void setLockData(EleInfoResult.LockInfo data) {
        this.lockData = data;
    }


    LocalDataStore commandQueue;

    /**
     * A non-null address makes the scan callback connect to the matching device instead of
     * reporting devices to scanListener.
     */
    public void searchDevice(String address) {
        targetMac = address;
        checkBluetoothAndScan();
    }

    /**
     * Modes 0 to 3 pick the prefix, and any other mode sends the username with no prefix. On
     * success, replies 0211 to 0241 report deleSuc.
     */
    public void sendKeyTypeCommand(String username, int mode) {
        commandBuilder.delete(0, commandBuilder.length());
        if (mode == 0) {
            commandBuilder.append("0211");
        } else if (mode == 1) {
            commandBuilder.append("0221");
        } else if (mode == 2) {
            commandBuilder.append("0231");
        } else if (mode == 3) {
            commandBuilder.append("0241");
        }
        commandBuilder.append(username);
        sendCommand(commandBuilder.toString());
    }

    /**
     * Modes 2 and 3 add start and end times converted by PhoneMasker.timeToHex, and mode 3 also a
     * period. Replies 0610 to 0613 give OPEN_SUC or onFail.
     */
    public void sendOpenLockCommand(int mode, String numCode, String st, String et, String re) {
        commandBuilder.delete(0, commandBuilder.length());
        if (mode == 0) {
            commandBuilder.append("0610");
            commandBuilder.append(numCode);
        } else if (mode == 1) {
            commandBuilder.append("0611");
            commandBuilder.append(numCode);
        } else if (mode == 2) {
            commandBuilder.append("0612");
            commandBuilder.append(numCode);
            commandBuilder.append(PhoneMasker.timeToHex(st));
            commandBuilder.append(PhoneMasker.timeToHex(et));
        } else if (mode == 3) {
            commandBuilder.append("0613");
            commandBuilder.append(numCode);
            commandBuilder.append(PhoneMasker.timeToHex(st));
            commandBuilder.append(PhoneMasker.timeToHex(et));
            commandBuilder.append(PhoneMasker.periodToHex(re));
        }
        Log.e("tag", "开门命令");
        sendCommand(commandBuilder.toString());
    }

    /**
     * Codes come from BleCommand.commandCodes. The 0710 handler calls this with mode 0 for the
     * admin key, and sendExpandItems calls it with each item's type.
     */
    public void addKeyCommand(String numCode, int mode, String st, String et, String re) {
        commandBuilder.delete(0, commandBuilder.length());
        if (mode == 0) {
            commandBuilder.append(BleCommand.commandCodes.get("添加永久电子钥匙命令"));
            commandBuilder.append(numCode);
        } else if (mode == 1) {
            commandBuilder.append(BleCommand.commandCodes.get("添加单次电子钥匙命令"));
            commandBuilder.append(numCode);
        } else if (mode == 2) {
            commandBuilder.append(BleCommand.commandCodes.get("添加限时电子钥匙命令"));
            commandBuilder.append(numCode);
            commandBuilder.append(PhoneMasker.timeToHex(st));
            commandBuilder.append(PhoneMasker.timeToHex(et));
        } else if (mode == 3) {
            commandBuilder.append(BleCommand.commandCodes.get("添加自定义电子钥匙命令"));
            commandBuilder.append(numCode);
            commandBuilder.append(PhoneMasker.timeToHex(st));
            commandBuilder.append(PhoneMasker.timeToHex(et));
            commandBuilder.append(PhoneMasker.periodToHex(re));
        }
        sendCommand(commandBuilder.toString());
    }

    /**
     * Encrypted content carries serialNumber as its index, gets a CRC appended and is written as
     * BleCommand's data bytes; plain content is converted with HexUtil.a.
     */
    public void sendMessage(String content, Context context, boolean encrypt) {
        // commands that read a whole list from the lock get a longer timeout
        if(content.startsWith("045A") || content.startsWith("0430") || content.startsWith("0420") || content.startsWith("0410")){
            handler.postDelayed(timeoutTask, 30000L);
        }else {
            handler.postDelayed(timeoutTask, 3000L);
        }

        cn.droidlover.xdroidmvp.util.Logger.error("BlueSeach_sendMessage", "发送=" + commandCode(content) + ";serial=" + serialNumber);
        lastSentCommand = content;
        byte[] command;
        if (encrypt) {
            // Encryption needs a non-empty hex string; anything else returns before the write, so
            // serialNumber does not advance.
            if (!content.matches("^[A-Fa-f0-9]+$")) {
                return;
            }
            BleCommand password = new BleCommand.Builder().appendData(content).setIndexHex(serialNumber).build();
            Log.e("txf", "aes encrypt before: " + password.getCommand().length());
            password.encrypt();
            password.appendCrc();
            byte[] encrypted = password.getEncrypted();
            Log.e("txf", "aes encrypt after base: " + new String(ByteCodec.encode(encrypted)));
            command = password.getData();
        } else {
            command = com.clj.fastble.utils.HexUtil.a(content);
        }
        // Requires lockCharacteristic from onConnected; the service and characteristic UUIDs are
        // read from it on every write.
        com.clj.fastble.BleManager.a().a(connectedDevice,
                lockCharacteristic.getService().getUuid().toString(),
                lockCharacteristic.getUuid().toString(),
                command, new com.clj.fastble.b.j() {
            @Override
            public void a(int current, int total, byte[] justWrite) {
                cn.droidlover.xdroidmvp.util.Logger.error("onWriteSuccess", "发送成功,serial=" + serialNumber);
            }

            @Override
            public void a(BleException exception) {
                cn.droidlover.xdroidmvp.util.Logger.error("lock-write", exception.toString());
            }
        });
        // Advanced as soon as the write is handed over, without waiting for the write callback, so
        // a write reported as failed has still used its number.
        serialNumber++;
    }

    // only the command code is logged, the rest may carry key codes
    private static String commandCode(String command) {
        if (command == null || command.length() <= 4) {
            return command;
        }
        return command.substring(0, 4);
    }

    /**
     * Sets the listener before scanning so the scan's failure and connection callbacks already
     * reach it.
     */
    public void searchDeviceWithListener(String address, LockListener listener) {
        targetMac = address;
        lockListener = listener;
        checkBluetoothAndScan();
    }

    /**
     * The prefix follows compareData's length: 6 gives 0121, 5 gives 0131, and any other length
     * sends card and compareData with no prefix.
     */
    public void sendCardCommand(String card, String compareData) {
        commandBuilder.delete(0, commandBuilder.length());
        if (compareData.length() == 6) {
            commandBuilder.delete(0, commandBuilder.length());
            commandBuilder.append("0121");
        } else if (compareData.length() == 5) {
            commandBuilder.delete(0, commandBuilder.length());
            commandBuilder.append("0131");
        }
        commandBuilder.append(card);
        commandBuilder.append(compareData);
        sendCommand(commandBuilder.toString());
    }

    /**
     * Always encrypts and skips sendCommand's connection, device-id and queue checks, so callers
     * must already have a handshaken connection.
     */
    public void sendRawCommand(String cmd, boolean isWriting) {
        this.sendMessage(cmd, appContext, true);
    }

    /**
     * Writes the first key unencrypted and bypasses sendCommand; a raw reply beginning 0140 sends
     * the second key. Setting syncKeysMode first changes how the next 0516 and 0515 replies are
     * handled.
     */
    public void startSyncKeys(List<String> myKeyList) {
        syncKeysMode = true;
        keyList = myKeyList;
        sendMessage(myKeyList.get(0), null, false);
    }

    /**
     * Stores the value in notifyDone: true stops the ready callback from querying memory storage
     * automatically, and false restores the query.
     */
    public void setWaitingNotify(boolean waitingNotify) {
        this.notifyDone = waitingNotify;
    }

    /**
     * With the adapter off, the pending command is dropped so it cannot fire on a later
     * connection. Otherwise scanning starts only from the permission callback, after fine location
     * is granted.
     */
    public void checkBluetoothAndScan() {
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            cn.droidlover.xdroidmvp.util.ToastUtil.show(appContext.getString(R.string.please_open_blue));
            pendingCommand = "";
            if (lockListener != null) {
                lockListener.onFail();
            }
        } else {
            PermissionHelper.getInstance(appContext).setCallback(new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionGranted(String permission) {
                    initScanAndConnect();
                }

                @Override
                public void onPermissionDenied(String permission) {
                    if (lockListener != null) {
                        lockListener.onError("connectfail");
                    }
                }
            });
            PermissionHelper.getInstance(appContext).requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        }
    }

    /**
     * Only request code 100 is handled. A first result of 0, PackageManager.PERMISSION_GRANTED,
     * starts scanning; anything else, including an empty result array, reports connectfail and
     * opens the settings dialog.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (String permission : permissions) {
            Log.e("tag", "requestCode=" + requestCode + "=permissions=" + permission);
        }
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    initScanAndConnect();
                    break;
                }
                if (lockListener != null) {
                    lockListener.onError("connectfail");
                }
                PermissionHelper.getInstance(appContext).showSettingsDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Keyed by AppInfo's device id followed by battery, the same key pattern getBattery uses.
     */
    public void saveBattery(int battery) {
        cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(appContext).a(AppInfo.getIntence().getDevice_id() + "battery", battery);
    }

    /**
     * Builds the same bytes as sendOpenLockCommand but stores them in pendingCommand instead of
     * sending them. The 0516 handshake handler recognises the 0610 to 0613 prefixes and either
     * reports sync to lockListener or sends the command.
     */
    public void buildOpenLockCommand(int mode, String numCode, String st, String et, String re) {
        commandBuilder.delete(0, commandBuilder.length());
        if (mode == 0) {
            commandBuilder.append("0610");
            commandBuilder.append(numCode);
        } else if (mode == 1) {
            commandBuilder.append("0611");
            commandBuilder.append(numCode);
        } else if (mode == 2) {
            commandBuilder.append("0612");
            commandBuilder.append(numCode);
            commandBuilder.append(PhoneMasker.timeToHex(st));
            commandBuilder.append(PhoneMasker.timeToHex(et));
        } else if (mode == 3) {
            commandBuilder.append("0613");
            commandBuilder.append(numCode);
            commandBuilder.append(PhoneMasker.timeToHex(st));
            commandBuilder.append(PhoneMasker.timeToHex(et));
            commandBuilder.append(PhoneMasker.periodToHex(re));
        }
        Log.e("tag", "开门命令");
        pendingCommand = commandBuilder.toString();
    }

    /**
     * The handler registered at the end receives and dispatches every reply; if the data service
     * or write characteristic is not found, the method returns early and no handler is registered.
     */
    public void onConnected(final BleDevice bleDevice) {
        connectedDevice = bleDevice;
        for (BluetoothGattService service : com.clj.fastble.BleManager.a().b(bleDevice)
                .getServices()) {
            final String uuid = service.getUuid().toString().toUpperCase();
            Log.e("tag", GattUuids.DATA_SERVICE_UUID + ";" + uuid);
            // Stops at the first service whose UUID matches, ignoring case.
            if (GattUuids.DATA_SERVICE_UUID.equalsIgnoreCase(uuid)) {
                lockService = service;
                break;
            }
        }
        if (lockService == null) {
            return;
        }
        // There is no break here, so if several characteristics match, the last one wins.
        for (BluetoothGattCharacteristic characteristic : lockService.getCharacteristics()) {
            if (GattUuids.WRITE_CHARACTERISTIC_UUID.equalsIgnoreCase(characteristic.getUuid().toString().toUpperCase())) {
                lockCharacteristic = characteristic;
            }
        }
        if (lockCharacteristic == null) {
            return;
        }
        com.clj.fastble.BleManager.a().a(bleDevice,
                lockCharacteristic.getService().getUuid().toString(),
                lockCharacteristic.getUuid().toString(),
                new com.clj.fastble.b.e() {
                    @Override
                    public void a(BleException exception) {
                        cn.droidlover.xdroidmvp.util.Logger.error("yc", "bluetoothGattCharacteristicClient onNotifyFailure");
                    }

                    @Override
                    public void a(byte[] data) {
                        // Every post uses the same Runnable, so removing it cancels all queued
                        // timeouts, including those from earlier writes.
                        handler.removeCallbacks(timeoutTask);
                        lastResponseTime = System.currentTimeMillis();
                        lastNotifyTime = lastResponseTime;
                        String originData = com.clj.fastble.utils.HexUtil.c(data);
                        cn.droidlover.xdroidmvp.util.Logger.error("onCharacteristicChanged", originData);
                        // Compared on the raw hex, before the CRC split or decryption.
                        if (originData.equalsIgnoreCase("efef0100")) {
                            // the lock rejected the device key, fetch it again
                            cn.droidlover.xdroidmvp.util.Logger.error("notify", "接收失败 重新获取devicekey");
                            cryptoHelper.fetchDeviceKey();
                            if (lockListener != null) {
                                lockListener.onError("efef0100");
                            }
                            com.clj.fastble.BleManager.a().r();
                        } else if (originData.toUpperCase().startsWith("0140")) {
                            sendMessage(keyList.get(1), null, false);
                        } else {
                            // At least two bytes are needed because the last two are split off as
                            // the CRC.
                            if (data.length < 2) {
                                if (lockListener != null) {
                                    lockListener.onFail();
                                }
                                return;
                            }
                            // split CRC
                            StringBuffer sb = new StringBuffer();
                            byte[] sc = new byte[2];
                            byte[] oriData = new byte[data.length - 2];
                            System.arraycopy(data, data.length - 2, sc, 0, 2);
                            System.arraycopy(data, 0, oriData, 0, data.length - 2);
                            // decrypt data
                            byte[] result = BleDeviceKeyHelper.decrypt(oriData, BleDeviceKeyHelper.getKey());
                            // calculate and verify CRC
                            if (result != null && result.length >= 5
                                    && PacketUtils.check(PacketUtils.buildPacket(result, new byte[][]{sc}), 2)) {
                                // In the decrypted hex, characters 0-4 are the command code, 4-6
                                // msg, 6-8 checkResult and 8-10 sFlag, and the last two are the
                                // final byte; the 5-byte minimum guarantees the first four slices.
                                // Example: 05 16 00 01 00 … 1F gives cmdCode 0516, msg 00,
                                // checkResult 01 and sFlag 00.
                                String crcs = com.clj.fastble.utils.HexUtil.c(result);
                                String cmdCode = crcs.substring(0, 4);
                                String msg = crcs.substring(4, 6);
                                String checkResult = crcs.substring(6, 8);
                                String sFlag = crcs.substring(8, 10);
                                String crcWithoutOneByte = crcs.substring(crcs.length() - 2, crcs.length());
                                // sb is the decrypted hex plus the received CRC hex. The prefix
                                // tests below on sb match those on crcs, but the 0463 field
                                // offsets are read from sb.
                                sb.append(crcs);
                                sb.append(com.clj.fastble.utils.HexUtil.c(sc));
                                cn.droidlover.xdroidmvp.util.Logger.error("yc", "接收：sb=" + sb);
                                Log.e("tag", "返回=" + sb);
                                // While a queue is executing, every reply, including 0516 and
                                // 0140, is only marked on the queue before the next command is
                                // pulled, so serialNumber is not updated on this path. The listed
                                // write codes are judged by the sFlag byte and all others by msg.
                                if (commandQueue != null && commandQueue.isExecuting()) {
                                    if (cmdCode.equalsIgnoreCase("0310") ||
                                            cmdCode.equalsIgnoreCase("0330") ||
                                            cmdCode.equalsIgnoreCase("0320") ||
                                            cmdCode.equalsIgnoreCase("0340") ||
                                            cmdCode.equalsIgnoreCase("0111") ||
                                            cmdCode.equalsIgnoreCase("0121") ||
                                            cmdCode.equalsIgnoreCase("0131")) {
                                        if (sFlag.equalsIgnoreCase("00")) {
                                            commandQueue.markSuccess();
                                        } else {
                                            commandQueue.markFailure();
                                        }
                                    } else {
                                        if (msg.equalsIgnoreCase("00")) {
                                            commandQueue.markSuccess();
                                        } else {
                                            commandQueue.markFailure();
                                        }
                                    }
                                    sendCommand("");
                                } else if (!sb.toString().toUpperCase().startsWith("0140")
                                        && !sb.toString().toUpperCase().startsWith("0516")) {
                                    // 0517 answers the admin status query. Msg 00 clears
                                    // adminQueryPending; then a checkResult of 00 only shows a
                                    // toast, and any other value sends the admin password or
                                    // fingerprint confirmation.
                                    if (sb.toString().toUpperCase().startsWith("0517")) {
                                        if (msg.equals("00")) {
                                            adminQueryPending = false;
                                            if (checkResult.equalsIgnoreCase("00")) {
                                                cn.droidlover.xdroidmvp.util.ToastUtil.show("退出");
                                            } else {
                                                sendAdminPasswordCommand();
                                            }
                                        } else {
                                            if (lockListener != null) {
                                                lockListener.onError(msg);
                                            }
                                        }
                                    } else if (sb.toString().toUpperCase().startsWith("0110")
                                            || sb.toString().toUpperCase().startsWith("0120")
                                            || sb.toString().toUpperCase().startsWith("0130")) {
                                        // A success flag on a password-sync reply sends the next
                                        // pair or, after the 5-digit stage, the completion
                                        // command.
                                        if (sFlag.equalsIgnoreCase("00")) {
                                            syncNextPassword();
                                        } else {
                                            cn.droidlover.xdroidmvp.util.ToastUtil.show("同步密码失败");
                                            if (lockListener != null) {
                                                lockListener.onError(sFlag);
                                            }
                                        }
                                    } else if (sb.toString().toUpperCase().startsWith("0111")
                                            || sb.toString().toUpperCase().startsWith("0121")
                                            || sb.toString().toUpperCase().startsWith("0131")) {
                                        Log.e("tag", "1111");
                                        // Only a 0111 reply continues with the next entry of
                                        // newPwdList; 0121 and 0131 stop after reporting sys_key.
                                        if (sFlag.equalsIgnoreCase("00")) {
                                            Log.e("tag", "3333");
                                            if (lockListener != null) {
                                                lockListener.onResult("sys_key");
                                            }
                                            if (sb.toString().toUpperCase().startsWith("0111")) {
                                                sendNewPasswords(newPwdList);
                                            }
                                        } else {
                                            Log.e("tag", "2222");
                                            if (lockListener != null) {
                                                lockListener.onFail();
                                            }
                                        }
                                    } else if (sb.toString().toUpperCase().startsWith("0310")
                                            || sb.toString().toUpperCase().startsWith("0320")
                                            || sb.toString().toUpperCase().startsWith("0330")
                                            || sb.toString().toUpperCase().startsWith("0340")) {
                                        if (msg.equalsIgnoreCase("00")) {
                                            if (lockListener != null) {
                                                lockListener.onResult("");
                                            }
                                        } else {
                                            if (lockListener != null) {
                                                lockListener.onError(msg);
                                            }
                                        }
                                    } else if (sb.toString().toUpperCase().startsWith("0311")
                                            || sb.toString().toUpperCase().startsWith("0321")
                                            || sb.toString().toUpperCase().startsWith("0331")
                                            || sb.toString().toUpperCase().startsWith("0341")) {
                                        if (msg.equalsIgnoreCase("00")) {
                                            if (lockListener != null) {
                                                lockListener.onResult("");
                                            }
                                        } else {
                                            if (lockListener != null) {
                                                lockListener.onError(msg);
                                            }
                                        }
                                    } else if (cmdCode.equalsIgnoreCase("045A")) {
                                        // A successful 045A reply calls queryMemoryStorage again.
                                        if (msg.equalsIgnoreCase("00")) {
                                            queryMemoryStorage();
                                        } else {
                                            if (lockListener != null) {
                                                lockListener.onError(msg);
                                            }
                                        }
                                    } else if (cmdCode.equalsIgnoreCase("0458") || cmdCode.equalsIgnoreCase("0459")) {
                                        // Successful 0458 and 0459 replies are both followed by
                                        // setLockTime.
                                        if (msg.equalsIgnoreCase("00")) {
                                            setLockTime();
                                        } else {
                                            if (lockListener != null) {
                                                lockListener.onError(msg);
                                            }
                                        }
                                    } else if (cmdCode.equalsIgnoreCase("0518")) {
                                        if (msg.equalsIgnoreCase("00")) {
                                            queryLockConfig();
                                        } else {
                                            if (lockListener != null) {
                                                lockListener.onError(msg);
                                            }
                                        }
                                    } else if (cmdCode.equalsIgnoreCase("0515")) {
                                        // 0515 is the lock-config reply. syncKeysMode is cleared
                                        // after either branch, so only one 0515 reply takes the
                                        // key path.
                                        if (msg.equalsIgnoreCase("00")) {
                                            if (syncKeysMode) {
                                                sendSync8ByteKey(AppInfo.getIntence().getNumKey());
                                            } else {
                                                syncRfCards();
                                            }
                                            syncKeysMode = false;
                                        } else {
                                            if (lockListener != null) {
                                                lockListener.onError(msg);
                                            }
                                            cn.droidlover.xdroidmvp.util.ToastUtil.show("获取锁配置信息失败");
                                        }
                                    } else if (cmdCode.equalsIgnoreCase("0512")) {
                                        // 0512 reports only failures; a success is silent.
                                        if (!msg.equalsIgnoreCase("00") && lockListener != null) {
                                            lockListener.onError(msg);
                                        }
                                    } else if (cmdCode.equalsIgnoreCase("0141")) {
                                        if (msg.equalsIgnoreCase("00")) {
                                            syncNextPassword();
                                        } else {
                                            if (lockListener != null) {
                                                lockListener.onError(msg);
                                            }
                                        }
                                    } else if (cmdCode.equalsIgnoreCase("0456")) {
                                        // RF card ids, five per response
                                        if (msg.equalsIgnoreCase("00") && crcs.length() >= 26) {
                                            // The five ids are 4-character slices starting at
                                            // character 6, so a page needs at least 26 characters,
                                            // or 13 bytes. With rfCountLimit at 10, the first page
                                            // brings the count to 5 and reads again from offset 5,
                                            // and the second reaches 10 and moves on to passwords.
                                            // A failed or short reply also ends the RF phase.
                                            String i1 = crcs.substring(6, 10);
                                            String i2 = crcs.substring(10, 14);
                                            String i3 = crcs.substring(14, 18);
                                            String i4 = crcs.substring(18, 22);
                                            String i5 = crcs.substring(22, 26);
                                            memory.addRFIDs(i1, i2, i3, i4, i5);
                                            syncedRfCount += 5;
                                            if (syncedRfCount >= rfCountLimit) {
                                                syncPasswords();
                                            } else {
                                                syncRfCards();
                                            }
                                        } else {
                                            syncPasswords();
                                        }
                                    } else if (cmdCode.equalsIgnoreCase("0452")) {
                                        // password ids, five per response
                                        if (msg.equalsIgnoreCase("00") && crcs.length() >= 26) {
                                            // Same layout as the RF page; when the password count
                                            // reaches 10 or a page fails, fingerprint paging
                                            // begins.
                                            String i1 = crcs.substring(6, 10);
                                            String i2 = crcs.substring(10, 14);
                                            String i3 = crcs.substring(14, 18);
                                            String i4 = crcs.substring(18, 22);
                                            String i5 = crcs.substring(22, 26);
                                            memory.addKeyPswIDs(i1, i2, i3, i4, i5);
                                            syncedPasswordCount += 5;
                                            if (syncedPasswordCount >= passwordCountLimit) {
                                                syncFingerprints();
                                            } else {
                                                syncPasswords();
                                            }
                                        } else {
                                            syncFingerprints();
                                        }
                                    } else if (cmdCode.equalsIgnoreCase("0454")) {
                                        // fingerprint ids, five per response
                                        if (msg.equalsIgnoreCase("00") && crcs.length() >= 26) {
                                            // Fingerprint paging ends the chain after the count
                                            // reaches 100, which takes twenty pages, or on a
                                            // failed page. memory.isNull is set and 0b reported
                                            // only when lockListener is present.
                                            String i1 = crcs.substring(6, 10);
                                            String i2 = crcs.substring(10, 14);
                                            String i3 = crcs.substring(14, 18);
                                            String i4 = crcs.substring(18, 22);
                                            String i5 = crcs.substring(22, 26);
                                            memory.addKeyFingerIDs(i1, i2, i3, i4, i5);
                                            syncedFingerprintCount += 5;
                                            if (syncedFingerprintCount >= fingerprintCountLimit) {
                                                if (lockListener != null) {
                                                    memory.isNull = true;
                                                    lockListener.onResult("0b");
                                                }
                                            } else {
                                                syncFingerprints();
                                            }
                                        } else if (lockListener != null) {
                                            memory.isNull = true;
                                            lockListener.onResult("0b");
                                        }
                                    } else if (cmdCode.equalsIgnoreCase("0410")) {
                                        // Successful 0410 and 0420 replies pass checkResult and
                                        // sFlag joined, so 01 and 00 give 0100.
                                        if (msg.equalsIgnoreCase("00")) {
                                            if (lockListener != null) {
                                                lockListener.onResult(checkResult + sFlag);
                                            }
                                        } else {
                                            if (lockListener != null) {
                                                lockListener.onFail();
                                            }
                                        }
                                    } else if (cmdCode.equalsIgnoreCase("0420")) {
                                        if (msg.equalsIgnoreCase("00")) {
                                            if (lockListener != null) {
                                                lockListener.onResult(checkResult + sFlag);
                                            }
                                        } else {
                                            if (lockListener != null) {
                                                lockListener.onFail();
                                            }
                                        }
                                    } else if (cmdCode.equalsIgnoreCase("0513")) {
                                        // nothing to do
                                    } else if (cmdCode.equalsIgnoreCase("0514")) {
                                        // nothing to do
                                    } else if (cmdCode.equalsIgnoreCase("0210") ||
                                            cmdCode.equalsIgnoreCase("0220") ||
                                            cmdCode.equalsIgnoreCase("0230") ||
                                            cmdCode.equalsIgnoreCase("0240")) {
                                        // Both 00 and 08 count as success for adding a key, and
                                        // each success sends the next expand item, so the items go
                                        // out one per reply.
                                        if (!msg.equalsIgnoreCase("00") && !msg.equalsIgnoreCase("08")) {
                                            if (lockListener != null) {
                                                lockListener.onError(msg);
                                            }
                                        } else {
                                            if (lockListener != null) {
                                                lockListener.onResult("add_key");
                                            }
                                            sendExpandItems(expandItems);
                                        }
                                    } else if (cmdCode.equalsIgnoreCase("0211") || cmdCode.equalsIgnoreCase("0221") ||
                                            cmdCode.equalsIgnoreCase("0231") || cmdCode.equalsIgnoreCase("0241")) {
                                        if (msg.equalsIgnoreCase("00")) {
                                            if (lockListener != null) {
                                                lockListener.onResult("deleSuc");
                                            }
                                        } else {
                                            if (lockListener != null) {
                                                lockListener.onError(msg);
                                            }
                                        }
                                    } else if (cmdCode.equalsIgnoreCase("0440") || cmdCode.equalsIgnoreCase("0430")) {
                                        // 0430 and 0440 report like 0410: checkResult followed by
                                        // sFlag.
                                        if (msg.equalsIgnoreCase("00")) {
                                            if (lockListener != null) {
                                                lockListener.onResult(checkResult + sFlag);
                                            }
                                        } else if (lockListener != null) {
                                            cn.droidlover.xdroidmvp.util.Logger.error("blue,Rf", "rf添加失败:" + msg);
                                            lockListener.onError(msg);
                                        }
                                    } else if (cmdCode.equalsIgnoreCase("0431") || cmdCode.equalsIgnoreCase("0441") ||
                                            cmdCode.equalsIgnoreCase("0421") || cmdCode.equalsIgnoreCase("0411")) {
                                        if (msg.equalsIgnoreCase("00")) {
                                            if (lockListener != null) {
                                                lockListener.onResult("");
                                            }
                                        } else {
                                            if (lockListener != null) {
                                                lockListener.onError(msg);
                                            }
                                        }
                                    } else if (cmdCode.equalsIgnoreCase("0710")) {
                                        // Only success is handled; a 0710 reply with any other msg
                                        // reports nothing.
                                        if (msg.equalsIgnoreCase("00")) {
                                            // the lock has its keys: a later 0516 reply is an
                                            // ordinary one again
                                            syncKeysMode = false;
                                            cryptoHelper.syncInit();
                                            // Needs lockData with an admin key, which is sent
                                            // through sendCommand in mode 0 right after syncInit.
                                            addKeyCommand(lockData.getAdminKey().getPwd(), 0, "", "", "");
                                            if (lockListener != null) {
                                                lockListener.onResult("");
                                            }
                                        }
                                    } else if (cmdCode.equalsIgnoreCase("0610") || cmdCode.equalsIgnoreCase("0611") ||
                                            cmdCode.equalsIgnoreCase("0612") || cmdCode.equalsIgnoreCase("0613")) {
                                        cn.droidlover.xdroidmvp.util.Logger.error("yc", "开门" + cmdCode);
                                        if (msg.equalsIgnoreCase("00")) {
                                            if (lockListener != null) {
                                                lockListener.onResult("OPEN_SUC");
                                            }
                                        } else {
                                            if (lockListener != null) {
                                                lockListener.onFail();
                                            }
                                        }
                                    } else if (cmdCode.equalsIgnoreCase("0463")) {
                                        // Created lazily and kept until resetRecords, so a second
                                        // upload appends to the first list.
                                        if (recordEvent == null) {
                                            recordEvent = new AddRecordEvent();
                                        }
                                        // Record fields come from sb: characters 6-8 are the type
                                        // code, 8-16 a time converted by PhoneMasker.hexToTime,
                                        // 16-20 the key and 20-24 the state. A type code starting
                                        // with 0 becomes a RecordBean with its state; any other
                                        // becomes a MessageBean without it.
                                        if (msg.equalsIgnoreCase("00") && sb.length() >= 24) {
                                            String code = sb.substring(6, 8);
                                            String int1 = sb.substring(8, 16);
                                            String key = sb.substring(16, 20);
                                            String state = sb.substring(20, 24);
                                            if (code.startsWith("0")) {
                                                AddRecordEvent.RecordBean msg1 = new AddRecordEvent.RecordBean(code,
                                                        "" + PhoneMasker.hexToTime(int1), key, state);
                                                recordEvent.add(msg1);
                                            } else {
                                                AddRecordEvent.MessageBean msg1 = new AddRecordEvent.MessageBean(code,
                                                        "" + PhoneMasker.hexToTime(int1), key);
                                                recordEvent.add(msg1);
                                            }
                                            sendRecordAck();
                                        } else if (!msg.equalsIgnoreCase("01") && msg.equalsIgnoreCase("0b")) {
                                            cn.droidlover.xdroidmvp.util.Logger.error("UP_LOCK_MSG.size", "" + recordEvent.getSize());
                                            if (recordEvent.getSize() != 0) {
                                                if (lockListener != null) {
                                                    AppInfo.getIntence().setAddEvent(recordEvent);
                                                    lockListener.onResult("0b");
                                                }
                                            } else {
                                                if (lockListener != null) {
                                                    lockListener.onResult("0b");
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    Log.e("tag", "0516指令返回" + sb.toString());
                                    // the last byte of the reply carries the lock's serial number
                                    String t = crcWithoutOneByte.substring(crcWithoutOneByte.length() - 2,
                                            crcWithoutOneByte.length());
                                    // A final byte of 1F parses to 31, so after the increment the
                                    // next command carries serial 32.
                                    serialNumber = Integer.parseInt(t, 16);
                                    serialNumber++;
                                    cn.droidlover.xdroidmvp.util.Logger.error("yc", "接收：serial=" + serialNumber);
                                    // A decrypted 0140 reply goes on to the admin status query.
                                    if (sb.toString().toUpperCase().startsWith("0140")) {
                                        queryAdminStatus();
                                    } else if (msg.equalsIgnoreCase("00") && sb.toString().toUpperCase().startsWith("0516")
                                            && crcs.length() >= 18) {
                                        // extract battery info
                                        int battery = PhoneMasker.hexToInt(crcs.substring(16, 18));
                                        // The battery value is byte 8 of the reply, characters
                                        // 16-18, which is why the length is checked against 18.
                                        saveBattery(battery);
                                        // After the handshake, work resumes in this order: the
                                        // key-sync config query, then an unfinished queue, then
                                        // the pending command.
                                        if (syncKeysMode) {
                                            // query lock configuration
                                            queryLockConfig();
                                        } else if (commandQueue != null && !commandQueue.isFinished()) {
                                            sendCommand("");
                                        } else if (!pendingCommand.equals("")) {
                                            // Open-lock commands and the 刷新 marker first read the
                                            // three storage flags. Any flag of 01 resets the
                                            // paging counters and builds a new Memory with the
                                            // flags as statuses, parsed in base 10 so 01 becomes
                                            // 1.
                                            if (pendingCommand.startsWith("0613") ||
                                                    pendingCommand.startsWith("0610") ||
                                                    pendingCommand.startsWith("0612") ||
                                                    pendingCommand.startsWith("0611") ||
                                                    pendingCommand.equals("刷新")) {
                                                digitFlag = crcs.substring(6, 8);
                                                fingerFlag = crcs.substring(8, 10);
                                                infoFlag = crcs.substring(10, 12);
                                                if (digitFlag.equals("01") || fingerFlag.equals("01")
                                                        || infoFlag.equals("01")) {
                                                    syncedRfCount = 0;
                                                    syncedPasswordCount = 0;
                                                    syncedFingerprintCount = 0;
                                                    memory = new Memory();
                                                    memory.isNull = false;
                                                    memory.getDigitInfo().setStatus(Integer.parseInt(digitFlag));
                                                    memory.getFingerInfo().setStatus(Integer.parseInt(fingerFlag));
                                                    memory.getInfo().setStatus(Integer.parseInt(infoFlag));
                                                } else {
                                                    if (memory != null) {
                                                        memory.isNull = true;
                                                    }
                                                }
                                                // With a listener present, it receives sync and an
                                                // open command stays pending, since only 刷新 is
                                                // cleared; without a listener, the pending command
                                                // is sent now.
                                                if (lockListener != null) {
                                                    lockListener.onResult("sync");
                                                    if (pendingCommand.equals("刷新")) {
                                                        pendingCommand = "";
                                                    }
                                                } else {
                                                    String command = pendingCommand;
                                                    sendCommand(command);
                                                    pendingCommand = "";
                                                }
                                            } else {
                                                // Any other pending command is sent as soon as the
                                                // handshake succeeds, and the slot is emptied.
                                                String command = pendingCommand;
                                                sendCommand(command);
                                                pendingCommand = "";
                                            }
                                        }
                                    } else if (lockListener != null) {
                                        // A 0516 reply with a non-00 msg or fewer than 9 bytes
                                        // reports an empty error; serialNumber was still updated
                                        // above.
                                        lockListener.onError("");
                                    }
                                }
                            } else {
                                // Null, too-short or CRC-mismatched decryption results end here
                                // with a toast and onFail.
                                cn.droidlover.xdroidmvp.util.ToastUtil.show("crc不匹配");
                                if (lockListener != null) {
                                    lockListener.onFail();
                                }
                            }
                        }
                    }

                    @Override
                    public void c() {
                        cn.droidlover.xdroidmvp.util.Logger.error("yc",
                                "bluetoothGattCharacteristicClient onNotifySuccess" + notifyDone);
                        // The query goes through sendCommand, so while serialNumber is still 0 it
                        // goes out only if its code starts with 0516; otherwise it waits in
                        // pendingCommand.
                        if (!notifyDone) {
                            queryMemoryStorage();
                            notifyDone = false;
                        }
                    }
                });
    }
    /**
     * A single slot: each parking overwrites the previous content, and sendCommand, the 0516
     * handler and checkBluetoothAndScan empty it.
     */
    String pendingCommand;

    public void setPendingCommand(String pendingCommand) {
        this.pendingCommand = pendingCommand;
    }

    public String getPendingCommand() {
        return pendingCommand;
    }


    /**
     * The mode picks 0311, 0321, 0331 or 0341; on success, replies to these give onResult an empty
     * string.
     */
    public void sendUnlockCommand(String username, int mode) {
        commandBuilder.delete(0, commandBuilder.length());
        if (mode == 0) {
            commandBuilder.append("0311");
        } else if (mode == 1) {
            commandBuilder.append("0321");
        } else if (mode == 2) {
            commandBuilder.append("0331");
        } else if (mode == 3) {
            commandBuilder.append("0341");
        }
        commandBuilder.append(username);
        sendCommand(commandBuilder.toString());
    }

    /**
     * Modes 0, 1 and 3 insert a fixed two-character marker before op_key, while mode 2 uses
     * TimeUtil.buildCmdCode built from the mode, times and key. Replies 0310 to 0340 are judged by
     * msg.
     */
    public void sendSetKeyCommand(String op_key, int mode, String st, String et, String re) {
        commandBuilder.delete(0, commandBuilder.length());
        if (mode == 0) {
            commandBuilder.append("0310");
            commandBuilder.append("99");
            commandBuilder.append(op_key);
        } else if (mode == 1) {
            commandBuilder.append("0320");
            commandBuilder.append("98");
            commandBuilder.append(op_key);
        } else if (mode == 2) {
            commandBuilder.append("0330");
            commandBuilder.append(TimeUtil.buildCmdCode(mode, st, et, op_key));
            commandBuilder.append(PhoneMasker.timeToHex(st));
            commandBuilder.append(PhoneMasker.timeToHex(et));
        } else if (mode == 3) {
            commandBuilder.append("0340");
            commandBuilder.append("97");
            commandBuilder.append(op_key);
            commandBuilder.append(PhoneMasker.timeToHex(st));
            commandBuilder.append(PhoneMasker.timeToHex(et));
            commandBuilder.append(PhoneMasker.periodToHex(re));
        }
        sendCommand(commandBuilder.toString());
    }

    /**
     * Sends at most one item per call and stores the list so the 0210 to 0240 reply handler can
     * continue. expandIndex is not reset here, so a new list starts wherever the public field was
     * left.
     */
    public void sendExpandItems(List<ExpandItem1> myExpandItems) {
        if (myExpandItems != null) {
            expandItems = myExpandItems;
            if (expandIndex < expandItems.size()) {
                addKeyCommand(myExpandItems.get(expandIndex).getPwd(),
                        myExpandItems.get(expandIndex).getType(),
                        myExpandItems.get(expandIndex).getStartTime(),
                        myExpandItems.get(expandIndex).getEndTime(),
                        myExpandItems.get(expandIndex).getPeriodHex());
                expandIndex++;
            }
        }
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }



    /**
     * scanDevices runs first so the rule is applied before the scan callback is handed to the
     * manager.
     */
    public void initScanAndConnect() {
        scanDevices();
        registerScanCallback();
    }

    /**
     * Example: with a queue holding command A and an open command passed in, A is sent and the
     * open command parked. Each queue reply calls this with empty content, and when getNextCommand
     * returns null, the parked command goes out and the queue is dropped.
     */
    public void sendCommand(String content) {
        // Content starting with 0516 skips every check below and is written directly.
        if (!content.startsWith("0516")) {
            // Parking here replaces any earlier pending command.
            if (connectedDevice == null || serialNumber == 0) {
                Log.e("tag", "2222;" + serialNumber + ";" + connectedDevice);
                pendingCommand = content;
                return;
            }
            // AppInfo's current device id must equal connectedDevice.b(), or the command is
            // parked.
            if (!AppInfo.getIntence().getDevice_id().equals(connectedDevice.b())) {
                pendingCommand = content;
                return;
            }
            if (commandQueue != null) {
                String c = commandQueue.getNextCommand();
                Log.e("tag", "nextUnCmd=" + commandCode(c));
                // When the queue is empty, the pending command, if any, is sent and the queue
                // dropped; otherwise a listener gets 1 and nothing is sent. With neither a pending
                // command nor a listener, content is sent unchanged.
                if (c == null) {
                    if (!pendingCommand.equals("")) {
                        content = pendingCommand;
                        pendingCommand = "";
                        commandQueue = null;
                    } else if (lockListener != null) {
                        commandQueue = null;
                        lockListener.onResult("1");
                        return;
                    }
                } else {
                    // A queue entry of over triggers the unsynced upload, and the given content is
                    // neither sent nor parked.
                    if (c.equals("over")) {
                        cryptoHelper.uploadUnsynced();
                        return;
                    }
                    // Queued commands take priority; non-empty content waits in pendingCommand
                    // until the queue runs dry.
                    if (!content.equals("")) {
                        pendingCommand = content;
                    }
                    content = c;
                }
            }
        }
        sendRawCommand(content, true);
    }

    /**
     * Sends only the entry at newPwdCursor, and nothing once the cursor is past the end. The code
     * follows the length of the entry's numeric code: 8 gives 0111, 6 gives 0121, 5 gives 0131,
     * and other lengths send no code.
     */
    public void sendNewPasswords(List<LockItem> newPwdList) {
        newPwdSyncing = true;
        cn.droidlover.xdroidmvp.util.Logger.error("send8SysPsw", "newPwdListNum=" + newPwdCursor);
        this.newPwdList = newPwdList;
        if (newPwdCursor < newPwdList.size()) {
            commandBuilder.delete(0, commandBuilder.length());
            if (newPwdList.get(newPwdCursor).getNumCode().length() == 8) {
                commandBuilder.delete(0, commandBuilder.length());
                commandBuilder.append("0111");
            } else if (newPwdList.get(newPwdCursor).getNumCode().length() == 6) {
                commandBuilder.delete(0, commandBuilder.length());
                commandBuilder.append("0121");
            } else if (newPwdList.get(newPwdCursor).getNumCode().length() == 5) {
                commandBuilder.delete(0, commandBuilder.length());
                commandBuilder.append("0131");
            }
            commandBuilder.append(newPwdList.get(newPwdCursor).getEleCode());
            commandBuilder.append(newPwdList.get(newPwdCursor).getNumCode());
            newPwdCursor++;
            sendCommand(commandBuilder.toString());
        }

    }

    /**
     * Bypasses sendCommand's gate and queue just like sendRawCommand; the record uploads and the
     * three paging reads use it, so they go out even while a queue is set.
     */
    public void sendCommandNoRetry(String cmd) {
        sendRawCommand(cmd, true);
    }

    /**
     * Returns false when the location service is unavailable.
     */
    public boolean isGpsEnabled() {
        LocationManager lm = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        // get GPS status
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }


    /**
     * serviceUuids is null, so the conversion loop is skipped and the rule receives a null UUID
     * array along with an empty string, false and 10000L.
     */
    public void scanDevices() {
        // no service UUID filter is configured
        String[] serviceUuids = null;
        UUID[] serviceUuids2 = null;
        if (serviceUuids != null && serviceUuids.length > 0) {
            serviceUuids2 = new UUID[serviceUuids.length];
            for (int i = 0; i < serviceUuids.length; i++) {
                String name = serviceUuids[i];
                String[] components = name.split("-");
                if (components.length != 5) {
                    serviceUuids2[i] = null;
                } else {
                    serviceUuids2[i] = UUID.fromString(serviceUuids[i]);
                }
            }
        }
        com.clj.fastble.c.b scanRule = new com.clj.fastble.c.b.a()
                .a(serviceUuids2)
                .a("")
                .a(false)
                .a(10000L)
                .a();
        com.clj.fastble.BleManager.a().a(scanRule);
    }

    /**
     * Sent from the 0515 handler during key sync with AppInfo's numeric key.
     */
    public void sendSync8ByteKey(String password) {
        commandBuilder.delete(0, commandBuilder.length());
        commandBuilder.append(BleCommand.commandCodes.get("同步8字节加密密码密钥命令"));
        commandBuilder.append(password);
        sendCommand(commandBuilder.toString());
    }

    public void registerScanCallback() {
        com.clj.fastble.BleManager.a().a(new com.clj.fastble.b.i() {

            @Override
            public void a(BleDevice bleDevice) {
                Log.e("blue", "onScanning");
                if (scanListener != null) {
                    scanListener.onScanning(bleDevice);
                }
                scanState = 0;
            }

            @Override
            public void a(List<BleDevice> scanResultList) {
                Log.e("blue", "onScanFinished;scanNum=" + scanCount);
                if (scanListener != null) {
                    scanListener.onScanFinished(scanResultList, scanCount);
                }
                // Reports failure when no targeted callback matched (0) or none ran (-1); the
                // count is reset to -1 at each scan start.
                if ((scanCount == 0 || scanCount == -1) && lockListener != null) {
                    lockListener.onFail();
                }
            }

            @Override
            public void a(boolean success) {
                Log.e("blue", "onScanStarted");
                scanCount = -1;
                scanState = 1;
                if (scanListener != null) {
                    scanListener.onScanStarted(success);
                }
            }

            @Override
            public void b(BleDevice bleDevice) {
                super.b(bleDevice);
                Log.e("blue", "onLeScan");
                // Skips the device when the first entry of the manager's o() list has the same g()
                // value as this device.
                if ((com.clj.fastble.BleManager.a().o().size() == 0) ||
                        (com.clj.fastble.BleManager.a().o().size() > 0 && com.clj.fastble
                                .BleManager.a().o().get(0).g() != bleDevice
                                .g())) {
                    if (targetMac != null) {
                        Log.e("blue", "onLeScan1");
                        // Reset to 0 on every targeted callback before comparing, so the count at
                        // scan end reflects the most recent callback.
                        scanCount = 0;
                        SparseArray<byte[]> manu = BleScanParser.parseFromBytes(bleDevice.h()).getManufacturerSpecificData();
                        if (manu == null || manu.size() == 0) {
                            return;
                        }
                        byte[] by = manu.valueAt(0);
                        String temp = com.clj.fastble.utils.HexUtil.c(by);
                        Log.e("search", "temp=" + temp);
                        // More than 12 characters are required before the address slice is taken.
                        if (temp == null || temp.length() <= 12) {
                            return;
                        }
                        // the first six bytes of the manufacturer data hold the lock's address
                        String str1 = temp.substring(0, 12);
                        Log.e("search", "1;" + targetMac + ";str1=" + str1);
                        if (str1.equals(targetMac)) {
                            scanState = 1;
                            Log.e("search", "2");
                            scanCount++;
                            bleDevice.a(temp);
                            bleDevice.b(str1);
                            // Characters 12-14 are parsed in base 10, so they must be decimal
                            // digits.
                            bleDevice.a(Integer.parseInt(temp.substring(12, 14)));
                            com.clj.fastble.BleManager.a().r();
                            connect(bleDevice);
                            com.clj.fastble.BleManager.a().j();
                        }
                    } else {
                        if (scanListener != null) {
                            scanListener.onDeviceFound(bleDevice);
                        }
                    }
                }
            }

        });

    }

    /**
     * On success, 0431 replies report an empty result.
     */
    public void sendPasswordChange(String originPwd) {
        commandBuilder.delete(0, commandBuilder.length());
        commandBuilder.append("0431");
        commandBuilder.append(originPwd);
        sendCommand(commandBuilder.toString());
    }

    public BleDevice getDevice() {
        return connectedDevice;
    }

    /**
     * On success, 0421 replies report an empty result through the shared 0411 to 0441 handler.
     */
    public void sendFingerprintCommand(String numKey) {
        commandBuilder.delete(0, commandBuilder.length());
        commandBuilder.append("0421");
        commandBuilder.append(numKey);
        sendCommand(commandBuilder.toString());
    }

    /**
     * Same reply handling as sendFingerprintCommand, under code 0411.
     */
    public void sendCmd0411(String numKey) {
        commandBuilder.delete(0, commandBuilder.length());
        commandBuilder.append("0411");
        commandBuilder.append(numKey);
        sendCommand(commandBuilder.toString());
    }

    /**
     * Pads or truncates to eight characters: 123456 becomes 123456FF, 12345 becomes 12345FFF, and
     * a nine-character input keeps only its first eight.
     */
    public String padTo8(String s) {
        return new StringBuffer().append(s).append("FFFFFFFF").substring(0, 8);
    }


    public void clearTargetMac() {
        targetMac = null;
    }

    /**
     * Reads with the key pattern saveBattery writes, passing -1 as the second argument.
     */
    public int getBattery(String deviceId) {
        return cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(appContext).b(deviceId + "battery", -1);
    }

    // re-reads the lock's memory storage
    public void refresh() {
        queryMemoryStorage();
    }

    /**
     * commandQueue must be set. Once execution is off, replies are dispatched normally instead of
     * being marked, and sendCommand("") still pulls the queue's next command.
     */
    public void cancelCommand() {
        commandQueue.setExecuting(false);
        sendCommand("");
    }

    /**
     * Forwards onReset to lockListener, if one is set.
     */
    public void notifyReady() {
        if (lockListener != null) {
            lockListener.onReset();
        }
    }

    public boolean isBusy() {
        return busy;
    }

    public LocalDataStore getCommandQueue() {
        return commandQueue;
    }

    /**
     * Appends the current Unix time in seconds, converted by PhoneMasker.timeToHex, then 01. When
     * no device is connected it is skipped entirely, not parked.
     */
    public void queryMemoryStorage() {
        commandBuilder.delete(0, commandBuilder.length());
        commandBuilder.append(BleCommand.commandCodes.get("获取锁内存储信息"));
        commandBuilder.append(PhoneMasker.timeToHex("" + System.currentTimeMillis() / 1000L));
        commandBuilder.append("01");
        Log.e("tag", "getLockMemoryStorage");
        if (connectedDevice != null) {
            sendCommand(commandBuilder.toString());
        }
    }

    public void sendInitComplete() {
        commandBuilder.delete(0, commandBuilder.length());
        commandBuilder.append(BleCommand.commandCodes.get("初始化完成"));
        sendCommand(commandBuilder.toString());
    }

    /**
     * Uses the ungated path, so it goes out even before serialNumber is set.
     */
    public void uploadUnlockRecords() {
        commandBuilder.delete(0, commandBuilder.length());
        commandBuilder.append(BleCommand.commandCodes.get("上传开锁记录命令"));
        sendCommandNoRetry(commandBuilder.toString());
    }

    public void uploadOperationRecords() {
        commandBuilder.delete(0, commandBuilder.length());
        commandBuilder.append(BleCommand.commandCodes.get("上传操作记录"));
        sendCommandNoRetry(commandBuilder.toString());
    }

    /**
     * The offset is syncedRfCount converted by PhoneMasker.intToHex and followed by 03; the
     * password and fingerprint reads append 05 instead.
     */
    public void syncRfCards() {
        commandBuilder.delete(0, commandBuilder.length());
        commandBuilder.append(BleCommand.commandCodes.get("同步锁端RF卡"));
        commandBuilder.append(PhoneMasker.intToHex(syncedRfCount));
        commandBuilder.append("03");
        sendCommandNoRetry(commandBuilder.toString());
    }

    public void syncPasswords() {
        commandBuilder.delete(0, commandBuilder.length());
        commandBuilder.append(BleCommand.commandCodes.get("同步锁端密码命令"));
        commandBuilder.append(PhoneMasker.intToHex(syncedPasswordCount));
        commandBuilder.append("05");
        sendCommandNoRetry(commandBuilder.toString());
    }

    public void syncFingerprints() {
        commandBuilder.delete(0, commandBuilder.length());
        commandBuilder.append(BleCommand.commandCodes.get("同步锁端指纹命令"));
        commandBuilder.append(PhoneMasker.intToHex(syncedFingerprintCount));
        commandBuilder.append("05");
        sendCommandNoRetry(commandBuilder.toString());
    }

    /**
     * Sent after a successful 0458 or 0459 reply; no time bytes are appended here.
     */
    public void setLockTime() {
        commandBuilder.delete(0, commandBuilder.length());
        commandBuilder.append(BleCommand.commandCodes.get("设置锁端时间"));
        sendCommand(commandBuilder.toString());
    }

    public void confirmAdminPassword() {
        commandBuilder.delete(0, commandBuilder.length());
        commandBuilder.append(BleCommand.commandCodes.get("确认管理员密码命令"));
        sendCommand(commandBuilder.toString());
    }

    public void confirmAdminFingerprint() {
        commandBuilder.delete(0, commandBuilder.length());
        commandBuilder.append(BleCommand.commandCodes.get("确认管理员指纹命令"));
        sendCommand(commandBuilder.toString());
    }

    /**
     * onDeviceFound is used only for untargeted scans; targeted scans connect instead.
     */
    public interface ScanListener {
        void onScanning(BleDevice bleDevice);
        void onScanStarted(boolean success);
        void onScanFinished(List<BleDevice> lst, int num);
        void onDeviceFound(BleDevice device);
    }

    /**
     * onResult receives string tags chosen per reply: sync, sys_key, add_key, deleSuc, OPEN_SUC,
     * 0b, 1, an empty string, or the check and flag bytes joined. onError receives a msg or flag
     * byte, connectfail, efef0100 or an empty string.
     */
    public interface LockListener {
        void onError(String error);
        void onResult(String data);
        void onFail();
        void onReset();
    }

    /**
     * onConnected fires after onConnected(BleDevice) has looked up the characteristic, and
     * onDisconnected after serialNumber and connectedDevice are cleared.
     */
    public interface ConnectListener {
        void onConnected();
        void onDisconnected();
        void onConnectFailed();
    }

    /**
     * Called only by the reply timeout, with a fixed message.
     */
    public interface ErrorListener {
        void error(String msg);
    }
}
