/*
 * Serializable wrapper for the HotPersonData list, and the constructor stores the given list
 * without copying, so later changes by the caller show through getPersonData.
 */
package com.belnevia.solrifen.activity.v5.entity.hot;

import com.belnevia.solrifen.activity.v5.entity.HotPersonData;

import java.io.Serializable;
import java.util.List;

public class PersonDataPage implements Serializable {

    private List<HotPersonData> personData;

    public PersonDataPage(List<HotPersonData> personData) {
        this.personData = personData;
    }

    public List<HotPersonData> getPersonData() {
        return personData;
    }

    public void setPersonData(List<HotPersonData> personData) {
        this.personData = personData;
    }
}
