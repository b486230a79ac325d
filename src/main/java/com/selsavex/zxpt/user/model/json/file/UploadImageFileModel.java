package com.selsavex.zxpt.user.model.json.file;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;

/**
 * Gson response for an uploaded image file.
 */
public class UploadImageFileModel implements Clearable {

    @SerializedName("file_id")
    private String mFileId;

    @SerializedName("file_url")
    private String mUrl;

    /**
     * The JSON key is spelled "orginal_name", so it has to stay that way to match the server.
     */
    @SerializedName("orginal_name")
    private String mOriginalName;

    @Override
    public void clear() {

    }

    public String getFileId() {
        return mFileId;
    }

    public String getOriginalName() {
        return mOriginalName;
    }

    public String getUrl() {
        return mUrl;
    }
}
