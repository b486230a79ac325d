package com.quavavo.o2o.model;

/**
 * Holds key material and auth data as received. The getters hand back the stored references, and
 * no check or conversion is done here.
 */
public class Sign {
    private AuthInfo auth_info;
    private String private_key;
    private String public_key;
    private String salt_key;

    public AuthInfo getAuth_info() {
        return auth_info;
    }

    public String getPrivate_key() {
        return private_key;
    }

    public String getPublic_key() {
        return public_key;
    }

    public String getSalt_key() {
        return salt_key;
    }

    public void setAuth_info(AuthInfo auth_info) {
        this.auth_info = auth_info;
    }

    public void setPrivate_key(String private_key) {
        this.private_key = private_key;
    }

    public void setPublic_key(String public_key) {
        this.public_key = public_key;
    }

    public void setSalt_key(String salt_key) {
        this.salt_key = salt_key;
    }
}
