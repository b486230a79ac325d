package com.selsavex.zxpt.user.model.json.new_home.old_user;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;

import java.util.List;

/**
 * 老用户 阶段信息（合同、验收）
 */
public class ProjectInfo4StageModel implements Clearable {

  /**
   * Button label strings compared against text from the server or UI; changing a value changes
   * which button matches.
   */
  public static final String BTN_TYPE10 = "\u786e\u8ba4\u76d1\u7406\u670d\u52a1\u534f\u8bae";
  public static final String BTN_TYPE10_1 = "\u53bb\u4ed8\u6b3e";
  public static final String BTN_TYPE11 = "\u63d0\u524d\u652f\u4ed8\u62c5\u4fdd\u6b3e";
  public static final String BTN_TYPE2 = "\u786e\u8ba4\u9f50\u5bb6\u4fdd\u4e09\u65b9\u534f\u8bae";
  public static final String BTN_TYPE2_1 = "\u7533\u8bf7\u9f50\u5bb6\u4fdd";
  /**
   * 开户还是解冻
   */
  public static final String BTN_TYPE2_2 = "is_need_open_account";
  public static final String BTN_TYPE3 = "\u6258\u7ba1\u5230\u9f50\u5bb6";
  public static final String BTN_TYPE5 = "\u9a8c\u6536\u901a\u8fc7";
  public static final String BTN_TYPE5_1 = "\u9a8c\u6536\u4e0d\u901a\u8fc7";
  public static final String BTN_TYPE6 = "\u53bb\u8bc4\u4ef7";
  public static final String BTN_TYPE7 = "\u51bb\u7ed3\u4ed8\u6b3e";
  public static final String BTN_TYPE7_1 = "\u89e3\u51bb\u4ed8\u6b3e";
  public static final String BTN_TYPE8 = "\u89c6\u9891\u4e0b\u8f7d";
  /**
   * 文案 免费投保
   */
  public static final String BTN_TYPE9 = "\u514d\u8d39\u6295\u4fdd";
  public static final String BTN_TYPE9_1 = "\u653e\u5f03\u6295\u4fdd";
  /**
   * Values matched against StageContentModel.getContentType(); the CONTEMT spelling is kept, and
   * 11 uses CONTENT_TYPE_11.
   */
  public static final int CONTEMT_TYPE_1 = 1;
  public static final int CONTEMT_TYPE_10 = 10;
  public static final int CONTEMT_TYPE_2 = 2;
  public static final int CONTEMT_TYPE_3 = 3;
  public static final int CONTEMT_TYPE_4 = 4;
  public static final int CONTEMT_TYPE_5 = 5;
  public static final int CONTEMT_TYPE_6 = 6;
  public static final int CONTEMT_TYPE_7 = 7;
  public static final int CONTEMT_TYPE_8 = 8;
  public static final int CONTEMT_TYPE_9 = 9;
  public static final int CONTENT_TYPE_11 = 11;

  /*
  合同付款和验收信息列表
   */
  @SerializedName("content_list")
  public List<StageContentModel> mComentList;

  public List<StageContentModel> getComentList() {
    return mComentList;
  }

  @Override
  public void clear() {

  }

  /*
  商家信息
   */
  public class ShopModel {

    @SerializedName("good_percent")
    private String mGoodPercent;
    @SerializedName("labels")
    private List<String> mLabels;
    @SerializedName("shop_id")
    private String mShopId;
    @SerializedName("shop_logo")
    private String mShopLogo;
    @SerializedName("shop_name")
    private String mShopName;
    @SerializedName("shop_url")
    private String mShopUrl;

    public String getGoodPercent() {
      return mGoodPercent;
    }

    public String getShopId() {
      return mShopId;
    }

    public String getShopLogo() {
      return mShopLogo;
    }

    public String getShopName() {
      return mShopName;
    }

    public String getShopUrl() {
      return mShopUrl;
    }

    /**
     * True only if a label equals this exact string; matching is case- and whitespace-sensitive. A
     * null or empty label list gives false, and a null entry in the list would throw.
     */
    public boolean isHuanBao() {
      if (mLabels != null && !mLabels.isEmpty()) {
        for (String s : mLabels) {
          if (s.equals("\u73af\u4fdd")) {
            return true;
          }
        }
      }

      return false;
    }
    /**
     * Same exact-match rule as isHuanBao, for a different label string.
     */
    public boolean isJingxuan() {
      if (mLabels != null && !mLabels.isEmpty()) {
        for (String s : mLabels) {
          if (s.equals("\u7cbe\u9009")) {
            return true;
          }
        }
      }

      return false;
    }
    /**
     * Same exact-match rule as isHuanBao, for a different label string.
     */
    public boolean isQuavaVoBao() {
      if (mLabels != null && !mLabels.isEmpty()) {
        for (String s : mLabels) {
          if (s.equals("\u9f50\u5bb6\u4fdd")) {
            return true;
          }
        }
      }

      return false;
    }
  }

  /**
   * One stage entry in the content list. mCompleted holds a status code read by the is* helpers
   * below: -1, 0, 1, 2, 5, 6 or 7. Any other value makes all of them false.
   */
  public class StageContentModel {

