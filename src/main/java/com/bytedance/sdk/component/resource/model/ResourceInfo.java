/*
 * Mutable holder for a resource's path, key, token and retry count; all but the token are also
 * public fields, so the getters and setters are not the only access path.
 */
package com.bytedance.sdk.component.resource.model;

public class ResourceInfo {
    private String token;
    public String path;
    public String key;
    public int retryCount;

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
