package com.selsavex.zixun.fragment.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selsavex.zixun.activity.UserActivity;
import com.selsavex.zixun.util.AppSettings;
import com.quavavo.o2o.R;

/**
 * Base for screens that send SMS codes. Subclasses supply the view setup and share the layout,
 * theme and phone check.
 */
public abstract class SmsCodeBaseFragment extends BaseFragment implements View.OnClickListener {

    protected Handler handler = new Handler();
    protected UserActivity activity;

    /**
     * busy is volatile so that writes from one thread are seen by others.
     */
    protected volatile boolean busy = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_get_sms_code, null);
        initHeader(rootView);
        initViews(rootView);
        // Assumes the host is a UserActivity; any other host throws ClassCastException here.
        activity = (UserActivity) getActivity();
        return rootView;
    }

    protected abstract void initViews(View view);

    @Override
    public void onPageHidden() {

    }

    @Override
    protected void initHeader(View view) {
        super.initHeader(view);
        headerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_white));
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_black));
        subtitleText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_black));
        hintText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_black));
        leftImage.setImageResource(R.drawable.ic_back_nav);
    }

    public boolean isValidPhone(String phone) {
        // Empty or null input is rejected before matching against the configured mobile regex.
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        return phone.matches(AppSettings.getMobileRegex());
    }
}
