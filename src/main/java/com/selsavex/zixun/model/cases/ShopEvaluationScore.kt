package com.selsavex.zixun.model.cases

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ShopEvaluationScore(
        @SerializedName("construction_ability_delivery")
        var constructionAbilityDelivery: Double = 0.0,
        @SerializedName("construction_ability_quality")
        var constructionAbilityQuality: Double = 0.0,
        @SerializedName("construction_ability_services")
        var constructionAbilityServices: Double = 0.0,
        @SerializedName("construction_lable")
        var constructionLable: String? = null,
        @SerializedName("construction_score")
        var constructionScore: String? = null,
        @SerializedName("delivery_ontime_score")
        var deliveryOntimeScore: Double = 0.0,
        @SerializedName("design_ability_effect")
        var designAbilityEffect: Double = 0.0,
        @SerializedName("design_ability_pic")
        var designAbilityPic: Double = 0.0,
        @SerializedName("design_ability_services")
        var designAbilityServices: Double = 0.0,
        @SerializedName("design_lable")
        var designLable: String? = null,
        @SerializedName("design_score")
        var designScore: String? = null,
        @SerializedName("price_score")
        var priceScore: Double = 0.0,
        @SerializedName("services_score")
        var servicesScore: String? = null,
        @SerializedName("star")
        var star: Double = 0.0,
        @SerializedName("total_score")
        var totalScore: Double = 0.0) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go out as a fixed sequence of doubles and strings, and the Creator must read them
     * back with the same types in the same order. Adding or moving a field means changing both
     * lists in step, or every later value shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeDouble(constructionAbilityDelivery)
            writeDouble(constructionAbilityQuality)
            writeDouble(constructionAbilityServices)
            // The label and score fields here are strings even though the other scores are
            // doubles. Writing one with writeDouble, or reading it with readDouble, would throw
            // the remaining read positions off.
            writeString(constructionLable)
            writeString(constructionScore)
            writeDouble(deliveryOntimeScore)
            writeDouble(designAbilityEffect)
            writeDouble(designAbilityPic)
            writeDouble(designAbilityServices)
            writeString(designLable)
            writeString(designScore)
            writeDouble(priceScore)
            // servicesScore is a string that sits between two doubles, so its position matters
            // when reading back.
            writeString(servicesScore)
            writeDouble(star)
            writeDouble(totalScore)
        }
    }


    class Creator : Parcelable.Creator<ShopEvaluationScore> {
        override fun createFromParcel(parcel: Parcel): ShopEvaluationScore {
            // Named arguments make each mapping clear, but the read order still has to follow
            // writeToParcel exactly, because the parcel carries no field names.
            return ShopEvaluationScore(
                    constructionAbilityDelivery = parcel.readDouble(),
                    constructionAbilityQuality = parcel.readDouble(),
                    constructionAbilityServices = parcel.readDouble(),
                    constructionLable = parcel.readString(),
                    constructionScore = parcel.readString(),
                    deliveryOntimeScore = parcel.readDouble(),
                    designAbilityEffect = parcel.readDouble(),
                    designAbilityPic = parcel.readDouble(),
                    designAbilityServices = parcel.readDouble(),
                    designLable = parcel.readString(),
                    designScore = parcel.readString(),
                    priceScore = parcel.readDouble(),
                    servicesScore = parcel.readString(),
                    star = parcel.readDouble(),
                    totalScore = parcel.readDouble()

            )
        }

        override fun newArray(size: Int): Array<ShopEvaluationScore?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopEvaluationScore> = Creator()
    }
}
