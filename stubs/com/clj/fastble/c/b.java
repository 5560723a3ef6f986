// Stand-in for FastBle's scan rule under its renamed name (com.clj.fastble, not served by any
// registry): which advertisements a scan reports, and for how long it runs.
package com.clj.fastble.c;

import java.util.UUID;

public class b {

    private final UUID[] serviceUuids;
    private final String deviceMac;
    /** Kept as given: this stand-in has no scan-and-connect. */
    private final boolean autoConnect;
    private final long scanTimeOut;

    private b(a builder) {
        this.serviceUuids = builder.serviceUuids;
        this.deviceMac = builder.deviceMac;
        this.autoConnect = builder.autoConnect;
        this.scanTimeOut = builder.scanTimeOut;
    }

    /** Only devices advertising one of these services; null or empty for any. */
    public UUID[] getServiceUuids() {
        return serviceUuids;
    }

    /** Only the device with this MAC; null or empty for any. */
    public String getDeviceMac() {
        return deviceMac;
    }

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class a {

        private UUID[] serviceUuids;
        private String deviceMac;
        private boolean autoConnect;
        private long scanTimeOut = 10000;

        public a a(UUID[] serviceUuids) {
            this.serviceUuids = serviceUuids;
            return this;
        }

        public a a(String deviceMac) {
            this.deviceMac = deviceMac;
            return this;
        }

        public a a(boolean autoConnect) {
            this.autoConnect = autoConnect;
            return this;
        }

        public a a(long scanTimeOut) {
            this.scanTimeOut = scanTimeOut;
            return this;
        }

        public b a() {
            return new b(this);
        }
    }
}
