/*
 * Read-only settings for the app log pipeline: batch limits for several queues, event and upload
 * strategies, the sink, retry count, connection timeout, encryption flag and maximum event age.
 * Values are collected on the nested Builder, whose setters return the builder for chaining.
 * build() copies them into a new config that exposes only getters.
 */
package com.bytedance.sdk.component.log;

import com.bytedance.sdk.component.log.dispatch.batch.BatchConfig;
import com.bytedance.sdk.component.log.event.EventStrategy;
import com.bytedance.sdk.component.log.sink.EventSink;

public class AppLogConfig {
    private boolean enabled;
    private BatchConfig normalBatch;
    private BatchConfig cacheBatch;
    private BatchConfig sendBatch;
    private BatchConfig fallbackBatch;
    private EventStrategy strategy;
    private UploadStrategy uploadStrategy;
    private EventSink sink;
    /**
     * This is only the field's initial value; build() always overwrites it with the builder's
     * value.
     */
    private int connectTimeout = 200;
    /**
     * Both this class and Builder start maxRetries at 10, so it reaches the config unchanged; the
     * builder offers no setter for it.
     */
    private int maxRetries = 10;
    private boolean encrypted;
    private long maxAgeMillis;
    private BatchConfig urgentBatch;

    public EventSink getSink() {
        return sink;
    }

    public BatchConfig getFallbackBatch() {
        return fallbackBatch;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public UploadStrategy getUploadStrategy() {
        return uploadStrategy;
    }

    public long getMaxAgeMillis() {
        return maxAgeMillis;
    }

    public BatchConfig getUrgentBatch() {
        return urgentBatch;
    }

    public BatchConfig getNormalBatch() {
        return normalBatch;
    }

    public BatchConfig getCacheBatch() {
        return cacheBatch;
    }

    public BatchConfig getSendBatch() {
        return sendBatch;
    }

    public EventStrategy getStrategy() {
        return strategy;
    }

    /**
     * Private so instances come only from Builder.build(), which writes the private fields
     * directly.
     */
    private AppLogConfig() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    /**
     * Mutable collector for AppLogConfig values; one builder can be reused, since each build()
     * call yields a separate config snapshot.
     */
    public static class Builder {
        private boolean enabled;
        private BatchConfig normalBatch;
        private BatchConfig cacheBatch;
        private BatchConfig sendBatch;
        private BatchConfig fallbackBatch;
        private EventStrategy strategy;
        private UploadStrategy uploadStrategy;
        private EventSink sink;
        private int connectTimeout = 5000;
        private int maxRetries = 10;
        private boolean encrypted;
        private long maxAgeMillis;

        /**
         * Setters store the value unchecked, so null is accepted and carried into the built
         * config.
         */
        public Builder setSink(EventSink sink) {
            this.sink = sink;
            return this;
        }

        public Builder setUploadStrategy(UploadStrategy uploadStrategy) {
            this.uploadStrategy = uploadStrategy;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }


        public Builder setNormalBatch(BatchConfig normalBatch) {
            this.normalBatch = normalBatch;
            return this;
        }

        public Builder setCacheBatch(BatchConfig cacheBatch) {
            this.cacheBatch = cacheBatch;
            return this;
        }

        public Builder setStrategy(EventStrategy strategy) {
            this.strategy = strategy;
            return this;
        }


        /**
         * Copies every builder field into a fresh config, so later builder calls do not alter
         * configs already built; the BatchConfig, strategy and sink objects themselves are shared
         * by reference.
         */
        public AppLogConfig build() {
            AppLogConfig cfg = new AppLogConfig();
            cfg.strategy = this.strategy;
            cfg.normalBatch = this.normalBatch;
            cfg.cacheBatch = this.cacheBatch;
            cfg.sendBatch = this.sendBatch;
            cfg.fallbackBatch = this.fallbackBatch;
            cfg.enabled = this.enabled;
            cfg.uploadStrategy = this.uploadStrategy;
            cfg.sink = this.sink;
            cfg.encrypted = this.encrypted;
            cfg.maxRetries = this.maxRetries;
            cfg.connectTimeout = this.connectTimeout;
            cfg.maxAgeMillis = this.maxAgeMillis;
            return cfg;
        }
    }
}
