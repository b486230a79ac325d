/*
 * Turns three construction-photo requests into Retrofit calls and passes their Flowables straight
 * through, so nothing is sent until a caller subscribes. fetchOrderImages queries by customer_id.
 * uploadImages builds the body itself from operator_name, customer_id, pic_type and pic_list,
 * where each ImageEntity becomes one map of pic_url, width and height, in list order. submitImages
 * sends a map the caller has filled. Paths are relative to the base URL of the shared Retrofit
 * instance.
 */
package com.selsavex.zixun

import com.selsavex.core.model.TBaseEntity
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.ImageEntity
import com.selsavex.zixun.model.measurehouse.UploadImgList
import com.selsavex.zxpt.user.model.json.new_home.old_user.OrderImgListModel
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The requests of a customer's construction photos: the photos on the server (contract, budget,
 * drawings), storing uploaded pictures under a kind, and changes such as removing some.
 */
class UploadConstructionImgModel {

    @JvmSuppressWildcards
    interface Api {
        @GET("customer/construction-pictures")
        fun getOrderImages(@Query("customer_id") customerId: String): Flowable<TBaseEntity<OrderImgListModel>>

        @POST("customer/construction-pictures/upload")
        fun uploadImages(@Body params: HashMap<String, Any>): Flowable<TBaseEntity<UploadImgList>>

        @POST("customer/construction-pictures/submit")
        fun submitImages(@Body params: HashMap<Any, Any>): Flowable<BaseEntity>
    }

    /**
     * Created on the first request, not with the model; Kotlin's lazy is synchronized by default,
     * so concurrent first calls share one instance.
     */
    private val api: Api by lazy { RetrofitHolder.get().create(Api::class.java) }

    fun fetchOrderImages(customerId: String): Flowable<TBaseEntity<OrderImgListModel>> = api.getOrderImages(customerId)

    /** Stores the pictures (their addresses and sizes) as the customer's photos of the kind. */
    fun uploadImages(userName: String, customerId: String, picType: Int, list: List<ImageEntity>): Flowable<TBaseEntity<UploadImgList>> =
            api.uploadImages(hashMapOf(
                    "operator_name" to userName,
                    "customer_id" to customerId,
                    "pic_type" to picType,
                    "pic_list" to list.map { mapOf("pic_url" to it.url, "width" to it.width, "height" to it.height) }))

    /**
     * The map goes to the server unchanged, so the caller must put in every key the submit needs.
     */
    fun submitImages(params: HashMap<Any, Any>): Flowable<BaseEntity> = api.submitImages(params)
}
