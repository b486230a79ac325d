package com.selsavex.zxpt.user.model.json.acceptance_record;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One checklist item of a completed acceptance report, carried between components as a Parcelable
 * and nested inside AcceptanceCompleteGroupItemBean.
 */
public class AcceptanceCompleteChildItemBean implements Parcelable {
    /**
     * Field names match the JSON keys directly, so renaming any of them changes what gets filled
     * in when the response is mapped by field name.
     */
    private int acceptance_report_template_id;
    private String stage_name;
    private String acceptance_stage_name;
    private String group_item_name;
    private String item_name;
    private int item_order;
    private int item_type;
    private int deduct_report_score;
    private int acceptance_report_data_id;
    private int customer_id;
    private int stage_id;
    private String item_value;
    private AcceptanceReportUnqualifiedDataBean acceptance_report_unqualified_data;

    public AcceptanceCompleteChildItemBean() {
    }

    public int getAcceptance_report_data_id() {
        return acceptance_report_data_id;
    }

    public int getAcceptance_report_template_id() {
        return acceptance_report_template_id;
    }

    public AcceptanceReportUnqualifiedDataBean getAcceptance_report_unqualified_data() {
        return acceptance_report_unqualified_data;
    }

    public String getAcceptance_stage_name() {
        return acceptance_stage_name;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public int getDeduct_report_score() {
        return deduct_report_score;
    }

    public String getGroup_item_name() {
        return group_item_name;
    }

    public String getItem_name() {
        return item_name;
    }

    public int getItem_order() {
        return item_order;
    }

    public int getItem_type() {
        return item_type;
    }

    public String getItem_value() {
        return item_value;
    }

    public int getStage_id() {
        return stage_id;
    }

    public String getStage_name() {
        return stage_name;
    }

    public void setAcceptance_report_data_id(int acceptance_report_data_id) {
        this.acceptance_report_data_id = acceptance_report_data_id;
    }

    public void setAcceptance_report_template_id(int acceptance_report_template_id) {
        this.acceptance_report_template_id = acceptance_report_template_id;
    }

    public void setAcceptance_report_unqualified_data(AcceptanceReportUnqualifiedDataBean acceptance_report_unqualified_data) {
        this.acceptance_report_unqualified_data = acceptance_report_unqualified_data;
    }

    public void setAcceptance_stage_name(String acceptance_stage_name) {
        this.acceptance_stage_name = acceptance_stage_name;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public void setDeduct_report_score(int deduct_report_score) {
        this.deduct_report_score = deduct_report_score;
    }

    public void setGroup_item_name(String group_item_name) {
        this.group_item_name = group_item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setItem_order(int item_order) {
        this.item_order = item_order;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public void setItem_value(String item_value) {
        this.item_value = item_value;
    }

    public void setStage_id(int stage_id) {
        this.stage_id = stage_id;
    }

    public void setStage_name(String stage_name) {
        this.stage_name = stage_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly. Parcel
        // values carry no field names, so inserting, removing or reordering one line shifts every
        // later value into the wrong field.
        dest.writeInt(this.acceptance_report_template_id);
        dest.writeString(this.stage_name);
        dest.writeString(this.acceptance_stage_name);
        dest.writeString(this.group_item_name);
        dest.writeString(this.item_name);
        dest.writeInt(this.item_order);
        dest.writeInt(this.item_type);
        dest.writeInt(this.deduct_report_score);
        dest.writeInt(this.acceptance_report_data_id);
        dest.writeInt(this.customer_id);
        dest.writeInt(this.stage_id);
        dest.writeString(this.item_value);
        // A null value is allowed here, since writeParcelable records null and readParcelable
        // returns it again.
        dest.writeParcelable(this.acceptance_report_unqualified_data, flags);
    }

    /**
     * Reads fields in the same sequence writeToParcel wrote them; keep both methods in step
     * whenever a field is added.
     */
    public AcceptanceCompleteChildItemBean(Parcel in) {
        this.acceptance_report_template_id = in.readInt();
        this.stage_name = in.readString();
        this.acceptance_stage_name = in.readString();
        this.group_item_name = in.readString();
        this.item_name = in.readString();
        this.item_order = in.readInt();
        this.item_type = in.readInt();
        this.deduct_report_score = in.readInt();
        this.acceptance_report_data_id = in.readInt();
        this.customer_id = in.readInt();
        this.stage_id = in.readInt();
        this.item_value = in.readString();
        // The nested bean's class loader is passed so the Parcel can find its CREATOR when
        // unparceling outside the app's default loader.
        this.acceptance_report_unqualified_data = in.readParcelable(AcceptanceReportUnqualifiedDataBean.class.getClassLoader());
    }

    /**
     * Required by Parcelable; without a public static CREATOR the framework cannot rebuild this
     * type from a Parcel.
     */
    public static final Creator<AcceptanceCompleteChildItemBean> CREATOR = new Creator<AcceptanceCompleteChildItemBean>() {
        @Override
        public AcceptanceCompleteChildItemBean createFromParcel(Parcel source) {
            return new AcceptanceCompleteChildItemBean(source);
        }

        @Override
        public AcceptanceCompleteChildItemBean[] newArray(int size) {
            return new AcceptanceCompleteChildItemBean[size];
        }
    };
}
