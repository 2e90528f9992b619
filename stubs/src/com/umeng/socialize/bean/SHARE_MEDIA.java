/*
 * Stand-in for Umeng Social's enum com.umeng.socialize.bean.SHARE_MEDIA: the platforms a share can
 * go to (those the app lists).
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
