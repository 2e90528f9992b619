package com.belnevia.solrifen.activity.v5.entity;

import java.io.Serializable;

/**
 * One user's assessment of an app: the stars, the text and when it was written.
 */
public class AssessMentsEntity implements Serializable {

    private String userName;
    private int mark;
    private String assessment;
    private String assessTime;

    public String getUserName() {
        return userName;
    }

    public int getMark() {
        return mark;
    }

    public String getAssessment() {
        return assessment;
    }

    public String getAssessTime() {
        return assessTime;
    }
}
