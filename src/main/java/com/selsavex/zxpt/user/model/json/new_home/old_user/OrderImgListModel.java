package com.selsavex.zxpt.user.model.json.new_home.old_user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Parcelable order model holding three image lists with their counts. The count fields come from
 * the JSON separately and are never checked against the list sizes.
 */
public class OrderImgListModel implements Parcelable {

    public static final Creator<OrderImgListModel> CREATOR = new Creator<OrderImgListModel>() {
        @Override
        public OrderImgListModel createFromParcel(Parcel in) {
            return new OrderImgListModel(in);
        }

        @Override
        public OrderImgListModel[] newArray(int size) {
            return new OrderImgListModel[size];
        }
    };
    @SerializedName("budget_pic_count")
    private int budgetPicCount;
    @SerializedName("budget_pic_list")
    private ArrayList<ImgBean> budgetPicList;
    @SerializedName("contract_amount")
    private String contractAmount;
    @SerializedName("contract_budget_id")
    private int contractBudgetId;
    @SerializedName("contract_end_date")
    private String contractEndDate;
    @SerializedName("contract_pic_count")
    private int contractPicCount;
    @SerializedName("contract_pic_list")
    private ArrayList<ImgBean> contractPicList;
    @SerializedName("contract_start_date")
    private String contractStartDate;
    @SerializedName("customer_id")
    private String customerId;
    @SerializedName("drawing_pic_count")
    private int drawingPicCount;
    @SerializedName("drawing_pic_list")
    private ArrayList<ImgBean> drawingPicList;
    /**
     * No SerializedName here, so Gson maps the JSON key "id" by field name.
     */
    private String id;
    @SerializedName("order_id")
    private String orderId;

    /**
     * Read order must mirror writeToParcel: six strings, four ints, then three typed lists.
     * Swapping any two steps misreads every later value.
     */
    public OrderImgListModel(Parcel in) {
        id = in.readString();
        orderId = in.readString();
        customerId = in.readString();
        contractAmount = in.readString();
        contractStartDate = in.readString();
        contractEndDate = in.readString();
        budgetPicCount = in.readInt();
        contractPicCount = in.readInt();
        drawingPicCount = in.readInt();
        contractBudgetId = in.readInt();
        // createTypedArrayList returns null when writeTypedList was given a null list, so null
        // lists stay null after a round trip rather than becoming empty.
        budgetPicList = in.createTypedArrayList(ImgBean.CREATOR);
        contractPicList = in.createTypedArrayList(ImgBean.CREATOR);
        drawingPicList = in.createTypedArrayList(ImgBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getBudgetPicCount()
    {
        return budgetPicCount;
    }

    public ArrayList<ImgBean> getBudgetPicList()
    {
        return budgetPicList;
    }

    public String getContractAmount()
    {
        return contractAmount;
    }

    public int getContractBudgetId()
    {
        return contractBudgetId;
    }

    public String getContractEndDate()
    {
        return contractEndDate;
    }

    public int getContractPicCount()
    {
        return contractPicCount;
    }

    public ArrayList<ImgBean> getContractPicList()
    {
        return contractPicList;
    }

    public String getContractStartDate()
    {
        return contractStartDate;
    }

    public String getCustomerId()
    {
        return customerId;
    }

    public int getDrawingPicCount()
    {
        return drawingPicCount;
    }

    public ArrayList<ImgBean> getDrawingPicList()
    {
        return drawingPicList;
    }

    public String getId()
    {
        return id;
    }

    public String getOrderId()
    {
        return orderId;
    }

    public void setBudgetPicCount(int budgetPicCount)
    {
        this.budgetPicCount = budgetPicCount;
    }

    public void setBudgetPicList(ArrayList<ImgBean> budgetPicList)
    {
        this.budgetPicList = budgetPicList;
    }

    public void setContractAmount(String contractAmount)
    {
        this.contractAmount = contractAmount;
    }

    public void setContractBudgetId(int contractBudgetId)
    {
        this.contractBudgetId = contractBudgetId;
    }

    public void setContractEndDate(String contractEndDate)
    {
        this.contractEndDate = contractEndDate;
    }

    public void setContractPicCount(int contractPicCount)
    {
        this.contractPicCount = contractPicCount;
    }

    public void setContractPicList(ArrayList<ImgBean> contractPicList)
    {
        this.contractPicList = contractPicList;
    }

    public void setContractStartDate(String contractStartDate)
    {
        this.contractStartDate = contractStartDate;
    }

    public void setCustomerId(String customerId)
    {
        this.customerId = customerId;
    }

    public void setDrawingPicCount(int drawingPicCount)
    {
        this.drawingPicCount = drawingPicCount;
    }

    public void setDrawingPicList(ArrayList<ImgBean> drawingPicList)
    {
        this.drawingPicList = drawingPicList;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    /**
     * Writes strings first, then ints (budget, contract, drawing counts, then contractBudgetId),
     * then the budget, contract and drawing lists; the Parcel constructor depends on this exact
     * sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(orderId);
        dest.writeString(customerId);
        dest.writeString(contractAmount);
        dest.writeString(contractStartDate);
        dest.writeString(contractEndDate);
        dest.writeInt(budgetPicCount);
        dest.writeInt(contractPicCount);
        dest.writeInt(drawingPicCount);
        dest.writeInt(contractBudgetId);
        // Each ImgBean is written through its own writeToParcel, so ImgBean's field order also
        // affects this parcel's layout.
        dest.writeTypedList(budgetPicList);
        dest.writeTypedList(contractPicList);
        dest.writeTypedList(drawingPicList);
    }
}
