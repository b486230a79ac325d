package com.flyco.tablayout.listener;

/** Stand-in for FlycoTabLayout's tab selection listener (UI widget library; the project used a modified copy). */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
