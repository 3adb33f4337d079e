/*
 * Generic request read from JS text: type names the job, such as "badge", and data holds that
 * job's payload.
 */
package com.jaltafen.apps.driver.plugin;

/**
 * A JS request: {"type": ..., "data": ...}.
 */
public class CommonRequest<T> {
    String type;
    T data;

    public CommonRequest(String type, T data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
