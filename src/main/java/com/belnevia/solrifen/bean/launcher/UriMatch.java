/*
 * Registry for the scc link scheme: builds scc URIs under a fixed authority, sorts incoming URIs
 * into back, login, home and logout codes through a static UriMatcher, and keeps a blacklist of
 * business URIs. The static block fills both tables once when the class loads, so match and
 * isBlack need no setup.
 */
package com.belnevia.solrifen.bean.launcher;

import android.content.UriMatcher;
import android.net.Uri;

import java.net.URLEncoder;
import java.util.HashSet;

/**
 * 支持的所有scc协议需要在此注册
 */
public class UriMatch {

	public static final String AUTHORITY = "app.example";
	public static final String SCHEMA = "scc";
	public static final String BIZ_SYS_MESSAGER ="sys-message";
	public static final String BIZ_MESSAGE = "message";
	public static final String BIZ_APP = "app";
	public static final String KEY_ANDROID_URL = "androidUrl";
	public static final String AUTHORITY_DISPATCH = "dispatch";
    public static final String BIZ_COURSE = "course";

	public static final int COMMON_BACK = 1;
	public static final int COMMON_LOGIN = 2;
	public static final int COMMON_HOME = 3;
	public static final int COMMON_LOGOUT = 4;

	private static final HashSet<String> blacklist = new HashSet<String>();
	
	private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		uriMatcher.addURI(AUTHORITY, "back", COMMON_BACK);
		uriMatcher.addURI("login", null, COMMON_LOGIN);
		uriMatcher.addURI("home", null, COMMON_HOME);
		uriMatcher.addURI("logout", null, COMMON_LOGOUT);
        blacklist.add(getBizUri(BIZ_COURSE));
	}
	
	/**
	 * Returns -1 for null and UriMatcher.NO_MATCH, also -1, for anything unregistered; a URI with
	 * authority home and no path yields COMMON_HOME.
	 */
	public static int match(Uri uri) {
		if (uri == null) return -1;
		return uriMatcher.match(uri);
	}
	
	/**
	 * @param tag 尾部添加的字符串
	 */
	public Uri append(String uri,String tag) {
		return append(Uri.parse(uri),tag);
	}
	
	public Uri append(Uri uri,String tag) {
		return uri.buildUpon().appendPath(tag).build();
	}
	
	public static String getBizUri(String authority){
		return SCHEMA+
                "://"+
                AUTHORITY+
                "/"+
                authority;
	}
	
	public static String getBizUri(String authority,long resId){
		return SCHEMA+
				"://"+
				AUTHORITY+
				"/"+
				authority+
				"/"+
				resId;
	}
	
	public static String getBizUri(String authority,String dest){
		return SCHEMA+
				"://"+
                AUTHORITY+
				"/"+
				authority +
				"/" +
				URLEncoder.encode(dest);
	}

    /**
     * 对外部链接进行匹配,只保留第一段路径，输出为 accredit://accredit/test.json
     */
    public static String matcherString(Uri uri){
        // With two or more segments only the first is kept and the query and fragment drop out;
        // with zero or one segment the URI is returned unchanged, query included.
        Uri covert = uri;
        if (uri.getPathSegments().size() > 1){
            covert = new Uri.Builder().scheme(uri.getScheme()).authority(uri.getAuthority()).path(uri.getPathSegments().get(0)).build();
        }
        return covert.toString();
    }

    /**
     * 将外部链接转换为scc协议的地址,去掉url后方参数，原authority作为路径的第一段
     */
    public static String covertString(String strUri){
        Uri uri = Uri.parse(strUri);
        return new Uri.Builder().scheme(SCHEMA).authority(AUTHORITY).path(uri.getAuthority()+uri.getPath()).build().toString();
    }

    public static boolean isBlack(String bizUrl) {
        return blacklist.contains(bizUrl);
    }

}
