// Stand-in for the Bluetooth lock itself (no such device can be had here): a plain lock in the
// same process, reached only through the FastBle stand-in's scan, connect, write and notify. It
// advertises its id and use state, exposes the GATT service and characteristic the app looks for,
// and answers each command in the app's own framing. It keeps what it is sent (its device key, the
// passwords, fingerprints and cards enrolled on it, the doors it opened), so later queries see it, and
// does nothing else.
//
// Settings (system properties, read when the lock is first reached):
//   lock.id          12 hex characters, the lock's address and id. Without it no lock is in range.
//   lock.name        the advertised name (none when unset).
//   lock.initialised true when the lock starts initialised; lock.deviceKey is then its AES key
//                    (32 hex). An uninitialised lock learns its key from the app's raw 0140 command.
//   lock.battery     battery level in percent that the lock reports (100 when unset); at 20 or
//                    less each open also records a low-battery alarm.
//   lock.enrolment   read at each enrolment of a password, fingerprint or card: what the person at
//                    the lock does. Unset: it is entered and enrolled. "failed": the lock cannot
//                    take it and answers with a failure status. "none": nobody comes, and the lock
//                    never answers.
package com.solretro.lock;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.clj.fastble.utils.HexUtil;
import com.solretro.bluetooth.util.ble.BleCommand;
import com.solretro.bluetooth.util.ble.GattUuids;
import com.solretro.bluetooth.util.ble.PacketUtils;
import com.solretro.bluetooth.util.ble.crypto.BleDeviceKeyHelper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class PlainLock {

    /** Bluetooth SIG company identifier 0xFFFF, the one reserved for tests. */
    private static final int COMPANY_ID = 0xFFFF;
    private static final int BLOCK_SIZE = 16;
    private static final String SUCCESS = "00";
    /** Raw reply to a frame the lock cannot decrypt with its key. */
    private static final String KEY_REJECTED = "efef0100";
    /** Status of a record upload when the lock has no record left. */
    private static final String NO_MORE_RECORDS = "0b";
    /** Record code of a door opened over Bluetooth. */
    private static final String BLUETOOTH_OPEN = "01";
    /** Message code of the low-battery alarm, and the level (percent) from which it is raised. */
    private static final String LOW_BATTERY_ALARM = "13";
    private static final int LOW_BATTERY = 20;
    /** A sync reply carries five 2-byte ids; an empty place is 0000. */
    private static final int IDS_PER_REPLY = 5;
    private static final String NO_ID = "0000";
    /** Status of an enrolment the lock could not complete. */
    private static final String ENROL_FAILED = "01";

    private static PlainLock inRange;

    private final String id;
    private final String name;
    private final int battery;
    private boolean initialised;
    private byte[] deviceKey;
    private String numKey;
    /** The serial number of the last encrypted command. */
    private int serial;
    private final Slots passwords = new Slots();
    private final Slots fingerprints = new Slots();
    private final Slots cards = new Slots();
    /** Unlock records not yet uploaded, oldest first: record code, time, key and state (hex). */
    private final List<String> records = new ArrayList<>();
    /** The commands it was sent, decrypted (code, data and padding, without the serial), oldest first. */
    private final List<String> received = new ArrayList<>();

    private PlainLock(String id) {
        this.id = id.toLowerCase(Locale.ROOT);
        this.name = System.getProperty("lock.name");
        this.battery = Integer.parseInt(System.getProperty("lock.battery", "100"));
        this.initialised = Boolean.parseBoolean(System.getProperty("lock.initialised", "false"));
        if (initialised) {
            this.deviceKey = HexUtil.a(System.getProperty("lock.deviceKey"));
        }
    }

    /**
     * The lock that the lock.* settings describe, or null when lock.id is unset. The same lock is
     * returned while lock.id stays the same, so it keeps its state from one connection to the next.
     */
    public static synchronized PlainLock inRange() {
        String id = System.getProperty("lock.id");
        if (id == null || !id.matches("[0-9A-Fa-f]{12}")) {
            inRange = null;
        } else if (inRange == null || !inRange.id.equalsIgnoreCase(id)) {
            inRange = new PlainLock(id);
        }
        return inRange;
    }

    public String getName() {
        return name;
    }

    /**
     * The lock's Bluetooth address: its 6-byte id.
     */
    public String getMac() {
        StringBuilder mac = new StringBuilder();
        for (int i = 0; i < id.length(); i += 2) {
            if (i > 0) {
                mac.append(':');
            }
            mac.append(id.substring(i, i + 2).toUpperCase(Locale.ROOT));
        }
        return mac.toString();
    }

    /**
     * The commands the lock was sent so far (see received), such as a key added or deleted on it.
     */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    public synchronized boolean isInitialised() {
        return initialised;
    }

    public UUID getServiceUuid() {
        return UUID.fromString(GattUuids.DATA_SERVICE_UUID);
    }

    /**
     * The advertisement: flags, the name, the 16-bit service UUID, then the manufacturer data:
     * the 6-byte id, the use state (01 initialised, 00 not) and two reserved bytes.
     */
    public synchronized byte[] getScanRecord() {
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        addStructure(record, 0x01, new byte[]{0x06});
        if (name != null) {
            addStructure(record, 0x09, name.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        int shortUuid = (int) (getServiceUuid().getMostSignificantBits() >>> 32) & 0xFFFF;
        addStructure(record, 0x03, new byte[]{(byte) shortUuid, (byte) (shortUuid >> 8)});
        byte[] manufacturer = PacketUtils.buildPacket(
                new byte[]{(byte) COMPANY_ID, (byte) (COMPANY_ID >> 8)},
                HexUtil.a(id), new byte[]{(byte) (initialised ? 1 : 0)}, new byte[2]);
        addStructure(record, 0xFF, manufacturer);
        return record.toByteArray();
    }

    private static void addStructure(ByteArrayOutputStream record, int type, byte[] data) {
        record.write(data.length + 1);
        record.write(type);
        record.write(data, 0, data.length);
    }

    /**
     * A new set of the lock's GATT services, as a connection discovers them: the data service
     * with its write/notify characteristic.
     */
    public List<BluetoothGattService> getServices() {
        BluetoothGattService service = new BluetoothGattService(getServiceUuid(),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
                UUID.fromString(GattUuids.WRITE_CHARACTERISTIC_UUID),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(UUID.fromString(GattUuids.CLIENT_CONFIG_UUID),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        return Collections.singletonList(service);
    }

    /**
     * True when the lock has this characteristic in this service.
     */
    public boolean hasCharacteristic(String serviceUuid, String characteristicUuid) {
        return GattUuids.DATA_SERVICE_UUID.equalsIgnoreCase(serviceUuid)
                && GattUuids.WRITE_CHARACTERISTIC_UUID.equalsIgnoreCase(characteristicUuid);
    }

    /**
     * Takes one frame written to the characteristic and returns the notifications the lock sends
     * back, in order.
     * <p>
     * An encrypted frame is AES(16 plain bytes) followed by the 2-byte CRC of the plain bytes; the
     * plain bytes are the command, F padding and the serial number in the last byte. A frame that
     * does not decrypt under the lock's key is read as one of the raw init commands (0140 + device
     * key, 0141 + number key); anything else is rejected with efef0100.
     */
    public synchronized List<byte[]> write(byte[] frame) {
        List<byte[]> replies = new ArrayList<>();
        byte[] plain = decrypt(frame);
        if (plain != null) {
            serial = plain[BLOCK_SIZE - 1] & 0xFF;
            received.add(HexUtil.c(plain).toUpperCase(Locale.ROOT).substring(0, 2 * BLOCK_SIZE - 2));
            String reply = answer(HexUtil.c(plain).toUpperCase(Locale.ROOT));
            if (reply != null) {
                replies.add(encrypt(reply));
            }
            return replies;
        }
        String raw = HexUtil.c(frame);
        raw = raw == null ? "" : raw.toUpperCase(Locale.ROOT);
        if (raw.startsWith("0140") && raw.length() == 4 + 2 * BLOCK_SIZE) {
            deviceKey = HexUtil.a(raw.substring(4));
            replies.add(HexUtil.a("0140" + SUCCESS));
        } else if (raw.startsWith("0141") && deviceKey != null) {
            numKey = raw.substring(4);
            replies.add(encrypt("0141" + SUCCESS));
        } else {
            replies.add(HexUtil.a(KEY_REJECTED));
        }
        return replies;
    }

    private byte[] decrypt(byte[] frame) {
        if (deviceKey == null || frame == null || frame.length != BLOCK_SIZE + PacketUtils.CRC_LENGTH) {
            return null;
        }
        byte[] cipherText = new byte[BLOCK_SIZE];
        byte[] crc = new byte[PacketUtils.CRC_LENGTH];
        System.arraycopy(frame, 0, cipherText, 0, BLOCK_SIZE);
        System.arraycopy(frame, BLOCK_SIZE, crc, 0, crc.length);
        byte[] plain = BleDeviceKeyHelper.decrypt(cipherText, deviceKey);
        if (plain == null || !PacketUtils.check(PacketUtils.buildPacket(plain, crc), PacketUtils.CRC_LENGTH)) {
            return null;
        }
        return plain;
    }

    /**
     * The reply frame for content: padded and numbered the way the app builds its commands, then
     * encrypted with the lock's key and followed by the CRC of the plain bytes.
     */
    private byte[] encrypt(String content) {
        byte[] plain = new BleCommand.Builder().appendData(content).setIndexHex(serial).build().getCommandBytes();
        return PacketUtils.buildPacket(BleDeviceKeyHelper.encrypt(plain, deviceKey), PacketUtils.checksum(plain));
    }

    /**
     * The plain reply to one decrypted command (32 hex characters, the last two the serial): the
     * command code, a status byte and the command's result; null when it does not answer.
     */
    private String answer(String command) {
        String code = command.substring(0, 4);
        // the command's own data: without the serial and the F padding
        String data = command.substring(4, command.length() - 2).replaceAll("F+$", "");
        switch (code) {
            case "0516":
                // flags for passwords, fingerprints and cards changed since their last sync, then
                // two bytes the app does not read, then the battery level
                return code + SUCCESS + passwords.flag() + fingerprints.flag() + cards.flag()
                        + "FFFF" + String.format(Locale.ROOT, "%02X", battery);
            case "0410":
                return enrol(code, passwords);
            case "0420":
                return enrol(code, fingerprints);
            case "0430":
            case "0440":
                return enrol(code, cards);
            case "0411":
                passwords.remove(command.substring(4, 8));
                return code + SUCCESS;
            case "0421":
                fingerprints.remove(command.substring(4, 8));
                return code + SUCCESS;
            case "0431":
            case "0441":
                cards.remove(command.substring(4, 8));
                return code + SUCCESS;
            case "0450":
                passwords.clear();
                return code + SUCCESS;
            case "0451":
                fingerprints.clear();
                return code + SUCCESS;
            case "0452":
                return code + SUCCESS + passwords.read(offset(data));
            case "0454":
                return code + SUCCESS + fingerprints.read(offset(data));
            case "0456":
                return code + SUCCESS + cards.read(offset(data));
            case "0610":
            case "0611":
            case "0612":
            case "0613":
                // opens, and keeps a record of it under the key that was used
                records.add(BLUETOOTH_OPEN + String.format(Locale.ROOT, "%08X", System.currentTimeMillis() / 1000)
                        + command.substring(4, 8) + "0000");
                if (battery <= LOW_BATTERY) {
                    // a low battery raises an alarm message with each open (message codes don't
                    // start with 0)
                    records.add(LOW_BATTERY_ALARM + String.format(Locale.ROOT, "%08X", System.currentTimeMillis() / 1000)
                            + NO_ID + "0000");
                }
                return code + SUCCESS + SUCCESS + SUCCESS;
            case "0463":
                // one record at a time, each asked for again once the app has it
                return records.isEmpty() ? code + NO_MORE_RECORDS : code + SUCCESS + records.remove(0);
            case "0710":
                initialised = true;
                return code + SUCCESS;
            default:
                // status, then a check result and a flag of success
                return code + SUCCESS + SUCCESS + SUCCESS;
        }
    }

    /**
     * The answer to an enrol command, as the person at the lock lets it end (lock.enrolment).
     */
    private static String enrol(String code, Slots slots) {
        String outcome = System.getProperty("lock.enrolment", "");
        if (outcome.equals("none")) {
            return null;
        }
        if (outcome.equals("failed")) {
            return code + ENROL_FAILED;
        }
        return code + SUCCESS + slots.enrol();
    }

    /**
     * A sync query's data is the offset of the first id, then a one-byte count.
     */
    private static int offset(String data) {
        if (data.length() <= 2) {
            return 0;
        }
        return Integer.parseInt(data.substring(0, data.length() - 2), 16);
    }

    /**
     * The ids enrolled on the lock for one kind (passwords, fingerprints or cards): 4 hex each,
     * the lowest free slot from 0001 up, and whether they changed since they were last read.
     */
    private static class Slots {
        private final List<String> ids = new ArrayList<>();
        private boolean changed;

        String enrol() {
            int slot = 1;
            while (ids.contains(String.format(Locale.ROOT, "%04x", slot))) {
                slot++;
            }
            String newId = String.format(Locale.ROOT, "%04x", slot);
            ids.add(newId);
            changed = true;
            return newId;
        }

        void remove(String id) {
            if (ids.remove(id.toLowerCase(Locale.ROOT))) {
                changed = true;
            }
        }

        void clear() {
            if (!ids.isEmpty()) {
                ids.clear();
                changed = true;
            }
        }

        String read(int offset) {
            changed = false;
            StringBuilder reply = new StringBuilder();
            for (int i = offset; i < offset + IDS_PER_REPLY; i++) {
                reply.append(i < ids.size() ? ids.get(i) : NO_ID);
            }
            return reply.toString();
        }

        String flag() {
            return changed ? "01" : "00";
        }
    }
}
