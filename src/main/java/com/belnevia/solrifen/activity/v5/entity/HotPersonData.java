/*
 * Serializable bean for one entry of the list held by PersonDataPage, with strings for app id,
 * icon URL, name, open URL, zyxx and fbt, and the int px. Accessors only read or write their
 * field, so the strings are null and px is 0 until set.
 */
package com.belnevia.solrifen.activity.v5.entity;

import java.io.Serializable;

public class HotPersonData implements Serializable {

    private String appId;
    private String zyxx;
    private String iconUrl;
    /**
     * Nothing in this class sorts by px or validates it.
     */
    private int px;
    private String name;
    private String fbt;
    private String openUrl;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getPx() {
        return px;
    }

    public void setPx(int px) {
        this.px = px;
    }

    public String getFbt() {
        return fbt;
    }

    public void setFbt(String fbt) {
        this.fbt = fbt;
    }

    public String getZyxx() {
        return zyxx;
    }

    public void setZyxx(String zyxx) {
        this.zyxx = zyxx;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
