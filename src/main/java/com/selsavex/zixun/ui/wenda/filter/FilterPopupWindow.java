package com.selsavex.zixun.ui.wenda.filter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.quavavo.o2o.R;

/**
 * Two-option filter popup. Index 0 means radio_btn1 and any other index means radio_btn2.
 */
public class FilterPopupWindow extends PopupWindow {
    private int selectedIndex = 0;

    private Context context;
    private RadioGroup radioGroup;

    public FilterPopupWindow(Context context) {
        super();
        this.context = context;
        setupWindow();

        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_filter_popup_window, null);
        radioGroup = (RadioGroup) contentView.findViewById(R.id.radio_group);
        // A check change stores the index, then notifies the listener and dismisses. Without a
        // listener, it only stores the index.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every id other than radio_btn1 maps to 1.
                selectedIndex = checkedId == R.id.radio_btn1 ? 0 : 1;
                if (FilterPopupWindow.this.listener != null) {
                    FilterPopupWindow.this.listener.onSelected(FilterPopupWindow.this.selectedIndex);
                    FilterPopupWindow.this.dismiss();
                }
            }
        });
        // Runs before any listener can be set, so this initial check neither notifies nor
        // dismisses. radioGroup must already be assigned, or the call does nothing.
        setSelectedIndex(selectedIndex);
        setContentView(contentView);
    }

    private void setupWindow() {
        this.setAnimationStyle(android.R.style.Animation_Dialog);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable lets outside touches dismiss the popup.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setOutsideTouchable(true);
        this.setFocusable(true);
    }

    /**
     * Calling this after a listener is set fires onSelected and dismisses the popup if the checked
     * button changes.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        if (radioGroup != null) {
            radioGroup.check(this.selectedIndex == 0 ? R.id.radio_btn1 : R.id.radio_btn2);
        }
    }

    private OnSelectListener listener;

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void onSelected(int index);
    }
}
