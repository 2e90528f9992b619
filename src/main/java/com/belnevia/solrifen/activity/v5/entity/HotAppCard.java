/*
 * Serializable bean for one card: title, wid, card type, link name and several URL strings, the
 * ints sortIndex, defultShow and enabled, and a list of Widget items. Every accessor only reads or
 * writes its field with no checks, so strings and the list are null and ints 0 until set.
 */
package com.belnevia.solrifen.activity.v5.entity;

import java.io.Serializable;
import java.util.List;

public class HotAppCard implements Serializable {

    private String title;
    private String wid;
    private String h5OpenUrl;
    private String preLoginUrl;
    private String linkUrl;
    /**
     * This class only stores the value and never sorts cards itself, so any ordering by it happens
     * where the cards are used.
     */
    private int sortIndex;
    private int defultShow;
    private String cardType;
    private int enabled;
    /**
     * Held as a String rather than a boolean, so callers must compare its text themselves.
     */
    private String isGuestSee;
    private String linkName;
    private String dataSourceUrl;
    private String prefixUrl;

    public String getDataSourceUrl() {
        return dataSourceUrl;
    }

    public void setDataSourceUrl(String dataSourceUrl) {
        this.dataSourceUrl = dataSourceUrl;
    }

    /**
     * This is an ordinary field even though it is declared after the dataSourceUrl accessors, and
     * it stays null until setWidgetList is called.
     */
    private List<Widget> widgetList;

    /**
     * This no-argument constructor leaves every field at its default, so all values arrive through
     * the setters.
     */
    public HotAppCard() {
    }

    public String getPrefixUrl() {
        return prefixUrl;
    }

    public void setPrefixUrl(String prefixUrl) {
        this.prefixUrl = prefixUrl;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public List<Widget> getWidgetList() {
        return widgetList;
    }

    public void setWidgetList(List<Widget> widgetList) {
        this.widgetList = widgetList;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getH5OpenUrl() {
        return h5OpenUrl;
    }

    public void setH5OpenUrl(String h5OpenUrl) {
        this.h5OpenUrl = h5OpenUrl;
    }

    public String getIsGuestSee() {
        return isGuestSee;
    }

    public void setIsGuestSee(String isGuestSee) {
        this.isGuestSee = isGuestSee;
    }

    public String getPreLoginUrl() {
        return preLoginUrl;
    }

    public void setPreLoginUrl(String preLoginUrl) {
        this.preLoginUrl = preLoginUrl;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public int getDefultShow() {
        return defultShow;
    }

    public void setDefultShow(int defultShow) {
        this.defultShow = defultShow;
    }
}
