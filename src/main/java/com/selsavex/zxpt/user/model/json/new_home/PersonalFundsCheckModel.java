package com.selsavex.zxpt.user.model.json.new_home;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;

/**
 * Says whether a personal funds account must be opened, and gives the page and button text for
 * doing it.
 */
public class PersonalFundsCheckModel implements Clearable{

    /**
     * Read through isNeedOpenAccount(); only 1 counts as needed.
     */
    @SerializedName("is_need")
    private int isNeed;

    @SerializedName("open_account_url")
    private String openAccountUrl;

    @SerializedName("open_account_button_name")
    private String openAccountButtonName;

    @SerializedName("open_account_tip")
    private String openAccountTip;

    @SerializedName("syt_method")
    private String sytMethod;

    @SerializedName("syt_content_type")
    private String sytContentType;

    @SerializedName("syt_body")
    private String sytBody;

    public int getIsNeed() {
        return isNeed;
    }

    public void setIsNeed(int isNeed) {
        this.isNeed = isNeed;
    }

    public String getOpenAccountUrl() {
        return openAccountUrl;
    }

    public void setOpenAccountUrl(String openAccountUrl) {
        this.openAccountUrl = openAccountUrl;
    }

    public String getOpenAccountButtonName() {
        return openAccountButtonName;
    }

    public void setOpenAccountButtonName(String openAccountButtonName) {
        this.openAccountButtonName = openAccountButtonName;
    }

    public String getOpenAccountTip() {
        return openAccountTip;
    }

    public void setOpenAccountTip(String openAccountTip) {
        this.openAccountTip = openAccountTip;
    }

    public String getSytMethod() {
        return sytMethod;
    }

    public String getSytContentType() {
        return sytContentType;
    }

    public String getSytBody() {
        return sytBody;
    }

    /**
     * Any value other than 1, including the 0 default for a missing key, means no account is
     * needed.
     */
    public boolean isNeedOpenAccount() {
        return 1 == isNeed;
    }

    @Override
    public void clear() {

    }
}
