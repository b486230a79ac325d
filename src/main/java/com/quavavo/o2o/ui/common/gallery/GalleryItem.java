package com.quavavo.o2o.ui.common.gallery;

import java.util.ArrayList;

/**
 * Plain data holder for one decoration case; field names match the keys of the data it is filled
 * from.
 */
public class GalleryItem {
    public int build_count;
    public String intro;

    public int effect_count;
    public int house_count;
    public String case_name;
    public String shop_case_id;
    public String shop_id;
    public String areaflag;
    public String shop_name;

    public GalleryItemTag tag;
    public ArrayList<ImageIntro> img_intro;
}
