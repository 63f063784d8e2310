// Stand-in for the Tencent location SDK (com.tencent.map.geolocation.TencentLocationRequest): how
// often updates come.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    private long interval = 10000L;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    /** Milliseconds between updates. */
    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    long getInterval() {
        return interval;
    }
}
