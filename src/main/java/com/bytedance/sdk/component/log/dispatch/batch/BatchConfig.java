/*
 * Holds two batch limits, validated at construction so the send count is never below the cache
 * count; static factories build common presets.
 */
package com.bytedance.sdk.component.log.dispatch.batch;

public class BatchConfig {
    public int getMaxCacheCount() {
        return maxCacheCount;
    }

    public int getAtMostBatchSendCount() {
        return atMostBatchSendCount;
    }

    private int maxCacheCount;
    private int atMostBatchSendCount;

    // maxCacheTimeMillis is accepted but not stored.
    BatchConfig(int maxCacheCount, int atMostBatchSendCount, long maxCacheTimeMillis) {

        // For example, create(50, 20, x) throws IllegalStateException, while equal values such as
        // (10, 10) pass.
        if (atMostBatchSendCount < maxCacheCount) {
            throw new IllegalStateException("atMostBatchSendCount should meet a condition (atMostBatchSendCount >= maxCacheCount)");
        }
        this.maxCacheCount = maxCacheCount;
        this.atMostBatchSendCount = atMostBatchSendCount;
    }

    public static BatchConfig create(int maxCacheCount, int atMostBatchSendCount, long maxCacheTimeMillis){
        return new BatchConfig(maxCacheCount, atMostBatchSendCount, maxCacheTimeMillis);
    }

    /**
     * Both presets use 1 and 100 and differ only in the ignored time argument, so they build equal
     * limits.
     */
    public static BatchConfig createDefault(){
        return new BatchConfig(1, 100, 172800000);
    }

    public static BatchConfig createNoExpiry(){
        return new BatchConfig(1, 100, -1);
    }
}
