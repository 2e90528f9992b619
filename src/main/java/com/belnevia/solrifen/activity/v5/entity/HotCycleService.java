package com.belnevia.solrifen.activity.v5.entity;

import java.io.Serializable;

/**
 * One entry of the school-calendar card; start and end are milliseconds held as strings.
 */
public class HotCycleService implements Serializable {

    private String name;
    private String startTime;
    private String endTime;
    private String openUrl;

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getOpenUrl() {
        return openUrl;
    }
}
