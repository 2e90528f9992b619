/*
 * Serializable holder of two public flags, isCheck and isRead, both false by default.
 */
package com.belnevia.solrifen.activity.v5.entity;

import java.io.Serializable;

/**
 * 数据库中的消息
 */
public class Messages implements Serializable {
	public boolean isCheck;
	public boolean isRead;
}
