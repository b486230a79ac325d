/*
 * Callbacks from the grid's tiles; removeItem receives the tile position, and previewItem the
 * path.
 */
package com.selsavex.zixun;

/** What a picture grid's tiles ask of the grid: the add tile to pick more, a picture to be shown or removed. */
public interface PicGridListener {

    void openPicker();

    void previewItem(String path);

    void removeItem(int position);
}
