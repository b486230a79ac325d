package com.quavavo.o2o.index.message.entity;

/**
 * What a pushed message of open type 2 opens: the page at url (with the id appended) for a city.
 */
public class PushParams {
    private String city;
    private String id;
    private String url;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
