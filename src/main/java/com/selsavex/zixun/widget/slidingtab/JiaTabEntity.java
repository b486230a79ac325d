package com.selsavex.zixun.widget.slidingtab;

/**
 * Tab data: a title plus separate icon URLs for the selected and unselected states.
 */
public interface JiaTabEntity {
    String getTabTitle();

    String getTabSelectedIconUrl();

    String getTabUnselectedIconUrl();
}
