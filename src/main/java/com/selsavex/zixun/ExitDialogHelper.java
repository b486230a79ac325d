/*
 * Builds small prompts at runtime without layouts. A tip popup under an anchor closes itself after
 * TIP_MILLIS. A confirm dialog finishes the activity on OK. A fee list popup reports the picked
 * band and then its own dismissal. Every entry returns early, showing nothing, when its activity
 * is null or finishing, so callers need no checks.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * The editing screens' small prompts: a short tip under the top bar, the "leave without saving?"
 * question, and the design-fee picker of the booking form.
 */
public final class ExitDialogHelper {

    /**
     * How long a tip stays before its delayed dismiss runs: 1.5 seconds.
     */
    private static final long TIP_MILLIS = 1500L;

    private ExitDialogHelper() {
    }

    /** Told which fee band was picked (isOver: the open-ended last band) and when the picker closes. */
    public interface FeeSelectListener {
        void onFeeSelected(boolean isOver, String fee);

        void onDismiss();
    }

    /** A tip dropped under the anchor (the top bar) that goes away by itself. */
    public static void showTip(View anchor, Activity activity, String text) {
        // Nothing is shown without an anchor, with an empty text, or on a closing activity, since
        // a popup then has no window to attach to.
        if (anchor == null || activity == null || activity.isFinishing() || TextUtils.isEmpty(text)) {
            return;
        }
        TextView tip = new TextView(activity);
        tip.setText(text);
        tip.setTextColor(Color.WHITE);
        tip.setGravity(Gravity.CENTER);
        int padding = ScreenUtils2.dp2px(10f);
        tip.setPadding(padding, padding, padding, padding);
        tip.setBackgroundColor(0xCC000000);
        // Not focusable, so touches still reach the screen under the tip.
        final PopupWindow popup = new PopupWindow(tip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.showAsDropDown(anchor);
        // Posted on the anchor, so the dismiss runs on the UI thread after 1500 ms.
        anchor.postDelayed(popup::dismiss, TIP_MILLIS);
    }

    public static void showSnackbar(View anchor, Activity activity, String text) {
        showTip(anchor, activity, text);
    }

    /**
     * Same as showTip; this overload is told apart from the exit and fee versions by its
     * parameters.
     */
    public static void show(View anchor, Activity activity, String text) {
        showTip(anchor, activity, text);
    }

    /** Asks whether to leave the screen; leaving closes it without saving. */
    public static void show(View anchor, final Activity activity) {
        // The anchor is not used; the activity serves both as the dialog's context and as the
        // screen that finishes.
        showConfirmDialog(activity, activity);
    }

    public static void showConfirmDialog(Context context, final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Cancel just closes the dialog; OK finishes the activity, so nothing is saved.
        new AlertDialog.Builder(context)
                .setMessage("确定放弃编辑吗？")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.finish())
                .show();
    }

    /** The fee bands in a list under the anchor; the current one is marked. */
    public static void show(View anchor, Activity activity, final List<String> fees,
                            final FeeSelectListener listener, String current) {
        // Returns without showing anything on a missing anchor or activity, or on a closing
        // activity.
        if (anchor == null || activity == null || activity.isFinishing()) {
            return;
        }
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // Focusable, so the popup takes touches and can be closed by a back press or a tap
        // outside.
        final PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int padding = ScreenUtils2.dp2px(14f);
        // One row per fee in list order; an empty list shows an empty popup.
        for (int i = 0; i < fees.size(); i++) {
            final String fee = fees.get(i);
            // Only the last band is the open-ended one: with three fees, index 2 gives isOver true
            // and indexes 0 and 1 false.
            final boolean isOver = i == fees.size() - 1;
            TextView item = new TextView(activity);
            item.setText(fee);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            // The fee equal to current, compared as text, gets the marking color; a null current
            // marks none.
            item.setTextColor(TextUtils.equals(fee, current) ? 0xFFFE2B2B : 0xFF333333);
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onFeeSelected(isOver, fee);
                }
                // Dismissing after a pick also triggers the dismiss listener, so the order is
                // onFeeSelected, then onDismiss.
                popup.dismiss();
            });
            list.addView(item);
        }
        // A background drawable plus outside touchable lets a tap outside the list close the
        // popup.
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        // Runs however the popup closes, whether by a pick, a tap outside or back, so onDismiss
        // always follows.
        popup.setOnDismissListener(() -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
        popup.showAsDropDown(anchor);
    }
}
