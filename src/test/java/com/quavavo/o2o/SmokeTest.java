/*
 * Under a plain Application, checks that the app_name resource reads O2O, and that an
 * AppCompatActivity from the support library and one from androidx can both be set up.
 */
package com.quavavo.o2o;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmokeTest {
    @Test
    public void resources() {
        assertEquals("O2O", RuntimeEnvironment.getApplication().getString(R.string.app_name));
        android.support.v7.app.AppCompatActivity a = org.robolectric.Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
        androidx.appcompat.app.AppCompatActivity b = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
    }
}
