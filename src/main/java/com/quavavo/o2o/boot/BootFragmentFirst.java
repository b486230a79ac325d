package com.quavavo.o2o.boot;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.selsavex.android.track.Tracker;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 第一页
 */
public class BootFragmentFirst extends BootFragmentBase {


    private TextView tv_keyWords;
    /**
     * The five single-choice options on this page.
     */
    private CheckedTextView[] views = new CheckedTextView[5];

    @Override
    protected int getLayoutRes() {
        return R.layout.boot_1;
    }

    @Override
    protected void initView(View rootView) {
        // Back is hidden on the first page and backOnClick does nothing.
        title_back.setVisibility(View.GONE);
        views[0] = (CheckedTextView) rootView.findViewById(R.id.ctv_1);
        views[1] = (CheckedTextView) rootView.findViewById(R.id.ctv_2);
        views[2] = (CheckedTextView) rootView.findViewById(R.id.ctv_3);
        views[3] = (CheckedTextView) rootView.findViewById(R.id.ctv_4);
        views[4] = (CheckedTextView) rootView.findViewById(R.id.ctv_5);
        tv_keyWords = (TextView) rootView.findViewById(R.id.tv_keyWords);
        for (View v : views) {
            v.setOnClickListener(this);
        }
    }


    @Override
    public void initData() {
        setSubmitText("下一步");
        // Submit stays disabled until an option is checked, including after the view is rebuilt.
        setSubmitEnible(!TextUtils.isEmpty(getChecked()));
    }


    @Override
    public void backOnClick(View view) {
        //第一页不能back
    }

    @Override
    public void skipOnClick(View view) {
        // Skip goes to index 1, the next page; getPage numbers pages from 1, but switchFragment
        // counts from 0.
        switchFragment(1);
        Tracker.trackUserAction("q_1_skip");
    }

    @Override
    protected void otherOnClick(View v) {
        setChecked(v);
        setSubmitEnible(!TextUtils.isEmpty(getChecked()));
    }

    @Override
    public int getPage() {
        return 1;
    }

    @Override
    public String getAllTag() {
        List<String> list = new ArrayList<>();
        for (TextView tv : views) {
            // The labels are read from the layout text, not from a string array as on the later
            // pages.
            list.add(tv.getText().toString().trim());
        }
        return TextUtils.join(",", list);
    }

    @Override
    public String getKeywords() {
        return tv_keyWords.getText().toString().trim();
    }


    /**
     * Acts as a radio group: the tapped item toggles and all others are unchecked, so at most one
     * stays checked.
     */
    public void setChecked(View v) {
        for (CheckedTextView ctv : views) {
            if (v.getId() == ctv.getId()) {
                ctv.setChecked(!ctv.isChecked());
            } else {
                ctv.setChecked(false);
            }
        }
    }

    @Override
    public String getChecked() {
        for (CheckedTextView ctv : views) {
            if (ctv != null && ctv.isChecked()) {
                return ctv.getText().toString();
            }
        }
        return "";
    }
}
