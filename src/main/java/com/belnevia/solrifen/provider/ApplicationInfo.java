package com.belnevia.solrifen.provider;

import android.content.ContentValues;

import java.io.Serializable;
import java.util.List;

/**
 * 应用基础对象（数据库对象）
 * 
 * 部分字段说明：
 * version：当前应用版本号
 * index_order：记录该应用的排序位置
 */
public class ApplicationInfo implements Serializable{
		
	/** HYBIRD应用类型 */
	public static final int TYPE_HYBIRD = 1;
	/** MHTML5应用类型 */
	public static final int TYPE_HTML5 = 2;
	
	/** 应用ID */
	public String appId;
	/** 应用分类名 */
	public String categoryNames;
	/** 包大小 */
	public long appSize;
	/** 版本号*/
	public String version;
	/** 评分次数 */
	public int assessCount;
	/** 安装url */
	public String installUrl;
	/** 描述 */
	public String desc;
	/** 应用icon地址 */
	public String iconUrl;
	/** 应用图片地址列表 */
	public List<String> appPic;
	/** 应用名称*/
	public String name;
	/** 应用操作url */
	public String openUrl;
	/** 预登录url */
	public String preLoginUrl;
	/** 应用类型 */
	public int appType;
	/** 服务器域名 */
	public String serverDomain;
	/** 使用次数 */
	public long useCount;
	/** 评分 */
	public float assessMark;
	
	/** 排序位置 */
	public int sortIndex = 0;
	/** 桌面未读消息数 */
	public int unreadNum;
	
	/**
	 * Writes only the sort position to the index_order column, so a caller can fill a
	 * ContentValues that changes the order alone.
	 */
	public void putSortIndex(ContentValues values){
		values.put("index_order", sortIndex);
	}
	
	/**
	 * Maps fields to the favorites columns. categoryNames, appPic, preLoginUrl, serverDomain,
	 * assessCount and unreadNum are not written here.
	 */
	public void fillContentValues(final ContentValues values) {
		values.put("appSize", appSize);
		values.put("installUrl", installUrl);
		values.put("desc", desc);
		values.put("appId", appId);
		values.put("openUrl", openUrl);
		values.put("name", name);
		values.put("iconUrl", iconUrl);
		values.put("useCount", useCount);
		values.put("assessMark", assessMark);
		values.put("appType", appType);
		values.put("version", version);
		putSortIndex(values);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("app name:");
		sb.append(name);
		sb.append(" openUrl:");
		sb.append(openUrl);
		return sb.toString();
	}
	
	/**
	 * Equality and hash depend only on appId. Both need a non-null appId, and equals needs o to be
	 * an ApplicationInfo.
	 */
	@Override
	public boolean equals(Object o) {
		ApplicationInfo other = (ApplicationInfo) o;
		return appId.equals(other.appId);
	}
	
	@Override
	public int hashCode() {
		return appId.hashCode();
	}
	

}
