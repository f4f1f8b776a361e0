/*
 * Process-wide runtime state for logging: one lazily created LogRuntime holds the context, sink,
 * strategies, batch configs, upload strategy and running and initialized flags, mostly in volatile
 * fields so a write on one thread is seen on others. Event submission, flush and reset go to
 * EventReporter.INSTANCE. A separate, lazily made LogHandler is shared through the static
 * getHandler.
 */
package com.bytedance.sdk.component.log;

import android.content.Context;

import com.bytedance.sdk.component.log.dispatch.LogEvent;
import com.bytedance.sdk.component.log.dispatch.batch.BatchConfig;
import com.bytedance.sdk.component.log.event.EventReporter;
import com.bytedance.sdk.component.log.event.EventStrategy;
import com.bytedance.sdk.component.log.handler.DefaultLogHandler;
import com.bytedance.sdk.component.log.handler.LogHandler;
import com.bytedance.sdk.component.log.sink.EventSink;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class LogRuntime {
    /**
     * Not volatile; reads and writes are guarded by the synchronized getInstance.
     */
    private static LogRuntime instance;
    private volatile EventSink eventSink;
    private volatile Context context;
    /**
     * Stored in days and converted to milliseconds only when read.
     */
    private long retentionDays;
    private volatile BatchConfig realtimeBatch;
    private volatile BatchConfig dailyBatch;
    private volatile BatchConfig hourlyBatch;
    private volatile BatchConfig defaultBatch;
    private volatile boolean running;
    private volatile EventStrategy strategy;
    private volatile BatchConfig primaryBatch;
    private volatile Map<Integer, EventStrategy> strategyMap;
    private static volatile LogHandler handler;
    private volatile UploadStrategy uploadStrategy;
    /**
     * AtomicBoolean so each set and get is atomic; only plain set and get are used here, not
     * compare-and-set.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    public boolean isInitialized() {
        return initialized.get();
    }

    public void setInitialized(boolean initialized) {
        this.initialized.set(initialized);
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public Map<Integer, EventStrategy> getStrategyMap() {
        return strategyMap;
    }

    public EventSink getEventSink() {
        return eventSink;
    }

    private LogRuntime(){}

    /**
     * The whole method is synchronized, so every call takes the class lock even after the instance
     * exists.
     */
    public static synchronized LogRuntime getInstance(){
        if(instance == null) {
            instance = new LogRuntime();
        }
        return instance;
    }

    /**
     * Double-checked locking on the class lock; the volatile handler field makes a fully built
     * DefaultLogHandler visible to threads that skip the lock.
     */
    public static LogHandler getHandler(){
        if(handler == null){
            synchronized (LogRuntime.class) {
                if(handler == null){
                    handler = new DefaultLogHandler();
                }
            }
        }
        return handler;
    }

    public void setEventSink(EventSink eventSink) {
        this.eventSink = eventSink;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setStrategy(EventStrategy strategy) {
        this.strategy = strategy;
    }

    public EventStrategy getStrategy() {
        return strategy;
    }

    public void flush(){
        EventReporter.INSTANCE.flush();
    }

    public BatchConfig getPrimaryBatch() {
        return primaryBatch;
    }

    public void setPrimaryBatch(BatchConfig primaryBatch) {
        this.primaryBatch = primaryBatch;
    }

    /**
     * Null events are dropped. Otherwise the end time is stamped with the current clock just
     * before reporting, so it marks submission rather than creation, and the event's own priority
     * is passed along with it.
     */
    public void submitEvent(LogEvent event){
        if (event == null){
            return;
        }
        event.setEndTime(System.currentTimeMillis());
        EventReporter.INSTANCE.report(event, event.getPriority());
    }

    public void reset(){
        EventReporter.INSTANCE.reset();
    }

    public void setDailyBatch(BatchConfig daily) {
        this.dailyBatch = daily;
    }

    public BatchConfig getDailyBatch(){
        return this.dailyBatch;
    }

    public void setHourlyBatch(BatchConfig hour) {
        this.hourlyBatch = hour;
    }

    public BatchConfig getHourlyBatch(){
        return this.hourlyBatch;
    }

    public void setRealtimeBatch(BatchConfig realtime) {
        this.realtimeBatch = realtime;
    }

    public BatchConfig getRealtimeBatch() {
        return realtimeBatch;
    }

    public BatchConfig getDefaultBatch() {
        return defaultBatch;
    }

    public void setDefaultBatch(BatchConfig defaultBatch) {
        this.defaultBatch = defaultBatch;
    }

    public void setUploadStrategy(UploadStrategy uploadStrategy) {
        this.uploadStrategy = uploadStrategy;
    }

    public UploadStrategy getUploadStrategy() {
        return uploadStrategy;
    }

    public void setRetentionDays(long retentionDays) {
        this.retentionDays = retentionDays;
    }

    /**
     * Days times milliseconds per day in long arithmetic, e.g. 7 days gives 7 × 86,400,000 =
     * 604,800,000 ms; zero or negative days give zero or a negative span.
     */
    public long getRetentionMillis() {
        return retentionDays * 24L * 60L * 60L * 1000L;
    }
}
