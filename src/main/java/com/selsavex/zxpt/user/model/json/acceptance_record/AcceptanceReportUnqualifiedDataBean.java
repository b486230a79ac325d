package com.selsavex.zxpt.user.model.json.acceptance_record;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Details of a failed check item, nested inside AcceptanceCompleteChildItemBean and parceled along
 * with it.
 */
public class AcceptanceReportUnqualifiedDataBean implements Parcelable {
    private int acceptance_report_unqualified_data_id;
    private int customer_id;
    private int acceptance_report_data_id;
    private String unqualified_space;
    private String unqualified_reason;
    private String create_by;
    private List<String> image_list;

    public AcceptanceReportUnqualifiedDataBean() {
    }

    public int getAcceptance_report_data_id() {
        return acceptance_report_data_id;
    }

    public int getAcceptance_report_unqualified_data_id() {
        return acceptance_report_unqualified_data_id;
    }

    public String getCreate_by() {
        return create_by;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public List<String> getImage_list() {
        return image_list;
    }

    public String getUnqualified_reason() {
        return unqualified_reason;
    }

    public String getUnqualified_space() {
        return unqualified_space;
    }

    public void setAcceptance_report_data_id(int acceptance_report_data_id) {
        this.acceptance_report_data_id = acceptance_report_data_id;
    }

    public void setAcceptance_report_unqualified_data_id(int acceptance_report_unqualified_data_id) {
        this.acceptance_report_unqualified_data_id = acceptance_report_unqualified_data_id;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public void setImage_list(List<String> image_list) {
        this.image_list = image_list;
    }

    public void setUnqualified_reason(String unqualified_reason) {
        this.unqualified_reason = unqualified_reason;
    }

    public void setUnqualified_space(String unqualified_space) {
        this.unqualified_space = unqualified_space;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here must mirror the Parcel constructor one to one. Three ints come
        // first, then three strings, then the list; any change must be made on both sides.
        dest.writeInt(this.acceptance_report_unqualified_data_id);
        dest.writeInt(this.customer_id);
        dest.writeInt(this.acceptance_report_data_id);
        dest.writeString(this.unqualified_space);
        dest.writeString(this.unqualified_reason);
        dest.writeString(this.create_by);
        // writeStringList accepts null, and createStringArrayList returns null for it again, so an
        // absent image list survives the round trip.
        dest.writeStringList(this.image_list);
    }

    public AcceptanceReportUnqualifiedDataBean(Parcel in) {
        this.acceptance_report_unqualified_data_id = in.readInt();
        this.customer_id = in.readInt();
        this.acceptance_report_data_id = in.readInt();
        this.unqualified_space = in.readString();
        this.unqualified_reason = in.readString();
        this.create_by = in.readString();
        // This builds a new ArrayList rather than reusing the original, so the restored list is a
        // fresh instance.
        this.image_list = in.createStringArrayList();
    }

    public static final Creator<AcceptanceReportUnqualifiedDataBean> CREATOR = new Creator<AcceptanceReportUnqualifiedDataBean>() {
        @Override
        public AcceptanceReportUnqualifiedDataBean createFromParcel(Parcel source) {
            return new AcceptanceReportUnqualifiedDataBean(source);
        }

        @Override
        public AcceptanceReportUnqualifiedDataBean[] newArray(int size) {
            return new AcceptanceReportUnqualifiedDataBean[size];
        }
    };
}
