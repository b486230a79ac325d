package com.flyco.tablayout.listener;

/** Stand-in for FlycoTabLayout's tab data of a CommonTabLayout (UI widget library). */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
