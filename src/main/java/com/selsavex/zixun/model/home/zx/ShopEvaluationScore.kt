package com.selsavex.zixun.model.home.zx

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Mixes Double scores with String scores and labels; the String fields may be null and Double ones
 * default to 0.0 when absent in JSON.
 */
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
    var totalScore: Double = 0.0

) : Parcelable {
    /**
     * Write order here is the wire format: eight doubles and five strings interleaved in
     * constructor order, and createFromParcel must read the same sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(constructionAbilityDelivery)
        parcel.writeDouble(constructionAbilityQuality)
        parcel.writeDouble(constructionAbilityServices)
        parcel.writeString(constructionLable)
        parcel.writeString(constructionScore)
        parcel.writeDouble(deliveryOntimeScore)
        parcel.writeDouble(designAbilityEffect)
        parcel.writeDouble(designAbilityPic)
        parcel.writeDouble(designAbilityServices)
        parcel.writeString(designLable)
        parcel.writeString(designScore)
        parcel.writeDouble(priceScore)
        parcel.writeString(servicesScore)
        parcel.writeDouble(star)
        parcel.writeDouble(totalScore)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ShopEvaluationScore> {
        override fun createFromParcel(parcel: Parcel): ShopEvaluationScore {
            // Arguments are positional and match the writes one for one; a type mismatch such as
            // readDouble where a string was written corrupts every later field.
            return ShopEvaluationScore(
                parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readString(),
                parcel.readString(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble(),
                parcel.readString(), parcel.readString(), parcel.readDouble(), parcel.readString(), parcel.readDouble(),
                parcel.readDouble()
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
