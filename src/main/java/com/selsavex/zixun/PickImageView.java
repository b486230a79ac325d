package com.selsavex.zixun;

import java.util.List;

/** A form page to which the user adds pictures, compressed and uploaded when it is sent. */
public interface PickImageView extends PageView {

    void showAddPickImageView(List<String> imageList);

    void showCompressDialog();

    void hideCompressDialog();
}
