/*
 * Persistable event record that the annotations map to table t_events. It is keyed by a string id
 * and has finish, title and startTime columns, and instances are filled and read only through
 * plain setters and getters.
 */
package com.belnevia.solrifen.entity;

import com.belnevia.sdk.db.annotation.Id;
import com.belnevia.sdk.db.annotation.Property;
import com.belnevia.sdk.db.annotation.Table;

import java.io.Serializable;

@Table(name = "t_events")
public class Event implements Serializable{
    
    @Id
    private String id;
    
    @Property
    private long finish;
    
    @Property
    private String title;
    
    @Property
    private long startTime;

    public String getId() {
        return id;
    }

    public long getFinish() {
        return finish;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    
    public void setFinish(long finish) {
        this.finish = finish;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
