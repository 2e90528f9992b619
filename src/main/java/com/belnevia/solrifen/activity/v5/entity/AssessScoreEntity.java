package com.belnevia.solrifen.activity.v5.entity;

import java.io.Serializable;

/**
 * Number of assessments that gave one score (1 to 5).
 */
public class AssessScoreEntity implements Serializable {

    private int score;
    private int scoreAssessCount;

    public int getScore() {
        return score;
    }

    public int getScoreAssessCount() {
        return scoreAssessCount;
    }
}
