package com.belnevia.solrifen.activity.v5.entity;

import java.io.Serializable;

/**
 * One item of a news card. publishTime is milliseconds held as a string; p is the item's index in
 * its list, set when the rows are built.
 */
public class HotNews implements Serializable {

    private String title;
    private String desc;
    private String source;
    private String publishTime;
    private String openUrl;
    private int p;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getSource() {
        return source;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }
}
