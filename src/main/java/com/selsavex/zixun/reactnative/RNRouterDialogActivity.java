/*
 * Builds the intent for the dialog-style route screen; everything else comes from
 * RNRouterActivity.
 */
package com.selsavex.zixun.reactnative;

import android.content.Context;
import android.content.Intent;

/**
 * The React Native route screen shown over the screen that opened it (translucent, see the
 * manifest), for pop-up routes such as the lucky draw or the heat list.
 */
public class RNRouterDialogActivity extends RNRouterActivity {

    /**
     * Puts the route name, its data string and the isDialogStyle flag under the keys routeName,
     * data and isDialogStyle, and the caller starts the intent.
     */
    public static Intent createIntent(Context context, String routeName, String data, boolean isDialogStyle) {
        Intent intent = new Intent(context, RNRouterDialogActivity.class);
        intent.putExtra("routeName", routeName);
        intent.putExtra("data", data);
        intent.putExtra("isDialogStyle", isDialogStyle);
        return intent;
    }
}
