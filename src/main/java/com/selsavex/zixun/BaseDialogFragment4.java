package com.selsavex.zixun;

import androidx.fragment.app.DialogFragment;

/** The dialogs that the core screens show, one of each class at a time. */
public class BaseDialogFragment4 extends DialogFragment {
}
