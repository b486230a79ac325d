package com.quavavo.o2o;

public final class BuildConfig {
    public static final String[] JIA_HOSTS = { "m.homeshop.example", "h5.m.homeshop.example",
            "test.m.homeshop.example", "qa.m.homeshop.example" };

    public static final String[] NET_DIAGNOSE_HOSTS = { "h5.m.homeshop.example",
            "appservice.homeshop.example", "q-open.homeshop.example", "baidu.com", "qq.com" };

    public static final String[] NET_DIAGNOSE_URLS = {
            "http://h5.m.homeshop.example/shanghai/",
            "http://h5.m.homeshop.example/zx/shanghai/", "http://www.baidu.com/",
            "http://www.qq.com/" };
}
