/*
 * Declares the Retrofit calls behind the decoration to-do list: one fetch of the list, then add,
 * reset, tick, delete and reorder calls. Each call posts a parameter map as the request body. Only
 * getTodoList and addTask return data; the others reply with the bare base result.
 */
package com.selsavex.zixun.api

import com.selsavex.core.model.TBaseEntity
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.dcrtlist.MyDecorationListBean
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The requests of the user's decoration to-do list: its stages with their tasks, and the task
 * changes.
 */
@JvmSuppressWildcards
interface DecorationListApi {

    /**
     * The user's to-do list with its stages and their tasks; the reply's data is one
     * MyDecorationListBean.
     */
    @POST("decoration/todo/list")
    fun getTodoList(@Body params: Map<String, Any?>): Flowable<TBaseEntity<MyDecorationListBean>>

    /** Adds a task to a stage (title, stage_id); the reply holds the new task. */
    @POST("decoration/todo/add")
    fun addTask(@Body params: Map<String, Any?>): Flowable<TBaseEntity<MyDecorationListBean.TaskBean>>

    /** Puts the list back to its first tasks. */
    @POST("decoration/todo/reset")
    fun resetTodoList(@Body params: Map<String, Any?>): Flowable<BaseEntity>

    /** Ticks a task done (status 1) or not (status 0). */
    @POST("decoration/todo/status")
    fun updateTaskStatus(@Body params: Map<String, Any?>): Flowable<BaseEntity>

    /**
     * Deletes a task; the reply holds nothing beyond the base result.
     */
    @POST("decoration/todo/delete")
    fun deleteTask(@Body params: Map<String, Any?>): Flowable<BaseEntity>

    /** The new order of a stage's tasks (list of task ids). */
    @POST("decoration/todo/sort")
    fun reorderTasks(@Body params: Map<String, Any?>): Flowable<BaseEntity>
}
