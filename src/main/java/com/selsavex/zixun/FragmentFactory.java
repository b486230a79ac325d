/*
 * Builds one ConfirmDialog whose texts and button handlers depend on the host type. The user's
 * choice goes out through EventBus2 rather than back to the caller, so whoever shows the dialog
 * must listen for FollowDialogEvent. All texts come from the application's resources through
 * MyApp.
 */
package com.selsavex.zixun;

import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import com.quavavo.o2o.R;

/**
 * The dialog a viewer sees when leaving a live room, chosen by the host's role: a shop host not
 * yet followed (4) asks to follow first; every other role (a followed shop is 1001) asks to
 * confirm leaving. The answer goes out as a FollowDialogEvent (1 follow, 2 leave).
 */
public class FragmentFactory {

    public static final int TYPE_SHOP_NOT_FOLLOWED = 4;

    public static DialogFragment create(int type, String companyName, String companyLogo) {
        ConfirmDialog dialog;
        if (type == TYPE_SHOP_NOT_FOLLOWED) {
            // A null or empty company name becomes an empty string, so the formatted prompt never
            // shows the word null.
            String name = TextUtils.isEmpty(companyName) ? "" : companyName;
            dialog = ConfirmDialog.build(
                    MyApp.getInstance().getString(R.string.live_exit_follow_format, name),
                    MyApp.getInstance().getString(R.string.live_exit_leave),
                    MyApp.getInstance().getString(R.string.live_exit_follow));
            // Confirm posts 1 (follow) and cancel posts 2 (leave), so taking the cancel path of
            // this dialog also counts as leaving the room.
            dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    EventBus2.getInstance().post(new FollowDialogEvent(1));
                }

                @Override
                public void onCancel() {
                    EventBus2.getInstance().post(new FollowDialogEvent(2));
                }
            });
        } else {
            dialog = ConfirmDialog.build(
                    MyApp.getInstance().getString(R.string.live_exit_confirm),
                    MyApp.getInstance().getString(R.string.live_exit_cancel),
                    MyApp.getInstance().getString(R.string.live_exit_leave));
            // Only confirm posts 2; cancelling posts nothing, so the viewer stays in the room and
            // no event is sent.
            dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    EventBus2.getInstance().post(new FollowDialogEvent(2));
                }

                @Override
                public void onCancel() {
                }
            });
        }
        return dialog;
    }
}
