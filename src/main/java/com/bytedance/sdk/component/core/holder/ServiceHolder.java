/*
 * Process-wide holder for one ServiceListener: getInstance lazily creates the single
 * ServiceHolder, and setListener and getListener swap and read the listener that every caller
 * shares.
 */
package com.bytedance.sdk.component.core.holder;

public class ServiceHolder {
    private volatile ServiceListener listener;
    private static volatile ServiceHolder instance;

    private ServiceHolder(){}

    /**
     * Double-checked locking; the volatile field stops other threads from seeing a half-built
     * holder.
     */
    public static ServiceHolder getInstance() {
        if (instance == null) {
            synchronized (ServiceHolder.class) {
                if (instance == null) {
                    instance = new ServiceHolder();
                }
            }
        }
        return instance;
    }
    
    public void setListener(ServiceListener listener) {
        this.listener = listener;
    }
    
    public ServiceListener getListener() {
        return this.listener;
    }
}
