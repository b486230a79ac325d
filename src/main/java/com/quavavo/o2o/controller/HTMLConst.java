/*
 * Holds the hosts that HandleUtil.parseUri treats as internal and opens in the app's own browser.
 * The list joins the build-config hosts with three fixed hosts and is filled once, when the class
 * loads.
 */
package com.quavavo.o2o.controller;

import com.quavavo.o2o.BuildConfig;

import java.util.ArrayList;
import java.util.Collections;

public abstract class HTMLConst {
    public static class HOST{
        public static final ArrayList<String> INNER_HOST = new ArrayList<String>(){
            {
                Collections.addAll(this, BuildConfig.JIA_HOSTS);
            }
            {
                add("imserver.selsavex.com");
                add("downt.ntalker.com");
                add("cashier-wap.qijiapay.com");

            }
        };
    }

    public static class EXTRAS {
        public static String HTML_TITLE_BAR = "html_title_bar";
    }
}
