package com.baidu.mapapi.map;

/** Stand-in for the old Baidu Map SDK's popup click listener (device/server SDK, not on Maven Central). */
public interface PopupClickListener {
    void onClickedPopup(int index);
}
