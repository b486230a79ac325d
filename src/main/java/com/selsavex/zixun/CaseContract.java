/*
 * Only nests CaseView, the interface CasePresenter is built on. The screen that implements it
 * supplies the case and user ids and the title, and runs the poster actions.
 */
package com.selsavex.zixun;

/**
 * The case detail screen of the older case pages as its presenter and share sheet see it: which
 * case it shows, under which share type, for which user, and its poster actions.
 */
public interface CaseContract {

    interface CaseView {
        String getCaseId();

        /** The entity type the case is shared and reported under (24). */
        String getShareType();

        String getCaseTitle();

        String getCurrentUserId();

        /** Builds the poster of the case for WeChat. */
        void openSnapshotPoster();

        /** Builds the same poster for Moments. */
        void openSnapshotPosterAlt();

        /** Called once the screen's layout is done. */
        void onAfterLayout();
    }
}
