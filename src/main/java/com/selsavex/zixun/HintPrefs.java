/*
 * Stores each hint as the string true through UserManager and reads it back with
 * Boolean.parseBoolean. A key never saved, a null, or anything but true (case ignored) reads as
 * false. Nothing here resets a flag once set.
 */
package com.selsavex.zixun;

import java.util.Collections;

/** One-time hints of the home screen: whether each has been seen. */
public final class HintPrefs {
    private static final String FORUM_NEW_READ = "hint_forum_new_read";
    private static final String GUIDE_SHOWN = "hint_guide_shown";

    private HintPrefs() {
    }

    public static boolean isForumNewRead() {
        return Boolean.parseBoolean(UserManager.getData(FORUM_NEW_READ));
    }

    public static void setForumNewRead() {
        UserManager.saveData(Collections.singletonMap(FORUM_NEW_READ, "true"));
    }

    public static boolean isGuideShown() {
        return Boolean.parseBoolean(UserManager.getData(GUIDE_SHOWN));
    }

    public static void setGuideShown() {
        UserManager.saveData(Collections.singletonMap(GUIDE_SHOWN, "true"));
    }
}
