/*
 * Tab label that copies its checked flag into the View's selected state, so state-list drawables
 * and colors can style it. It forwards clicks to its parent when the parent implements
 * OnTabItemClickListener.
 */
package com.selsavex.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One item of a MainTabLayout: a label that shows its checked state as selected and reports a
 * click to its parent bar.
 */
public class MainTabItemView extends AppCompatTextView implements View.OnClickListener {
    public interface OnTabItemClickListener {
        void onItemClicked(View view);
    }

    private boolean checked;

    public MainTabItemView(Context context) {
        this(context, null);
    }

    public MainTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is its own click listener; calling setOnClickListener from outside replaces it
        // and stops clicks from reaching the parent.
        setOnClickListener(this);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public void onClick(View v) {
        ViewParent parent = getParent();
        // If the parent does not implement the interface, the click is dropped.
        if (parent instanceof OnTabItemClickListener) {
            ((OnTabItemClickListener) parent).onItemClicked(this);
        }
    }
}
