package com.selsavex.zixun.ui.post;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The user's own forum page, opened from the forum's notification icon.
 */
public class MyForumActivity extends AppCompatActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, MyForumActivity.class);
    }
}
