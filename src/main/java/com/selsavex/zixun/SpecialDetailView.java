/*
 * Callback surface for the presenters. Every method has an empty or neutral default, so an
 * implementing page overrides only the calls it handles, and the other calls are dropped without
 * effect.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.ShareEntity;
import com.selsavex.zixun.model.special.SpecialEntity;
import com.selsavex.zixun.model.special.SpecialMultiEntity;
import com.selsavex.zixun.model.video.NVideoAlbumEntity;

import java.util.List;

/**
 * A special's page, or a video album's: the presenters hand it what they load. Each page shows
 * only its own parts, so every part does nothing unless the page takes it.
 */
public interface SpecialDetailView extends BaseView2 {

    /** The special shown. */
    default String getId() {
        return "";
    }

    /** The video album shown; null when the page shows none. */
    default Long getObjectIdNumber() {
        // SpecialDetailPresenter2.loadData passes this value straight to the album request, so an
        // album page has to override it.
        return null;
    }

    default void bindSpecial(SpecialEntity special) {
    }

    default void setShareEntity(ShareEntity share) {
    }

    /** The list's items: the first sections, cut after seven items with a "more" row. */
    default void setListData(List<SpecialMultiEntity<?>> data) {
    }

    /** Puts the items after the "more" row at its position in place of it. */
    default void replaceRestData(int currentPageIndex, List<SpecialMultiEntity<?>> remainedData) {
    }

    default void showOtherSpecials(List<SpecialEntity> list) {
    }

    /**
     * Called by SpecialDetailPresenter2.loadData with the album exactly as it was received.
     */
    default void showVideoAlbum(NVideoAlbumEntity album) {
    }

    default void showRecommendBanner(List<SpecialEntity> recommendList) {
    }
}
