/*
 * Serializable container of departments and groups, plus two flags that mark either list as
 * disabled.
 */
package com.belnevia.solrifen.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Organization implements Serializable{

    private List<Depart> departs;
    private List<Group> groups;
    private boolean disableGroup = false;
    private boolean disableDepart = false;
    
    /**
     * Both lists start empty, so the add methods work at once; the setters replace the lists
     * themselves, and a null passed to them would make later adds throw.
     */
    public Organization(){
        this.departs = new ArrayList<Depart>();
        this.groups = new ArrayList<Group>();
    }

    public void addDepart(Depart depart){
        departs.add(depart);
    }
    
    public void addGroup(Group group){
        groups.add(group);
    }
    
    /**
     * The getters return the held lists themselves, so changes made by callers are seen by this
     * object.
     */
    public List<Depart> getDeparts() {
        return departs;
    }

    public List<Group> getGroups() {
        return groups;
    }
    
    public void setDeparts(List<Depart> departs) {
        this.departs = departs;
    }

    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }

    public boolean isDisableGroup() {
        return disableGroup;
    }

    public boolean isDisableDepart() {
        return disableDepart;
    }

    public void setDisableGroup(boolean disableGroup) {
        this.disableGroup = disableGroup;
    }

    public void setDisableDepart(boolean disableDepart) {
        this.disableDepart = disableDepart;
    }
    
}
