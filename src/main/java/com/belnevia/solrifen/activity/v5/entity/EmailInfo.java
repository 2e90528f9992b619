package com.belnevia.solrifen.activity.v5.entity;

/**
 * A mail domain: one the user has bound (manage list) or one the server offers (add list).
 */
public class EmailInfo {

    private String domain;
    private String desc;
    /**
     * True while the manage list is in edit mode, which shows the row's unbind button.
     */
    private boolean unbind;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isUnbind() {
        return unbind;
    }

    public void setUnbind(boolean unbind) {
        this.unbind = unbind;
    }
}
