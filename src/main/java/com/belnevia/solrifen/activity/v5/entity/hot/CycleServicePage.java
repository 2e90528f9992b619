/*
 * Serializable wrapper for one list of HotCycleService items passed to its only constructor, with
 * no no-argument constructor, so each instance starts with whatever list the caller gives, null
 * included.
 */
package com.belnevia.solrifen.activity.v5.entity.hot;

import com.belnevia.solrifen.activity.v5.entity.HotCycleService;

import java.io.Serializable;
import java.util.List;

public class CycleServicePage implements Serializable{
    private List<HotCycleService> cycleServices;

    public CycleServicePage(List<HotCycleService> cycleServices) {
        this.cycleServices = cycleServices;
    }

    public List<HotCycleService> getCycleServices() {
        return cycleServices;
    }

    public void setCycleServices(List<HotCycleService> cycleServices) {
        this.cycleServices = cycleServices;
    }
}
