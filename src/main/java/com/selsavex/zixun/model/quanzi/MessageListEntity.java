package com.selsavex.zixun.model.quanzi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.BaseListEntity;

import java.util.List;

/**
 * A page of messages. The parent's parcel data comes first, followed by this class's own fields.
 */
public class MessageListEntity extends BaseListEntity {

    @SerializedName("page_index")
    protected int pageIndex;
    @SerializedName("page_size")
    protected int pageSize;
    /**
     * Has no annotation, so it maps to the JSON key "records".
     */
    protected List<MessageEntity> records;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<MessageEntity> getRecords() {
        return records;
    }

    public void setRecords(List<MessageEntity> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields must be written first, because the Parcel constructor calls
        // super(in) before reading pageIndex.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.pageIndex);
        dest.writeInt(this.pageSize);
        dest.writeTypedList(this.records);
    }

    public MessageListEntity() {
    }

    /**
     * super(in) has to consume exactly what super.writeToParcel wrote, or pageIndex and everything
     * after it are read from the wrong offset.
     */
    protected MessageListEntity(Parcel in) {
        super(in);
        this.pageIndex = in.readInt();
        this.pageSize = in.readInt();
        // Built through MessageEntity.CREATOR, so it depends on MessageEntity's own read order.
        this.records = in.createTypedArrayList(MessageEntity.CREATOR);
    }

    public static final Parcelable.Creator<MessageListEntity> CREATOR = new Parcelable.Creator<MessageListEntity>() {
        @Override
        public MessageListEntity createFromParcel(Parcel source) {
            return new MessageListEntity(source);
        }

        @Override
        public MessageListEntity[] newArray(int size) {
            return new MessageListEntity[size];
        }
    };

    @Override
    public String toString() {
        return "MessageListEntity{" +
                "pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                ", records=" + records +
                '}';
    }
}
