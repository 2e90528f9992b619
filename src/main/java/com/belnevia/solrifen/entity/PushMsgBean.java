/*
 * A mutable, serializable holder of three strings with plain getters, setters and a toString that
 * prints all three.
 */
package com.belnevia.solrifen.entity;

import java.io.Serializable;

/**
 * 推送消息：标题、内容和点击后打开的地址
 */
public class PushMsgBean implements Serializable {

    private String title;
    private String body;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // A null field prints as the text null, because string concatenation converts it that way.
        return "PushMsgBean{title=" + title + ", body=" + body + ", url=" + url + "}";
    }
}
