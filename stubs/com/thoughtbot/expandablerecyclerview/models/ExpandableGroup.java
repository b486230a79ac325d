package com.thoughtbot.expandablerecyclerview.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for expandablerecyclerview's group model: a titled list of child items. */
public class ExpandableGroup<T extends Parcelable> implements Parcelable {

    private String title;
    private List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    /**
     * Only the title comes back from a Parcel here, and the items list starts empty, whereas the
     * library's group parcels its items as well.
     */
    protected ExpandableGroup(Parcel in) {
        title = in.readString();
        items = new ArrayList<>();
    }

    public String getTitle() {
        return title;
    }

    public List<T> getItems() {
        return items;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }
}
