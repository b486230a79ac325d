package com.quavavo.o2o.ui.common.gallery;

/**
 * One image of a case with its name and intro text.
 */
public class ImageIntro {
    public String case_img_api;
    public String case_img_name;
    public String case_img_intro;
}
