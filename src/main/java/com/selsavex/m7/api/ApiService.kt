package com.selsavex.m7.api

import com.selsavex.core.model.TBaseEntity
import com.selsavex.m7.model.OrderNeedListBean
import com.selsavex.m7.model.RobotQueryBean
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit builds the calls from these annotations; each returns an Observable that wraps the
 * server reply in TBaseEntity.
 */
interface ApiService {

    @GET(ApiPath.GET_ORDER_NEED_LIST)
    fun getOrderUserList(): Observable<TBaseEntity<OrderNeedListBean>>

    @POST(ApiPath.GET_ROBOT_QUERY)
    fun getRobotQuery(@Body reqParams: HashMap<String, Any>): Observable<TBaseEntity<RobotQueryBean>>

    interface ApiPath {
        companion object {
            /**
             * Relative paths, resolved against the base URL that the Retrofit instance was built
             * with.
             */
            const val GET_ORDER_NEED_LIST = "order/user/need_list"
            const val GET_ROBOT_QUERY = "webchat/robot/query"
        }
    }
}
