/*
 * Serializable holder for an assessment payload: an int read through getIsOpenAssessPage, a total
 * count, a list of AssessScoreEntity and a list of AssessMentsEntity. Accessors only read or write
 * their field with no checks, so the lists stay null and the ints 0 until set.
 */
package com.belnevia.solrifen.activity.v5.entity;

import java.io.Serializable;
import java.util.List;

public class AssessEntity implements Serializable {

    private int isOpenAssessPage;
    private int totalAssessCount;
    private List<AssessScoreEntity> assessScore;

    private List<AssessMentsEntity> assessments;

    public int getIsOpenAssessPage() {
        return isOpenAssessPage;
    }

    public void setIsOpenAssessPage(int isOpenAssessPage) {
        this.isOpenAssessPage = isOpenAssessPage;
    }

    public List<AssessMentsEntity> getAssessments() {
        return assessments;
    }

    public void setAssessments(List<AssessMentsEntity> assessments) {
        this.assessments = assessments;
    }

    public List<AssessScoreEntity> getAssessScore() {
        return assessScore;
    }

    public void setAssessScore(List<AssessScoreEntity> assessScore) {
        this.assessScore = assessScore;
    }

    public int getTotalAssessCount() {
        return totalAssessCount;
    }

    public void setTotalAssessCount(int totalAssessCount) {
        this.totalAssessCount = totalAssessCount;
    }
}
