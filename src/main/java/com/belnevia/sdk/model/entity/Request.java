/*
 * Mutable command request: key is fixed by the constructor and has no setter, while data stays
 * null until setData is called.
 */
package com.belnevia.sdk.model.entity;

/**
 * 命令请求：key区分操作，data为参数。
 */
public class Request {

    private int key;

    private Object data;

    public Request(int key) {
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
