package com.selsavex.zixun.model.home.measuring

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcel layout is positional: createFromParcel must read fields in exactly the order
 * writeToParcel writes them, so reordering or adding a field means changing both together.
 */
data class ShopDetail(var awards: MutableList<String>? = null,
                      var labels: MutableList<String>? = null,
                      var length_of_stay: String? = null,
                      var shop_id: Int? = null,
                      var shop_logo: String? = null,
                      var shop_name: String? = null,
                      var shop_score: Float? = null,
                      var total_comments: String? = null,
                      var store_events: StoreEventsEntity? = null):Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest){
                writeStringList(awards)
                writeStringList(labels)
                writeString(length_of_stay)
                // Nullable primitives get a 1/0 presence flag first; the reader only consumes the
                // value when the flag is nonzero, so a null shop_id writes one int instead of two.
                if(shop_id !=null){
                    writeInt(1)
                    writeInt(shop_id!!)
                }else{
                    writeInt(0)
                }
                writeString(shop_logo)
                writeString(shop_name)
                if(shop_score!=null){
                    writeInt(1)
                    writeFloat(shop_score!!)
                }else{
                    writeInt(0)
                }
                writeString(total_comments)
                // The nested entity is written inline after its flag, not as a parcelable
                // reference, so the reader calls StoreEventsEntity.CREATOR directly rather than
                // readParcelable.
                if(store_events!=null){
                    writeInt(1)
                    store_events?.writeToParcel(this,0)
                }else{
                    writeInt(0)
                }
            }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopDetail> = object : Parcelable.Creator<ShopDetail> {
            // Arguments are evaluated left to right, which is what keeps each read aligned with
            // the matching write; a null awards or labels list comes back as null from
            // createStringArrayList.
            override fun createFromParcel(source: Parcel): ShopDetail = ShopDetail(source.createStringArrayList(), source.createStringArrayList(), source.readString(), if (source.readInt() != 0) source.readInt() else null, source.readString(), source.readString(), if (source.readInt() != 0) source.readFloat() else null, source.readString(), if (source.readInt() != 0) StoreEventsEntity.CREATOR.createFromParcel(source) else null)
            override fun newArray(size: Int): Array<ShopDetail?> = arrayOfNulls(size)
        }
    }
}
