/*
 * The constructor sets code, title and extra, while the public icon field stays 0 until assigned
 * directly.
 */
package com.belnevia.solrifen.activity.v5.entity;

import java.io.Serializable;

public class HotHeader implements Serializable {

    public String code;// 卡片标示
    public String title;// 卡片显示标题
    public String extra;// 更多显示标题
    public int icon;// 标题栏图标

    public HotHeader(String code, String title, String extra) {
        this.code = code;
        this.title = title;
        this.extra = extra;
    }

}
