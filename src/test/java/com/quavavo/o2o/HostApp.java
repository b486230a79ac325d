/*
 * Lets MyApp attach as usual, then creates a lib folder in the cache directory (mkdirs does
 * nothing if it is already there) and sets the app's native library directory to its absolute
 * path.
 */
package com.quavavo.o2o;

import android.content.Context;

import com.selsavex.zixun.MyApp;

import java.io.File;

/**
 * The app as the Robolectric host runs it (robolectric.properties names it): a device gives every
 * app a folder of native libraries, Robolectric gives none, and Fresco's SoLoader reads it when
 * MyApp starts Fresco. The folder is empty; everything else is MyApp's.
 */
public class HostApp extends MyApp {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        File libs = new File(base.getCacheDir(), "lib");
        libs.mkdirs();
        getApplicationInfo().nativeLibraryDir = libs.getAbsolutePath();
    }
}
