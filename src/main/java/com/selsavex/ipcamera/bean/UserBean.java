/*
 * Carries one camera's id, login and display data between screens as a Serializable extra. The did
 * or the vuid names the camera, the name and address label it, and pwd is the login password it is
 * opened with.
 */
package com.selsavex.ipcamera.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * One camera of the user's cloud monitoring list, handed between the camera screens as an intent
 * extra. The preview bitmap is not serialized; callers clear it before putting the bean in an
 * intent.
 */
public class UserBean implements Serializable {
    private String did;
    private String vuid;
    private String name;
    private String pwd;
    private String imgUrl;
    private String state;
    private String address;
    /**
     * Transient, so a bean read back from an intent always has a null bitmap, even if the sender
     * set one.
     */
    private transient Bitmap bitmap;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getVuid() {
        return vuid;
    }

    public void setVuid(String vuid) {
        this.vuid = vuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
