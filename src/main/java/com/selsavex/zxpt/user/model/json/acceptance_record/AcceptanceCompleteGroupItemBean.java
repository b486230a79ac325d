package com.selsavex.zxpt.user.model.json.acceptance_record;

import android.os.Parcel;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/**
 * One titled group of checklist items for an expandable list. Note that the JSON-filled list field
 * is separate from the items held by ExpandableGroup.
 */
public class AcceptanceCompleteGroupItemBean extends ExpandableGroup<AcceptanceCompleteChildItemBean> {
    private String group_item_name;
    private List<AcceptanceCompleteChildItemBean> acceptance_report_data_list;

    /**
     * The no-arg constructor passes a null title and null items to ExpandableGroup. Only
     * group_item_name and acceptance_report_data_list get filled afterwards, so the base title and
     * items stay null.
     */
    public AcceptanceCompleteGroupItemBean() {
        super(null, null);
    }

    public List<AcceptanceCompleteChildItemBean> getAcceptance_report_data_list() {
        return acceptance_report_data_list;
    }

    public String getGroup_item_name() {
        return group_item_name;
    }

    public void setAcceptance_report_data_list(List<AcceptanceCompleteChildItemBean> acceptance_report_data_list) {
        this.acceptance_report_data_list = acceptance_report_data_list;
    }

    public void setGroup_item_name(String group_item_name) {
        this.group_item_name = group_item_name;
    }

    public AcceptanceCompleteGroupItemBean(String title, List<AcceptanceCompleteChildItemBean> items) {
        super(title, items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base state is written first, matching super(in) in the Parcel constructor, then
        // this class's two fields. Both sides must stay paired in the same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.group_item_name);
        dest.writeTypedList(this.acceptance_report_data_list);
    }

    public AcceptanceCompleteGroupItemBean(Parcel in) {
        // The base class reads its own state first, and the subclass fields follow in the order
        // writeToParcel wrote them.
        super(in);
        this.group_item_name = in.readString();
        this.acceptance_report_data_list = in.createTypedArrayList(AcceptanceCompleteChildItemBean.CREATOR);
    }

    public static final Creator<AcceptanceCompleteGroupItemBean> CREATOR = new Creator<AcceptanceCompleteGroupItemBean>() {
        @Override
        public AcceptanceCompleteGroupItemBean createFromParcel(Parcel source) {
            return new AcceptanceCompleteGroupItemBean(source);
        }

        @Override
        public AcceptanceCompleteGroupItemBean[] newArray(int size) {
            return new AcceptanceCompleteGroupItemBean[size];
        }
    };
}
