/*
 * Holds the API base URL, app key, app secret and a class-to-string map, and is Serializable. All
 * setters except setAppSecret return this so calls can be chained.
 */
package com.belnevia.sdk.model.guice.client;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * App基础配置类
 * 
 * 
 * App Key & Secret 也配在这里
 */
public class AppConfig implements Serializable {

    private static final long serialVersionUID = 6917734659916611046L;

    private String apiUrl;

    private String appKey;

    private String appSecret;

    /**
     * The getter returns this same map, never null, so callers add entries through it directly.
     */
    private Map<Class, String> apiMapping = new HashMap<Class, String>();

    public String getApiUrl() {
        return apiUrl;
    }

    public AppConfig setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
        return this;
    }

    public Map<Class, String> getApiMapping() {
        return apiMapping;
    }

    public String getAppKey() {
        return appKey;
    }

    public AppConfig setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getAppSecret() {
        return appSecret;
    }

    /**
     * Returns void, unlike the other setters, so it can only end a chain.
     */
    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AppConfig [");
        sb.append("url:").append(apiUrl);
        sb.append(", key:").append(appKey);
        sb.append(", secret:").append(appSecret);
        sb.append("]");
        return sb.toString();
    }
}
