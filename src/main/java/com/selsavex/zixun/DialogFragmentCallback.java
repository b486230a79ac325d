package com.selsavex.zixun;

/**
 * The host side of the dialogs' show and dismiss calls; the name the home screen implements.
 */
public interface DialogFragmentCallback extends DismissListener {
}
