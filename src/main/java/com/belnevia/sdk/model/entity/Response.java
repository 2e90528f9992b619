/*
 * Mutable command reply: key is set once by the constructor and has no setter, and data is null
 * until setData stores a result.
 */
package com.belnevia.sdk.model.entity;

/**
 * 命令应答：key与对应请求的key相同，data为结果。
 */
public class Response {

    private int key;

    private Object data;

    public Response(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
