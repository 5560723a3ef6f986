package com.solretro.bluetooth.util.ble;

import android.util.Log;

import com.solretro.bluetooth.home.model.UnSyncDateModel;
import com.solretro.bluetooth.util.PhoneMasker;
import com.solretro.bluetooth.util.TimeUtil;
import com.solretro.bluetooth.util.ble.event.LockItem;
import com.solretro.bluetooth.util.ble.event.SyncAddEleLockModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 远程未同步数据的指令队列.
 * <p>
 * setUnsyncData takes the server's pending lock changes (app/getUnsyncData) and lines them up:
 * the ele keys and num passwords to delete first, then those to add. getNextCommand hands out the
 * lock command of the current entry, the same one again on every call, until the lock's reply
 * settles it through markSuccess (status 1) or markFailure (status 2); the next entry follows.
 * After the last entry it answers "over", and BleLockController has SyncClient report the
 * statuses (app/syncUnsyncData, built from UnsyncDataBean's get*StrList). saveSyncResult then
 * queues the codes of the new items the server returns (0111/0121/0131 by code length, as
 * BleLockController.sendNewPasswords sends them). Once those are settled too, getNextCommand
 * answers null: the queue is finished. setExecuting(false) cancels it.
 * <p>
 * isExecuting is true only while a queued command is out, so replies that come before the first
 * one (the 0516 reply after connecting) still reach BleLockController's normal handlers.
 */
public class LocalDataStore {

    private static final int STATUS_SUCCESS = 1;
    private static final int STATUS_FAILURE = 2;

    private static LocalDataStore instance;

    private UnSyncDateModel.UnsyncDataBean unsyncData;
    private final List<UnSyncDateModel.baseUnSync> entries = new ArrayList<>();
    private int entryIndex;
    private final List<LockItem> newItems = new ArrayList<>();
    private int newItemIndex;
    private boolean resultSaved;
    private boolean executing;
    private boolean finished;

    private LocalDataStore() {
    }

    public static LocalDataStore getInstance() {
        if (instance == null) {
            instance = new LocalDataStore();
        }
        return instance;
    }

    /**
     * Starts a new queue from the server's pending changes, dropping any earlier one.
     */
    public void setUnsyncData(UnSyncDateModel.UnsyncDataBean unsyncData) {
        this.unsyncData = unsyncData;
        entries.clear();
        addAll(unsyncData.getDelEleList());
        addAll(unsyncData.getDelNumList());
        addAll(unsyncData.getAddEleList());
        addAll(unsyncData.getAddNumList());
        entryIndex = 0;
        newItems.clear();
        newItemIndex = 0;
        resultSaved = false;
        executing = false;
        finished = false;
    }

    private void addAll(List<? extends UnSyncDateModel.baseUnSync> list) {
        if (list != null) {
            entries.addAll(list);
        }
    }

    /**
     * The pending changes, with the status each entry got on the lock.
     */
    public UnSyncDateModel.UnsyncDataBean getUnsyncedData() {
        return unsyncData;
    }

    /**
     * Keeps the new items of app/syncUnsyncData; their codes go to the lock next.
     */
    public void saveSyncResult(SyncAddEleLockModel result) {
        newItems.clear();
        newItemIndex = 0;
        if (result.getNewEleList() != null) {
            newItems.addAll(result.getNewEleList());
        }
        if (result.getNewNumList() != null) {
            newItems.addAll(result.getNewNumList());
        }
        resultSaved = true;
    }

    /**
     * The command for the current entry, "over" when the lock part is done and the result must be
     * reported, or null once the queue is finished.
     */
    public String getNextCommand() {
        if (finished) {
            return null;
        }
        while (entryIndex < entries.size()) {
            String command = buildCommand(entries.get(entryIndex));
            if (command != null) {
                executing = true;
                return command;
            }
            // an entry that cannot be written to the lock counts as failed
            entries.get(entryIndex).setStatus(STATUS_FAILURE);
            entryIndex++;
        }
        if (!resultSaved) {
            executing = false;
            return "over";
        }
        while (newItemIndex < newItems.size()) {
            String command = buildNewItemCommand(newItems.get(newItemIndex));
            if (command != null) {
                executing = true;
                return command;
            }
            newItemIndex++;
        }
        executing = false;
        finished = true;
        return null;
    }

    public boolean isExecuting() {
        return executing;
    }

    /**
     * false stops the queue: getNextCommand answers null from then on.
     */
    public void setExecuting(boolean executing) {
        this.executing = executing;
        if (!executing) {
            finished = true;
        }
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * The lock accepted the command that is out.
     */
    public void markSuccess() {
        settle(STATUS_SUCCESS);
    }

    /**
     * The lock refused the command that is out.
     */
    public void markFailure() {
        settle(STATUS_FAILURE);
    }

    private void settle(int status) {
        if (!executing) {
            return;
        }
        executing = false;
        if (entryIndex < entries.size()) {
            entries.get(entryIndex).setStatus(status);
            entryIndex++;
        } else if (newItemIndex < newItems.size()) {
            Log.e("tag", "newItem " + newItemIndex + " status=" + status);
            newItemIndex++;
        }
    }

    /**
     * The same commands the screens send for one key or password: delete ele key 02x1 + key,
     * delete num password 03x1 + key, add ele key 02x0 + pwd, add num password 03x0 + code prefix
     * + pwd; timed and custom ones (type 2 and 3) add start and end time, custom ones the period.
     */
    private String buildCommand(UnSyncDateModel.baseUnSync entry) {
        int type = entry.getType();
        if (type < 0 || type > 3) {
            return null;
        }
        StringBuilder command = new StringBuilder();
        if (entry instanceof UnSyncDateModel.UnsyncDataBean.DelEleListBean) {
            if (entry.getKey() == null) {
                return null;
            }
            command.append(BleCommand.deleteKeyCodes[type]);
            command.append(entry.getKey());
        } else if (entry instanceof UnSyncDateModel.UnsyncDataBean.DelNumListBean) {
            if (entry.getKey() == null) {
                return null;
            }
            command.append(BleCommand.deletePasswordCodes[type]);
            command.append(entry.getKey());
        } else if (entry instanceof UnSyncDateModel.UnsyncDataBean.AddEleListBean) {
            UnSyncDateModel.UnsyncDataBean.AddEleListBean add = (UnSyncDateModel.UnsyncDataBean.AddEleListBean) entry;
            if (add.getPwd() == null) {
                return null;
            }
            command.append(BleCommand.addKeyCodes[type]);
            command.append(add.getPwd());
            appendTimes(command, type, add.getStartTime(), add.getEndTime(), add.getPeriodHex());
        } else if (entry instanceof UnSyncDateModel.UnsyncDataBean.AddNumListBean) {
            UnSyncDateModel.UnsyncDataBean.AddNumListBean add = (UnSyncDateModel.UnsyncDataBean.AddNumListBean) entry;
            if (add.getPwd() == null) {
                return null;
            }
            command.append(BleCommand.addPasswordCodes[type]);
            command.append(TimeUtil.buildCmdCode(type, add.getStartTime(), add.getEndTime(), add.getPwd()));
            appendTimes(command, type, add.getStartTime(), add.getEndTime(), add.getPeriodHex());
        } else {
            return null;
        }
        return command.toString();
    }

    private void appendTimes(StringBuilder command, int type, String st, String et, String periodHex) {
        if (type == 2 || type == 3) {
            command.append(PhoneMasker.timeToHex(st));
            command.append(PhoneMasker.timeToHex(et));
        }
        if (type == 3) {
            command.append(PhoneMasker.periodToHex(periodHex));
        }
    }

    private String buildNewItemCommand(LockItem item) {
        String numCode = item.getNumCode();
        if (numCode == null || item.getEleCode() == null) {
            return null;
        }
        String code;
        if (numCode.length() == 8) {
            code = "0111";
        } else if (numCode.length() == 6) {
            code = "0121";
        } else if (numCode.length() == 5) {
            code = "0131";
        } else {
            return null;
        }
        return code + item.getEleCode() + numCode;
    }
}
