/*
 * Holds one class name, fixed in the constructor and only read after that.
 */
package com.belnevia.solrifen.bean.launcher;

/**
 * launcher_config.xml 中的一条映射：链接的authority由哪个界面（类名）打开。
 */
public class Mapping {

    private final String className;

    public Mapping(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
