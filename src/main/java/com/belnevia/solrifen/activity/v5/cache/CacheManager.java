/*
 * Saves, loads and deletes cached objects through AppUtils, using each Cache constant's name() as
 * the key. The same constant therefore reaches the same stored entry in saveCache, loadCache and
 * removeCache, and clear removes the entry for every constant.
 */
package com.belnevia.solrifen.activity.v5.cache;

import android.content.Context;

import org.androidannotations.annotations.EBean;

import unnamed.AppUtils;

/**
 * Holds no fields, so each call depends only on its arguments.
 */
@EBean
public class CacheManager {

	/**
	 * Renaming a constant changes its key, so loadCache no longer finds data saved under the old
	 * name.
	 */
	public static enum Cache {
		// 首页
		MAIN_HOT, MAIN_HOT_POSTER, MAIN_MARKET, MAIN_MARKET_POSTER,
		// 实践活动相关页面
		MOVEMENT_POSTER, MOVEMENT_LIST, PRACTISE_POSTER, PRACTISE_LIST,
		// 消息
		MESSAGE_TAG,
		// 打卡
		USER_SIGN,
		// 手机绑定
		MOBILE_BIND,
		// 邮箱绑定
		MAIL_BIND,
		// 应用分类
		APP_CAT,
		// 应用列表
		APP_CAT_DETAIL,
        // 应用点赞、关注
        APP_SIGNS,
		// 应用搜索历史
		APP_SEARCH_HISTORY,
        // 消息搜索历史
        MESSAGE_SEARCH_HISTORY,
        // 所有应用搜索搜索
        ALL_SEARCH_HISTORY
	};

	public void saveCache(Context context, Cache cache, Object json) {
		AppUtils.saveObject(context, json, cache.name());
	}

	public <T> T loadCache(Context context, Cache cache, Class<T> clazz) {
		return AppUtils.loadObject(context, cache.name(), clazz);
	}

	public void removeCache(Context context, Cache cache) {
		AppUtils.deleteSavedFile(context, cache.name());
	}
	
	public void clear(Context context){
		for (Cache cache : Cache.values()) {
			removeCache(context, cache);
		}
	}

}
