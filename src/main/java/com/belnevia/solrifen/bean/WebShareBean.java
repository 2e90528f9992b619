/*
 * Holds the share details of a web page: title, body, icon address, link and whether sharing is
 * enabled. Every field has a plain getter and setter, with no checks or conversions.
 */
package com.belnevia.solrifen.bean;

/**
 * 网页分享信息，取自网页的 meta：share-title、share-body、share-icon、share-url、share-enabled。
 */
public class WebShareBean {

    private String shareTitle;
    private String shareBody;
    private String shareIconUrl;
    private String shareUrl;
    /**
     * Defaults to false, so a page counts as not shareable until setEnabled(true) is called.
     */
    private boolean enabled;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareBody() {
        return shareBody;
    }

    public void setShareBody(String shareBody) {
        this.shareBody = shareBody;
    }

    public String getShareIconUrl() {
        return shareIconUrl;
    }

    public void setShareIconUrl(String shareIconUrl) {
        this.shareIconUrl = shareIconUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        // All five fields are printed; a null field appears as the text null inside the quotes,
        // for example shareTitle='null'.
        return "WebShareBean{shareTitle='" + shareTitle + "', shareBody='" + shareBody + "', shareIconUrl='"
                + shareIconUrl + "', shareUrl='" + shareUrl + "', enabled=" + enabled + "}";
    }
}
