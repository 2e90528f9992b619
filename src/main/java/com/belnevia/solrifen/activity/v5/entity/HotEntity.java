/*
 * Serializable aggregate for one screen's data: a list of HotAppCard plus four page wrappers, each
 * holding one list. No field has an initial value, so any part left unset stays null, and callers
 * must check the wrapper before reading its inner list.
 */
package com.belnevia.solrifen.activity.v5.entity;

import com.belnevia.solrifen.activity.v5.entity.hot.ApplicationPage;
import com.belnevia.solrifen.activity.v5.entity.hot.CycleServicePage;
import com.belnevia.solrifen.activity.v5.entity.hot.HotNewsPage;
import com.belnevia.solrifen.activity.v5.entity.hot.PersonDataPage;

import java.io.Serializable;
import java.util.List;

public class HotEntity implements Serializable {

    /**
     * 卡片数据
     */
    private List<HotAppCard> appCards;
    /**
     * 公共资讯数据
     */
    private HotNewsPage hotNewsPage;
    /**
     * 应用数据
     */
    private ApplicationPage applicationPage;
    /**
     * 校历数据
     */
    private CycleServicePage cycleServicesPage;
    /**
     * 教务数据
     */
    private PersonDataPage personDataPage;

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen through this
     * object.
     */
    public List<HotAppCard> getAppCards() {
        return appCards;
    }

    public void setAppCards(List<HotAppCard> appCards) {
        this.appCards = appCards;
    }

    public HotNewsPage getHotNewsPage() {
        return hotNewsPage;
    }

    public void setHotNewsPage(HotNewsPage hotNewsPage) {
        this.hotNewsPage = hotNewsPage;
    }

    public ApplicationPage getApplicationPage() {
        return applicationPage;
    }

    public void setApplicationPage(ApplicationPage applicationPage) {
        this.applicationPage = applicationPage;
    }

    /**
     * The accessor names follow the field name cycleServicesPage, not the type name
     * CycleServicePage.
     */
    public CycleServicePage getCycleServicesPage() {
        return cycleServicesPage;
    }

    public void setCycleServicesPage(CycleServicePage cycleServicesPage) {
        this.cycleServicesPage = cycleServicesPage;
    }

    public PersonDataPage getPersonDataPage() {
        return personDataPage;
    }

    public void setPersonDataPage(PersonDataPage personDataPage) {
        this.personDataPage = personDataPage;
    }
}
