/*
 * The complaint presenter drives this view: the node and stage names or none, the picked pictures
 * after each change, and closing once sent.
 */
package com.selsavex.zixun;

import java.util.List;

/** The screen that writes a complaint about a construction node. */
public interface CreateComplainView extends LoadingView {

    void showAddPickImageView(List<String> imageUrls);

    void showCompressDialog();

    void hideCompressDialog();

    void hideNodeNameView();

    void showNodeNameView(CharSequence nodeName, CharSequence stageName);

    void finishPage();
}
