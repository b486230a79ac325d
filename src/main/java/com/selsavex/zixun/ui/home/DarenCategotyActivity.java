/*
 * A subclass that only adds createIntent, which returns the inherited newIntent's Intent, so both
 * names start the same screen.
 */
package com.selsavex.zixun.ui.home;

import android.content.Context;
import android.content.Intent;

/**
 * The account-category screen under the name the older lists open it by: it is
 * {@link DarenCategoryActivity}.
 */
public class DarenCategotyActivity extends DarenCategoryActivity {

    public static Intent createIntent(Context context) {
        return newIntent(context);
    }
}
