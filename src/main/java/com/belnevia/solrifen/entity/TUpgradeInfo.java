/*
 * A read-only, serializable description of an available update; every field is a string except the
 * force flag.
 */
package com.belnevia.solrifen.entity;

import java.io.Serializable;

/**
 * 新版本信息：版本号、安装包大小、更新说明、是否强制更新(1为强制)与下载地址
 */
public class TUpgradeInfo implements Serializable {

    private String version;

    private String appSize;

    private String desc;

    /**
     * An int, not a boolean; per the class comment, 1 marks a forced update.
     */
    private int isForceUpdate;

    private String updateUrl;

    public String getVersion() {
        return version;
    }

    public String getAppSize() {
        return appSize;
    }

    public String getDesc() {
        return desc;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }
}
