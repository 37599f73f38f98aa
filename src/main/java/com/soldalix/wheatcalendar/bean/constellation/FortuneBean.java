/*
 * One title and content pair for a row of the fortune list, filled through the setters. Both start
 * null.
 */
package com.soldalix.wheatcalendar.bean.constellation;

/**
 * describe:星座运势列表的一行(标题, 内容)
 */
public class FortuneBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
