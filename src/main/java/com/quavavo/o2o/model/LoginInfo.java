/*
 * The accessors keep the fields' snake_case form (getLogin_name), so any mapping by field or
 * property name sees the same names; every field is text, id included, and null until set.
 */
package com.quavavo.o2o.model;

/**
 * The account a login answers with.
 */
public class LoginInfo {
    private String id;
    private String mobile;
    private String email;
    private String login_name;
    private String absolute_face_image_url;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getLogin_name() { return login_name; }
    public void setLogin_name(String login_name) { this.login_name = login_name; }
    public String getAbsolute_face_image_url() { return absolute_face_image_url; }
    /**
     * The parameter is named url, but it sets absolute_face_image_url.
     */
    public void setAbsolute_face_image_url(String url) { this.absolute_face_image_url = url; }
}
