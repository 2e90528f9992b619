/*
 * A record of two fields mapped by the database annotations: the install URL as the identifying
 * key and the download id as a plain column.
 */
package com.belnevia.solrifen.entity;

import com.belnevia.sdk.db.annotation.Id;
import com.belnevia.sdk.db.annotation.Property;
import com.belnevia.sdk.db.annotation.Table;

import java.io.Serializable;

/**
 * Links an app's install URL to the download queued for it.
 */
@Table(name = "t_app_info")
public class AppInfo implements Serializable {

    /**
     * As the id, the request URL is what a stored record is found by.
     */
    @Id
    private String requestUrl;

    @Property
    private long downloadId;

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }
}
