package com.belnevia.solrifen.activity.v5.entity;

import java.io.Serializable;

/**
 * A card's widget package: the app it belongs to, its code (the folder inside the zip) and where
 * the zip is downloaded from.
 */
public class Widget implements Serializable {

    private String appid;
    private String code;
    private String downloadUrl;

    public String getAppid() {
        return appid;
    }

    public String getCode() {
        return code;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
