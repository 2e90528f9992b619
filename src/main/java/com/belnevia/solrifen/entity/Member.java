/*
 * A serializable contact that exposes only a read-only name.
 */
package com.belnevia.solrifen.entity;

import java.io.Serializable;

/**
 * 联系人
 */
public class Member implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
