/*
 * A read-only, serializable category holding its id, its name and the ApplicationInfo entries
 * filed under it.
 */
package com.belnevia.solrifen.provider;

import java.io.Serializable;
import java.util.List;

/**
 * 应用分类（市场按分类分组的一组应用）
 */
public class ApplicationCategory implements Serializable {

	/** 分类ID */
	private String categoryId;
	/** 分类名 */
	private String categoryName;
	/** 分类下的应用 */
	private List<ApplicationInfo> apps;

	public String getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	/**
	 * Hands back the stored list itself, so a caller's changes to it show in this category.
	 */
	public List<ApplicationInfo> getApps() {
		return apps;
	}
}
