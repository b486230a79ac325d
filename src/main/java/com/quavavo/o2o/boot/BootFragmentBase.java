package com.quavavo.o2o.boot;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavavo.o2o.BootActivity;
import com.quavavo.o2o.R;

/**
 * Base page of the boot questionnaire; the hosting activity must be a BootActivity, because the
 * cast in onCreateView fails otherwise.
 */
public abstract class BootFragmentBase extends Fragment implements View.OnClickListener {
    public BootActivity bootActivity;
    public View rootView;
    public View title_back;
    public View layout_skip;

    protected abstract int getLayoutRes();

    protected abstract void initView(View rootView);

    protected abstract void initData();

    protected abstract void backOnClick(View view);

    protected abstract void skipOnClick(View view);

    protected abstract void otherOnClick(View v);

    /**
     * The layout must contain both title_back and layout_skip, or setting their listeners throws.
     */
    protected void initTitleBar(View rootView) {
        title_back = rootView.findViewById(R.id.title_back);
        layout_skip = rootView.findViewById(R.id.layout_skip);
        title_back.setOnClickListener(this);
        layout_skip.setOnClickListener(this);
    }

    public abstract int getPage();

    public abstract String getChecked();

    public abstract String getAllTag();

    public abstract String getKeywords();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        bootActivity = (BootActivity) getActivity();
        // The view is inflated without a parent, so layout params set on the root element of the
        // layout are ignored.
        rootView = bootActivity.getLayoutInflater().inflate(getLayoutRes(), null);
        // The title bar is set up before initView, so subclasses can hide title_back or
        // layout_skip there.
        initTitleBar(rootView);
        initView(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                backOnClick(v);
                break;
            case R.id.layout_skip:
                skipOnClick(v);
                break;
            // Every other clicked view, such as the option items, is passed to otherOnClick.
            default:
                otherOnClick(v);
                break;
        }
    }

    protected void switchFragment(int page) {
        bootActivity.switchFragment(page);
    }

    protected void setSubmitEnible(boolean enible) {
        bootActivity.setSubmitEnible(enible);
    }

    protected void setSubmitText(String txt) {
        bootActivity.setSubmitText(txt);
    }

    /**
     * Returns the resource ids listed in a typed array, in order; an entry that is not a resource
     * becomes -1.
     */
    protected int[] getResImgArray(int arrayId) {
        TypedArray arrays = getResources().obtainTypedArray(arrayId);
        int num = arrays.length();
        int[] ids = new int[num];
        for (int i = 0; i < num; ++i) {
            ids[i] = arrays.getResourceId(i, -1);  // -1 是默认值
        }
        // The TypedArray is recycled only after every id has been read.
        arrays.recycle();
        return ids;
    }
}
