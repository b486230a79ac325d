/*
 * Builds the picker intent with the broadcast flag set and starts it either from a fragment, under
 * REQUEST_PICK, or from the application context. preview hands the paths and a start index to the
 * image preview screen.
 */
package com.selsavex.zixun;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selsavex.imagepick.ImagePickActivity;

import java.util.List;

/**
 * Opens the app's picture picker for a picture grid, which hears the picked paths by the local
 * broadcast {@link #ACTION_SUCCESS} ({@link #EXTRA_RESULT}); shows a picked picture large.
 */
public final class PhotoPickerLauncher {

    public static final String ACTION_SUCCESS = "intent.action.PHOTO_PICKER_SUCCESS";
    public static final String EXTRA_RESULT = "intent.extra.PHOTO_PICKER_RESULT_DATA";
    public static final String EXTRA_BROADCAST = "intent.extra.PHOTO_PICKER_BROADCAST";
    public static final int REQUEST_PICK = 0x71;

    private PhotoPickerLauncher() {
    }

    private static Intent pickIntent(int maxCount) {
        return ImagePickActivity.createIntent(AppContext.getContext(), ImagePickActivity.createOpenParams(maxCount))
                .putExtra(EXTRA_BROADCAST, true);
    }

    /** From the fragment of the form, which gets the picker's result too. */
    public static void launch(Fragment fragment, int maxCount) {
        if (fragment == null) {
            // Without a fragment no activity result can come back, so only the broadcast reports
            // the pick.
            launch(maxCount);
        } else {
            fragment.startActivityForResult(pickIntent(maxCount), REQUEST_PICK);
        }
    }

    public static void launch(int maxCount) {
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        AppContext.getContext().startActivity(pickIntent(maxCount).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void preview(int index, List<String> paths) {
        // index is the position in paths of the picture shown first.
        ComplaintEvaluationNavigator.getInstance().openImagePreview(AppContext.getContext(), paths, index);
    }
}
