/*
 * Main-thread Handler whose checkStatus unwraps a {"code","data"} reply in place, so subclasses
 * read data straight from msg.obj after a true result.
 */
package com.belnevia.jslibrary.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

/**
 * 接收服务端应答的Handler，运行在主线程。
 * <p>
 * 应答格式为 {"code":200,"data":...}。失败时收到的是空消息（obj为null）。
 */
public class FHandler extends Handler {

    public static final int CODE_SUCCESS = 200;

    public FHandler() {
        // Binding to the main looper makes messages run on the UI thread, whichever thread
        // constructs the handler.
        super(Looper.getMainLooper());
    }

    /**
     * 应答的code为200时返回true，并把msg.obj换成其中的data，调用方按data的类型取用。
     * 其它情况返回false，msg.obj保持原样。
     */
    public boolean checkStatus(Message msg) {
        if (msg == null || !(msg.obj instanceof JSONObject)) {
            return false;
        }
        JSONObject json = (JSONObject) msg.obj;
        // A missing or non-numeric code becomes -1 and fails. optInt also accepts the string
        // "200".
        if (json.optInt("code", -1) != CODE_SUCCESS) {
            return false;
        }
        // A reply with no data still returns true, with msg.obj set to null.
        msg.obj = json.opt("data");
        return true;
    }
}
