/*
 * Immutable tab description handed to the FlycoTabLayout tab bar through its CustomTabEntity
 * interface; the bar reads the title and the two icon values, which are returned exactly as passed
 * to the constructor.
 */
package com.selsavex.zixun.model.post;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab of a tab bar: its title and the icons it shows when selected and not.
 */
public class TabEntity implements CustomTabEntity {

    private final String title;
    private final int selectedIcon;
    private final int unselectedIcon;

    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
