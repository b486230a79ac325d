/*
 * Holds three page names in one process-wide instance for the page analytics. Each setter only
 * stores its own value, so nothing moves the current name into the previous one; the caller does
 * that before setting the new current name.
 */
package com.selsavex.zixun;

/** The names of the page now shown and of the one before it, for the page analytics. */
public final class PageNameTracker {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final PageNameTracker INSTANCE = new PageNameTracker();

    private String mPageName;
    private String mCurrentPageName;
    private String mPrePageName;

    private PageNameTracker() {
    }

    public static PageNameTracker getInstance() {
        return INSTANCE;
    }

    public void setPageName(String pageName) {
        mPageName = pageName;
    }

    public String getPageName() {
        return mPageName;
    }

    public void setCurrentPageName(String name) {
        mCurrentPageName = name;
    }

    public String getCurrentPageName() {
        return mCurrentPageName;
    }

    public void setPrePageName(String name) {
        mPrePageName = name;
    }

    public String getPrePageName() {
        return mPrePageName;
    }
}
