/*
 * Serializable wrapper for one HotNews list, set by the constructor or setter and returned as the
 * same reference, with no copy and no null check.
 */
package com.belnevia.solrifen.activity.v5.entity.hot;

import com.belnevia.solrifen.activity.v5.entity.HotNews;

import java.io.Serializable;
import java.util.List;

public class HotNewsPage implements Serializable {

    private List<HotNews> hotNewsList;

    public HotNewsPage(List<HotNews> hotNewsList) {
        this.hotNewsList = hotNewsList;
    }

    public List<HotNews> getHotNewsList() {
        return hotNewsList;
    }

    public void setHotNewsList(List<HotNews> hotNewsList) {
        this.hotNewsList = hotNewsList;
    }
}
