/*
 * One row of the constellation picker: a name, its date-range text, and a selected flag that
 * starts false. The rows are built and changed through the setters.
 */
package com.soldalix.wheatcalendar.bean.constellation;

/**
 * describe:星座选择表格的一项(名称, 日期范围, 是否选中)
 */
public class ConstellationBean {
    private String name;
    private String time;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
