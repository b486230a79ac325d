package com.quavavo.o2o.boot;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.selsavex.android.track.Tracker;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 第2页
 */
public class BootFragmentSecond extends BootFragmentBase {

    /**
     * views[i] lines up by index with resDef, resCheck and strings, so each resource array needs
     * at least seven entries.
     */
    private CheckedTextView[] views = new CheckedTextView[7];
    private TextView tv_keyWords;
    private int[] resDef;
    private int[] resCheck;
    private String[] strings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The resource arrays are loaded in onCreate, which runs before onCreateView reads them in
        // initView.
        resDef = getResImgArray(R.array.boot_2_res_def);
        resCheck = getResImgArray(R.array.boot_2_res_check);
        strings = getResources().getStringArray(R.array.boot_2_text);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.boot_2;
    }

    @Override
    protected void initView(View rootView) {
        views[0] = (CheckedTextView) rootView.findViewById(R.id.ctv_1);
        views[1] = (CheckedTextView) rootView.findViewById(R.id.ctv_2);
        views[2] = (CheckedTextView) rootView.findViewById(R.id.ctv_3);
        views[3] = (CheckedTextView) rootView.findViewById(R.id.ctv_4);
        views[4] = (CheckedTextView) rootView.findViewById(R.id.ctv_5);
        views[5] = (CheckedTextView) rootView.findViewById(R.id.ctv_6);
        views[6] = (CheckedTextView) rootView.findViewById(R.id.ctv_7);
        tv_keyWords = (TextView) rootView.findViewById(R.id.tv_keyWords);

        for (int i = 0, l = views.length; i < l; ++i) {
            CheckedTextView ctv = views[i];
            ctv.setOnClickListener(this);
            ctv.setBackgroundResource(resDef[i]);
        }
    }


    @Override
    public void initData() {
        setSubmitText("下一步");
        setSubmitEnible(!TextUtils.isEmpty(getChecked()));
    }

    /**
     * Multi-choice: only the tapped item toggles, and its background is swapped between its
     * checked and default image.
     */
    private void setChecked(View v) {
        for (int i = 0, l = views.length; i < l; ++i) {
            CheckedTextView ctv = views[i];
            if (v.getId() == ctv.getId()) {
                ctv.setChecked(!ctv.isChecked());
                ctv.setBackgroundResource(ctv.isChecked() ? resCheck[i] : resDef[i]);
                break;
            }
        }
    }

    @Override
    public String getChecked() {
        List<String> list = new ArrayList<>();
        for (int i = 0, l = views.length; i < l; ++i) {
            CheckedTextView ctv = views[i];
            if (ctv.isChecked()) {
                // The label is taken from the string array at the same index, not from the view's
                // own text.
                list.add(strings[i]);
            }
        }
        return TextUtils.join(",", list);
    }


    @Override
    public void backOnClick(View view) {
        // Back goes to index 0, the first page.
        switchFragment(0);
        Tracker.trackUserAction("q_2_skip");
    }

    @Override
    public void skipOnClick(View view) {
        // Skip goes to index 2, the third page.
        switchFragment(2);
    }

    @Override
    protected void otherOnClick(View v) {
        setChecked(v);
        setSubmitEnible(!TextUtils.isEmpty(getChecked()));
    }

    @Override
    public int getPage() {
        return 2;
    }

    @Override
    public String getAllTag() {
        return TextUtils.join(",", strings);
    }

    @Override
    public String getKeywords() {
        return tv_keyWords.getText().toString().trim();
    }
}
