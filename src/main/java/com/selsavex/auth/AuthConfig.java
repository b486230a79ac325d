package com.selsavex.auth;

public class AuthConfig {
    public static String appId = "";
    public static String appSecret = "";
    public static String appKey = "";
    public static String redirectUrl = "";
}
