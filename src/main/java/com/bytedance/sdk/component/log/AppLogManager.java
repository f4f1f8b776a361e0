/*
 * Static facade that forwards setup, start, flush, debug and listener calls to
 * LogDispatcher.INSTANCE and checks readiness through LogRuntime.
 */
package com.bytedance.sdk.component.log;

import android.content.Context;

import com.bytedance.sdk.component.log.dispatch.LogEvent;
import com.bytedance.sdk.component.log.util.Logger2;

import java.util.ArrayList;
import java.util.List;

public class AppLogManager {
    private static volatile List<Object> pendingEvents = new ArrayList<>();

    public static void init(final AppLogConfig cfg, final Context ctx) {
        LogDispatcher.INSTANCE.init(cfg, ctx);
        Logger2.log("init end");
    }

    public static void setDebug(boolean debug) {
        LogDispatcher.INSTANCE.setDebug(debug);
    }

    public static List<Object> getPendingEvents() {
        return pendingEvents;
    }

    /**
     * True when either the upload strategy or the context on LogRuntime is still null, so both
     * must be set for readiness.
     */
    public static boolean isNotInitialized() {
        return LogRuntime.getInstance().getUploadStrategy() == null || LogRuntime.getInstance().getContext() == null;
    }

    public static void start() {
        Logger2.log("AppLogManager#start");
        // Debug is forced off here, so a setDebug(true) made before start() does not survive it.
        setDebug(false);
        LogDispatcher.INSTANCE.start();
    }

    public static void setEventListener(LogEvent eventListener) {
        LogDispatcher.INSTANCE.setEventListener(eventListener);
    }

    public static void flush() {
        LogDispatcher.INSTANCE.flush();
    }
}
