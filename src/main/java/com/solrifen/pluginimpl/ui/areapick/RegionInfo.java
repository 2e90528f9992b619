/*
 * A value holding a region's id, parent id and name, with no setters after construction. The name
 * also serves as the picker text and as toString, so adapters that print their items show the
 * name.
 */
package com.solrifen.pluginimpl.ui.areapick;

/**
 * 地区（省、市、区县）或选择器里的一个选项
 */
public class RegionInfo {
    private int id;
    private int parent;
    private String name;

    public RegionInfo(int id, int parent, String name) {
        this.id = id;
        this.parent = parent;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    /**
     * 选择器滚轮上显示的文字
     */
    public String getPickerViewText() {
        return name;
    }

    @Override
    public String toString() {
        return getPickerViewText();
    }
}
