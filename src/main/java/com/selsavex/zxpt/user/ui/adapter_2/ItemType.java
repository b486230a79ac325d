package com.selsavex.zxpt.user.ui.adapter_2;

public interface ItemType {

    /**
     * Header and footer keys start at these bases; item types must stay below them.
     */
    int ITEM_TYPE_HEADER = 1000000;

    int ITEM_TYPE_FOOTER = 2000000;

    int OLD_USER_INFO_LAYOUT_ITEM_1 = 1;
    int OLD_USER_INFO_LAYOUT_ITEM_2 = 2;
    int OLD_USER_INFO_LAYOUT_ITEM_3 = 3;

    int CONTRACT_INFO_LAYOUT_ITEM = 4;

    int EVALUATION_LIST_1 = 5;
    int EVALUATION_LIST_2 = 6;

    int VIDEO_LAYOUT_ITEM = 7;
    int TAG_LAYOUT_ITEM = 8;

    int VIDEO_ASSESSMENT_ITEM1 = 9;
    int VIDEO_ASSESSMENT_ITEM2 = 10;

    int AcceptanceCompletePhoneItem = 11;

}
