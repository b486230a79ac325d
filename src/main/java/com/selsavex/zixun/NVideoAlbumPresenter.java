/*
 * Loads one album by the id its view reports and hands the wrapped result straight to the caller;
 * the presenter keeps no state.
 */
package com.selsavex.zixun;

import com.selsavex.core.model.TBaseEntity;
import com.selsavex.zixun.model.video.NVideoAlbumEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.video.VideoSource;
import com.selsavex.zixun.ui.base.BasePresenter;

/**
 * Presenter of an album page: the album its view names, with its videos and the next album's id.
 */
public class NVideoAlbumPresenter extends BasePresenter<VideoSource, NVideoAlbumView> {

    public NVideoAlbumPresenter(NVideoAlbumView view) {
        super(view);
    }

    public void loadAlbum(TaskSource.ResultCallback<TBaseEntity<NVideoAlbumEntity>, Error> callback) {
        Long albumId = view.getAlbumId();
        // A null id from the view is sent as 0; unboxing the null directly would throw.
        executeRequest(repository.getVideoAlbum(albumId == null ? 0 : albumId), callback);
    }
}
