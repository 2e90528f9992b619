/*
 * Serializable wrapper for one ApplicationInfo list given to the constructor, which the getter and
 * setter expose by reference without copying.
 */
package com.belnevia.solrifen.activity.v5.entity.hot;

import com.belnevia.solrifen.provider.ApplicationInfo;

import java.io.Serializable;
import java.util.List;

public class FavorApplicationPage implements Serializable {

    private List<ApplicationInfo> applicationList;

    public FavorApplicationPage(List<ApplicationInfo> applicationList) {
        this.applicationList = applicationList;
    }

    public List<ApplicationInfo> getApplicationList() {
        return applicationList;
    }

    public void setApplicationList(List<ApplicationInfo> applicationList) {
        this.applicationList = applicationList;
    }
}
