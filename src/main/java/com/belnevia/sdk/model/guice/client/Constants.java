/*
 * Meta-data key names that ClientModule reads to fill the URL, key and secret in AppConfig.
 */
package com.belnevia.sdk.model.guice.client;

/**
 * Configuration keys.
 */
public final class Constants {
    private Constants() {
    }

    // 服务器API地址
    public static final String API_URL = "apiUrl";

    public static final String APP_KEY = "SCC_AK";

    public static final String APP_SECRET = "SCC_AS";
}
