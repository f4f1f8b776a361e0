/*
 * LogEvent that carries nothing: timing setters ignore their input, getters return zero or null,
 * and the only working state is a retry counter with its own getter and setter.
 */
package com.bytedance.sdk.component.log.dispatch;

import com.bytedance.sdk.component.log.dispatch.model.LogHeader;

import org.json.JSONObject;

public class NoOpLogEvent implements LogEvent{

    /**
     * Reads a private field that nothing in this class assigns, so it yields the byte default 0.
     */
    @Override
    public byte getPriority() {
        return priority;
    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public void setStartTime(long startTimeMillis) {

    }

    @Override
    public void setEndTime(long endTimeMillis) {

    }

    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    /**
     * Returns null rather than an empty object, so callers serialising events must handle null.
     */
    @Override
    public JSONObject toJson() {
        return null;
    }

    @Override
    public byte getVersion() {
        return 0;
    }

    @Override
    public void setCreatedAt(long timestamp) {
    }

    @Override
    public LogHeader getHeader() {
        return null;
    }

    @Override
    public byte getStatus() {
        return 0;
    }

    private byte priority;
    private int retryCount;

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
