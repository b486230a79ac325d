package com.selsavex.m7.contact.dialog

import com.selsavex.core.model.TBaseEntity
import com.selsavex.m7.model.OrderNeedListBean
import io.reactivex.Observable

/**
 * Lets the order list dialog depend on this contract instead of the concrete repository.
 */
interface IOrderListImpl {

    fun getOrderNeedList(): Observable<TBaseEntity<OrderNeedListBean>>
}
