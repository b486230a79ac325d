package com.selsavex.zixun;

/**
 * A screen that writes a post, a vote or a diary note and hands it to the poster presenter.
 */
public interface PosterView extends BaseView2 {
}
