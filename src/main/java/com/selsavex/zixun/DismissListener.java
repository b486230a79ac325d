/*
 * The dialogs pass themselves, so the host can tell which dialog of its chain showed or went.
 */
package com.selsavex.zixun;

import androidx.fragment.app.Fragment;

/**
 * A host screen that hears when its dialogs show and go, so it can show the next one of a chain.
 */
public interface DismissListener {

    void onDialogDismiss(Fragment dialog);

    void onDialogShow(Fragment dialog);
}
