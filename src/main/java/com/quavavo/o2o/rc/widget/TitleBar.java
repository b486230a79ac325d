package com.quavavo.o2o.rc.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavavo.o2o.R;

public class TitleBar extends FrameLayout {

    /**
     * Every constructor passes its style arguments through to init, so the header is always
     * inflated.
     */
    public TitleBar(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The header layout is attached to this view, so every setter below finds its children
        // through findViewById and needs this inflation to run first.
        inflater.inflate(R.layout.default_bar_header, this, true);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs,
                    R.styleable.TitleBar, defStyleAttr, defStyleRes);

            // Styleable attributes are read by index: 0 title, 1 complete text, 4 visibility, 2
            // background, 3 text colour. Reordering the TitleBar styleable shifts these.
            setTitle(ta.getText(0));
            setCompleteText(ta.getText(1));
            // The visibility attribute holds the raw View constant, so its default of View.GONE
            // hides the complete button unless the layout sets it.
            setCompleteVisibility(ta.getInt(4, View.GONE));
            setCompleteBackground(ta.getDrawable(2));
            setCompleteTextColor(ta.getColor(3, Color.BLACK));

            // The TypedArray is shared and must be recycled, and only after every value above has
            // been read.
            ta.recycle();
        }
    }

    public void setBackClickListener(OnClickListener onClickListener) {
        findViewById(R.id.title_bar_back).setOnClickListener(onClickListener);
    }

    public void setBackVisibility(int visibility) {
        findViewById(R.id.title_bar_back).setVisibility(visibility);
    }

    public void setCompleteVisibility(int visibility) {
        findViewById(R.id.title_bar_complete).setVisibility(visibility);
    }

    public void setCompleteBackground(Drawable background) {
        // setBackground exists only from Jelly Bean. Older releases use the deprecated call, which
        // does the same work.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            findViewById(R.id.title_bar_complete).setBackgroundDrawable(background);
        } else {
            findViewById(R.id.title_bar_complete).setBackground(background);
        }
    }

    public void setCompleteBackground(int resid) {
        findViewById(R.id.title_bar_complete).setBackgroundResource(resid);
    }

    /**
     * The complete view must be a TextView, or this cast and the other text setters throw
     * ClassCastException.
     */
    public void setCompleteText(CharSequence text) {
        ((TextView) findViewById(R.id.title_bar_complete)).setText(text);
    }

    public void setCompleteText(int resId) {
        ((TextView) findViewById(R.id.title_bar_complete)).setText(resId);
    }

    public void setCompleteTextColor(int color) {
        ((TextView) findViewById(R.id.title_bar_complete)).setTextColor(color);
    }

    public void setCompleteClickListener(OnClickListener onClickListener) {
        findViewById(R.id.title_bar_complete).setOnClickListener(onClickListener);
    }

    public void setTitle(CharSequence text) {
        ((TextView) findViewById(R.id.title_bar_title)).setText(text);
    }

    public void setTitle(int resId) {
        ((TextView) findViewById(R.id.title_bar_title)).setText(resId);
    }

}
