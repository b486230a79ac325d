/*
 * Screen contract for the diary management page; setDiary is the single entry that both ends
 * loading and shows the diary.
 */
package com.selsavex.zixun;

import android.app.Activity;

import com.selsavex.zixun.model.post.PostEntity;

/** A diary's management screen: its loading state and the diary it shows. */
public interface DiaryView2 extends BaseView2 {

    Activity getActivity();

    void showLoading();

    void hideLoading();

    void showDiaryItem(PostEntity item);

    /** The diary loaded: it is shown. */
    default void setDiary(PostEntity item) {
        // Loading is hidden first, so the diary does not appear under the spinner.
        hideLoading();
        showDiaryItem(item);
    }

    /** The shown diary changed; showDiaryItem has already refreshed the list. */
    default void notifyDataChanged() {
    }
}
