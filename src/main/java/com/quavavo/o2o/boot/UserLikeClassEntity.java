/*
 * A plain holder of four strings with getters and setters; it checks nothing and parses nothing,
 * so list is kept exactly as given.
 */
package com.quavavo.o2o.boot;

/**
 * One answered page of the first-start questionnaire: its page number, the question, all the
 * answers offered (comma-separated) and the ones the user chose.
 */
public class UserLikeClassEntity {
    private String id;
    private String title;
    private String tag;
    private String list;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getList() { return list; }
    public void setList(String list) { this.list = list; }
}
