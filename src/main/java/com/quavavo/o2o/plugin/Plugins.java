package com.quavavo.o2o.plugin;

import android.app.Application;

public class Plugins {
    public static void init(Application app){
    }
}
