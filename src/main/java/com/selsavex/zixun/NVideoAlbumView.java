/*
 * The album id may be null; the presenter then asks for album 0.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.ui.base.BaseView;

/**
 * One page of the album pager: it names the album it shows.
 */
public interface NVideoAlbumView extends BaseView {

    Long getAlbumId();
}
