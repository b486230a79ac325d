package com.selsavex.zxpt.user.model.json.login;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;

/**
 * Gson model for a captcha; the id and the base64 image come from the same response, so keep them
 * paired when sending the answer back.
 */
public class CaptchaModel implements Clearable {

    @SerializedName("captcha_id")
    private String mId;

    @SerializedName("captcha")
    private String mImgBase64Data;

    public String getId() {
        return mId;
    }

    public String getImgBase64Data() {
        return mImgBase64Data;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setImgBase64Data(String imgBase64Data) {
        mImgBase64Data = imgBase64Data;
    }

    /**
     * Nothing to release; both fields are plain strings.
     */
    @Override
    public void clear() {

    }
}