    private int acceptance_report_completed;
    private int acceptance_report_score;
    @SerializedName("advance_settlement_message")
    public String advanceSettlementMessage;
    @SerializedName("agreement_type")
    private int agreementType;
    @SerializedName("can_advance_settlement")
    public boolean canAdvanceSettlement = false;
    @SerializedName("is_need_open_account")
    private int isNeedOpenAccount;
    private int jlfw_paid_completed;
    @SerializedName("acceptance_by")
    private String mAcceptanceBy;
    @SerializedName("acceptance_date")
    private String mAcceptanceDate;
    @SerializedName("is_completed")
    private int mCompleted;
    @SerializedName("content_desc")
    private String mContentDesc;
    @SerializedName("content_title")
    private String mContentTitle;
    @SerializedName("content_type")
    private int mContentType;
    @SerializedName("count_down_day")
    private String mCountDownDay;
    @SerializedName("fileUrl")
    private String mFileUrl;
    @SerializedName("is_frozen")
    private int mFrozen;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("payable_phase")
    private String mPayablePhase;
    @SerializedName("shop_list")
    private List<ShopModel> mShopList;
    @SerializedName("user_payable_phase")
    private String mUserPayablePhase;
    @SerializedName("open_account_button_name")
    private String openAccountButtonName;
    @SerializedName("open_account_url")
    private String openAccountUrl;
    private List<InspectModel> project_inspection_record_list;
    private String stage_name;
    @SerializedName("syt_body")
    private String sytBody;
    @SerializedName("syt_content_type")
    private String sytContentType;
    @SerializedName("syt_method")
    private String sytMethod;

    public String getAcceptanceBy() {
      return this.mAcceptanceBy;
    }

    public String getAcceptanceDate() {
      return this.mAcceptanceDate;
    }

    public int getAcceptance_report_completed() {
      return this.acceptance_report_completed;
    }

    public int getAcceptance_report_score() {
      return this.acceptance_report_score;
    }

    public String getAdvanceSettlementMessage() {
      return this.advanceSettlementMessage;
    }

    public int getAgreementType() {
      return this.agreementType;
    }

    public String getContentDesc() {
      return this.mContentDesc;
    }

    public String getContentTitle() {
      return this.mContentTitle;
    }

    public int getContentType() {
      return this.mContentType;
    }

    public String getCountDownDay() {
      return this.mCountDownDay;
    }

    public String getFileUrl() {
      return this.mFileUrl;
    }

    public int getFrozen() {
      return this.mFrozen;
    }

    public int getIsNeedOpenAccount() {
      return this.isNeedOpenAccount;
    }

    public int getJlfw_paid_completed() {
      return this.jlfw_paid_completed;
    }

    public String getOpenAccountButtonName() {
      return this.openAccountButtonName;
    }

    public String getOpenAccountUrl() {
      return this.openAccountUrl;
    }

    public String getPayablePhase() {
      return this.mPayablePhase;
    }

    public List<InspectModel> getProject_inspection_record_list() {
      return this.project_inspection_record_list;
    }

    public List<ShopModel> getShopList() {
      return mShopList;
    }

    public String getStage_name() {
      return this.stage_name;
    }

    public String getSytBody() {
      return this.sytBody;
    }

    public String getSytContentType() {
      return this.sytContentType;
    }

    public String getSytMethod() {
      return this.sytMethod;
    }

    public String getUserPayablePhase() {
      return this.mUserPayablePhase;
    }

    public int getmCompleted() {
      return this.mCompleted;
    }

    public String getmMessage() {
      return this.mMessage;
    }

    public boolean isCanAdvanceSettlement() {
      return this.canAdvanceSettlement;
    }

    /**
     * Code 0 means the stage can still be acted on; isCompleted and isExpiry use 1 and 2.
     */
    public boolean isCanOpera() {
      return this.mCompleted == 0;
    }

    public boolean isCompleted() {
      return this.mCompleted == 1;
    }

    public boolean isExpiry() {
      return this.mCompleted == 2;
    }

    /**
     * Only the value 1 counts as true; 0 or any other number gives false.
     */
    public boolean isNeedOpenAccount() {
      return 1 == this.isNeedOpenAccount;
    }

    public boolean isTerminateFail() {
      return this.mCompleted == 6;
    }

    public boolean isTerminateNow() {
      return this.mCompleted == 5;
    }

    public boolean isTerminateSuccess() {
      return this.mCompleted == 7;
    }

    /**
     * A code of -1 marks the stage unavailable. A missing is_completed key defaults to 0 and
     * therefore reads as operable, not unavailable.
     */
    public boolean isUnAvailable() {
      return this.mCompleted == -1;
    }

    public void setAcceptance_report_completed(int acceptance_report_completed) {
      this.acceptance_report_completed = acceptance_report_completed;
    }

    public void setAcceptance_report_score(int acceptance_report_score) {
      this.acceptance_report_score = acceptance_report_score;
    }

    public void setAdvanceSettlementMessage(String advanceSettlementMessage) {
      this.advanceSettlementMessage = advanceSettlementMessage;
    }

    public void setAgreementType(int agreementType) {
      this.agreementType = agreementType;
    }

    public void setCanAdvanceSettlement(boolean canAdvanceSettlement) {
      this.canAdvanceSettlement = canAdvanceSettlement;
    }

    public void setJlfw_paid_completed(int jlfw_paid_completed) {
      this.jlfw_paid_completed = jlfw_paid_completed;
    }

    public void setProject_inspection_record_list(List<InspectModel> project_inspection_record_list) {
      this.project_inspection_record_list = project_inspection_record_list;
    }

    public void setStage_name(String stage_name) {
      this.stage_name = stage_name;
    }

    public void setmMessage(String mMessage) {
      this.mMessage = mMessage;
    }
  }
}
