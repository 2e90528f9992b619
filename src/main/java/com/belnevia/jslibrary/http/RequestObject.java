/*
 * Immutable holder for a request's Context, URL and parameters, read by HttpTask.
 */
package com.belnevia.jslibrary.http;

import android.content.Context;

import java.util.HashMap;

/**
 * 一次请求：发起请求的界面、地址和参数。
 */
public class RequestObject {

    private final Context context;
    private final String url;
    /**
     * Returned as is, not copied, so callers share this map.
     */
    private final HashMap<String, String> params;

    public RequestObject(Context context, String url, HashMap<String, String> params) {
        this.context = context;
        this.url = url;
        // A null map becomes empty, so HttpTask sees no parameters and never a null.
        this.params = params != null ? params : new HashMap<String, String>();
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    public HashMap<String, String> getParams() {
        return params;
    }
}
