package com.quavavo.o2o.boot;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 第3页
 */
public class BootFragmentThird extends BootFragmentBase {


    private TextView tv_keyWords;
    /**
     * The fifteen multi-choice options; their labels come from strings, which needs at least
     * fifteen entries.
     */
    private CheckedTextView[] views = new CheckedTextView[15];
    private String[] strings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // strings is loaded in onCreate because initView uses it to set the labels.
        strings = getResources().getStringArray(R.array.boot_3_text);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.boot_3;
    }

    @Override
    protected void initView(View rootView) {
        // This is the last page, so skip is hidden and skipOnClick does nothing.
        layout_skip.setVisibility(View.GONE);
        tv_keyWords = (TextView) rootView.findViewById(R.id.tv_keyWords);

        views[0] = (CheckedTextView) rootView.findViewById(R.id.ctv_1);
        views[1] = (CheckedTextView) rootView.findViewById(R.id.ctv_2);
        views[2] = (CheckedTextView) rootView.findViewById(R.id.ctv_3);
        views[3] = (CheckedTextView) rootView.findViewById(R.id.ctv_4);
        views[4] = (CheckedTextView) rootView.findViewById(R.id.ctv_5);
        views[5] = (CheckedTextView) rootView.findViewById(R.id.ctv_6);
        views[6] = (CheckedTextView) rootView.findViewById(R.id.ctv_7);
        views[7] = (CheckedTextView) rootView.findViewById(R.id.ctv_8);
        views[8] = (CheckedTextView) rootView.findViewById(R.id.ctv_9);
        views[9] = (CheckedTextView) rootView.findViewById(R.id.ctv_10);
        views[10] = (CheckedTextView) rootView.findViewById(R.id.ctv_11);
        views[11] = (CheckedTextView) rootView.findViewById(R.id.ctv_12);
        views[12] = (CheckedTextView) rootView.findViewById(R.id.ctv_13);
        views[13] = (CheckedTextView) rootView.findViewById(R.id.ctv_14);
        views[14] = (CheckedTextView) rootView.findViewById(R.id.ctv_15);

        for (int i = 0, l = views.length; i < l; ++i) {
            CheckedTextView ctv = views[i];
            // The labels are set from the array, so getChecked's strings[i] always matches the
            // text shown.
            ctv.setText(strings[i]);
            ctv.setOnClickListener(this);
        }
    }


    @Override
    public void initData() {
        // Submit is enabled without a selection, so this page can be finished with nothing
        // checked.
        setSubmitEnible(true);
        setSubmitText("开启安心装修之旅");
    }


    @Override
    public String getChecked() {
        List<String> list = new ArrayList<>();
        for (int i = 0, l = views.length; i < l; ++i) {
            CheckedTextView ctv = views[i];
            if (ctv.isChecked()) {
                list.add(strings[i]);
            }
        }
        return TextUtils.join(",", list);
    }

    @Override
    protected void backOnClick(View view) {
        // Back goes to index 1, the second page.
        switchFragment(1);
    }

    @Override
    protected void skipOnClick(View view) {

    }

    @Override
    protected void otherOnClick(View v) {
        setChecked(v);
    }

    @Override
    public int getPage() {
        return 3;
    }

    @Override
    public String getAllTag() {
        return TextUtils.join(",", strings);
    }

    @Override
    public String getKeywords() {
        return tv_keyWords.getText().toString().trim();
    }

    /**
     * Toggles only the tapped item; no other item changes and no background is swapped.
     */
    private void setChecked(View v) {
        for (CheckedTextView ctv : views) {
            if (v.getId() == ctv.getId()) {
                ctv.setChecked(!ctv.isChecked());
            }
        }
    }
}
