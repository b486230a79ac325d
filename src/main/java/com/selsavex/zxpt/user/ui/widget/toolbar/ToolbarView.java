/*
 * Inflates the bar's layout into itself and keeps its four parts, which the setters change. Icons
 * become visible once set, and the right icon and bottom line can be hidden. Each icon's tap goes
 * to its own listener interface.
 */
package com.selsavex.zxpt.user.ui.widget.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zxpt.user.R;

/** The screens' title bar: a left icon, a centred title, a right icon and a bottom line. */
public class ToolbarView extends RelativeLayout {

    public interface OnToolbarLeftClickListener {
        void onToolbarLeftClick();
    }

    public interface OnToolbarRightClickListener {
        void onToolbarRightClick();
    }

    private final ImageView mIvLeft;
    private final TextView mTvTitle;
    private final ImageView mIvRight;
    private final View mLine;

    public ToolbarView(Context context) {
        // Delegates with null attributes, so both constructors share the inflation and the
        // lookups.
        this(context, null);
    }

    public ToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_toolbar_view, this, true);
        mIvLeft = findViewById(R.id.iv_toolbar_left);
        mTvTitle = findViewById(R.id.tv_toolbar_title);
        mIvRight = findViewById(R.id.iv_toolbar_right);
        mLine = findViewById(R.id.toolbar_line);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTitleColor(int colorRes) {
        // Takes a colour resource id, resolved through ResourceUtils, not a colour value.
        mTvTitle.setTextColor(ResourceUtils.getColor(colorRes));
    }

    public void setBgColor(int colorRes) {
        // Also a resource id; the colour is set on the whole bar.
        setBackgroundColor(ResourceUtils.getColor(colorRes));
    }

    public void setLeftRes(int iconRes) {
        mIvLeft.setImageResource(iconRes);
        // Setting an icon always shows it.
        mIvLeft.setVisibility(VISIBLE);
    }

    public void setRightRes(int iconRes) {
        mIvRight.setImageResource(iconRes);
        mIvRight.setVisibility(VISIBLE);
    }

    public void setToolbarRightGone() {
        mIvRight.setVisibility(GONE);
    }

    public void setLineGone() {
        mLine.setVisibility(GONE);
    }

    public void setOnToolbarLeftClickListener(final OnToolbarLeftClickListener listener) {
        // Null removes the click handler; otherwise a tap calls the listener's one method.
        mIvLeft.setOnClickListener(listener == null ? null : v -> listener.onToolbarLeftClick());
    }

    public void setOnToolbarRightClickListener(final OnToolbarRightClickListener listener) {
        mIvRight.setOnClickListener(listener == null ? null : v -> listener.onToolbarRightClick());
    }
}
