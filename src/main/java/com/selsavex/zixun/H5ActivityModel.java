/*
 * Gson fills the fields from the title and url keys, and clear resets both to null.
 */
package com.selsavex.zixun;

import com.google.gson.annotations.SerializedName;

/** An H5 activity page offered to the customer: its title and address. */
public class H5ActivityModel implements Clearable {

    @SerializedName("title")
    private String mTitle;

    @SerializedName("url")
    private String mUrl;

    @Override
    public void clear() {
        mTitle = null;
        mUrl = null;
    }
}
