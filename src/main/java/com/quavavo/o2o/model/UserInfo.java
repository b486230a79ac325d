/*
 * Mutable bean of twelve text fields with snake_case accessors matching the field names, no checks
 * and no derived values; every field is null until set. It shares id, login_name, mobile, email
 * and absolute_face_image_url with LoginInfo but is a separate type, so moving data between them
 * means copying field by field.
 */
package com.quavavo.o2o.model;

/**
 * The logged-in user as the server describes them.
 */
public class UserInfo {
    /**
     * Both id and user_id are kept; nothing here ties one to the other.
     */
    private String id;
    private String login_name;
    private String nick_name;
    private String mobile;
    private String email;
    private String absolute_face_image_url;
    private String user_id;
    /**
     * face_image_url and absolute_face_image_url are held separately; no code here builds one from
     * the other.
     */
    private String face_image_url;
    /**
     * gender and gender_name are two independent text fields, and nothing here keeps them in step.
     */
    private String gender;
    private String address;
    private String gender_name;
    private String city_id;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getLogin_name() { return login_name; }
    public void setLogin_name(String login_name) { this.login_name = login_name; }
    public String getNick_name() { return nick_name; }
    public void setNick_name(String nick_name) { this.nick_name = nick_name; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getAbsolute_face_image_url() { return absolute_face_image_url; }
    public void setAbsolute_face_image_url(String url) { this.absolute_face_image_url = url; }
    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getFace_image_url() { return face_image_url; }
    public void setFace_image_url(String face_image_url) { this.face_image_url = face_image_url; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getGender_name() { return gender_name; }
    public void setGender_name(String gender_name) { this.gender_name = gender_name; }
    public String getCity_id() { return city_id; }
    public void setCity_id(String city_id) { this.city_id = city_id; }
}
