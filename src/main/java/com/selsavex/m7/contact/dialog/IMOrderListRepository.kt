package com.selsavex.m7.contact.dialog

import com.selsavex.core.model.TBaseEntity
import com.selsavex.m7.api.respo.SimpleRepository
import com.selsavex.m7.model.OrderNeedListBean
import com.selsavex.m7.model.RobotQueryBean
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.Body

/**
 * Thin pass-through to ApiService; it adds no caching or threading of its own.
 */
class IMOrderListRepository : SimpleRepository(), IOrderListImpl {
    override fun getOrderNeedList(): Observable<TBaseEntity<OrderNeedListBean>> {
        return api.getOrderUserList()
    }

    /**
     * The map is sent as the JSON request body, so its keys must match the server's field names.
     */
    fun getRobotQuery(@Body params: HashMap<String, Any>): Observable<TBaseEntity<RobotQueryBean>> {
        return api.getRobotQuery(params)
    }
}
