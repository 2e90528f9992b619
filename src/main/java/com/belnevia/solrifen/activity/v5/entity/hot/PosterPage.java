/*
 * Wraps a list of posters as one serializable value, so a whole carousel page can be stored or
 * passed at once.
 */
package com.belnevia.solrifen.activity.v5.entity.hot;

import com.belnevia.widget.poster.Poster;

import java.io.Serializable;
import java.util.List;

public class PosterPage implements Serializable {

    private List<Poster> posters;

    public PosterPage(List<Poster> posters) {
        this.posters = posters;
    }

    public List<Poster> getPosters() {
        return posters;
    }
}
