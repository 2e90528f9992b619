/*
 * Serializable wrapper around one ApplicationInfo list given to the constructor, and the getter
 * returns that same list, so edits by callers change this page.
 */
package com.belnevia.solrifen.activity.v5.entity.hot;

import com.belnevia.solrifen.provider.ApplicationInfo;

import java.io.Serializable;
import java.util.List;

public class ApplicationPage implements Serializable {

    private List<ApplicationInfo> applicationList;

    public ApplicationPage(List<ApplicationInfo> applicationList) {
        this.applicationList = applicationList;
    }

    public List<ApplicationInfo> getApplicationList() {
        return applicationList;
    }

    public void setApplicationList(List<ApplicationInfo> applicationList) {
        this.applicationList = applicationList;
    }
}
