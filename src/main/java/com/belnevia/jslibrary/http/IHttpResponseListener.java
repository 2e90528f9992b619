package com.belnevia.jslibrary.http;

/**
 * {@link HttpTask}的应答回调，在主线程调用。
 */
public interface IHttpResponseListener {

    /**
     * 请求成功（2xx），result为应答正文
     */
    void doHttpResponse(String result);

    /**
     * 请求失败（无网络、连接错误或非2xx），err为说明，不为null
     */
    void onError(String err);
}
