/*
 * Overrides AlertDialog's chaining setters with covariant return types, each doing the work
 * through super and returning this, so a chain begun with create() keeps the IosDialogBuilder
 * type. setTitle(int), setContentView and addButton are not overridden and return the AlertDialog
 * type, so methods called after them in a chain resolve against AlertDialog.
 */
package com.selsavex.blossom.ios_dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The iOS-style alert under the name the IM screens use: create() builds it as builder() does,
 * setMessage() sets its message as setMsg() does, and every setter goes on with this builder.
 */
public class IosDialogBuilder extends AlertDialog {

    public IosDialogBuilder(Context context) {
        super(context);
    }

    public IosDialogBuilder create() {
        // Goes through the overridden builder, which hands back this object typed as
        // IosDialogBuilder.
        return builder();
    }

    @Override
    public IosDialogBuilder builder() {
        // super.builder() does the inflating and returns this same object; returning this again
        // only narrows the type.
        super.builder();
        return this;
    }

    public IosDialogBuilder setMessage(String message) {
        // Resolves to this class's setMsg override, so the IosDialogBuilder type comes back.
        return setMsg(message);
    }

    @Override
    public IosDialogBuilder setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public IosDialogBuilder setMsg(String msg) {
        super.setMsg(msg);
        return this;
    }

    @Override
    public IosDialogBuilder setMsg(int msg) {
        super.setMsg(msg);
        return this;
    }

    @Override
    public IosDialogBuilder setCancelable(boolean cancel) {
        super.setCancelable(cancel);
        return this;
    }

    @Override
    public IosDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        return this;
    }

    @Override
    public IosDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        super.setPositiveButton(text, listener);
        return this;
    }

    @Override
    public IosDialogBuilder setPositiveButton(int text, View.OnClickListener listener) {
        super.setPositiveButton(text, listener);
        return this;
    }

    @Override
    public IosDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        super.setNegativeButton(text, listener);
        return this;
    }

    @Override
    public IosDialogBuilder setNegativeButton(int text, View.OnClickListener listener) {
        super.setNegativeButton(text, listener);
        return this;
    }
}
