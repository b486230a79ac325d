package com.selsavex.zixun;

import com.selsavex.zixun.ui.base.BaseView;

/**
 * A screen of video albums (topics): the list of albums, or one album with its videos.
 */
public interface VideoAlbumsView extends BaseView {
}
