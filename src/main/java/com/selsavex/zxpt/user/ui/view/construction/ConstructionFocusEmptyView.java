/*
 * Inflates its layout straight into itself as a vertical LinearLayout; with no AttributeSet
 * constructor it can be created only from code.
 */
package com.selsavex.zxpt.user.ui.view.construction;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.selsavex.zxpt.user.R;

/** What the focus list shows when the user follows no process: a picture and how to follow one. */
public class ConstructionFocusEmptyView extends LinearLayout {

    public ConstructionFocusEmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Attached to this view, so the layout's children become this view's children.
        LayoutInflater.from(context).inflate(R.layout.view_constr_focus_empty, this);
    }
}
