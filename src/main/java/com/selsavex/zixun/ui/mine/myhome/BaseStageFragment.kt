package com.selsavex.zixun.ui.mine.myhome

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavex.zixun.BaseFragment2
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.RxEvent
import com.selsavex.zixun.model.usercenter.DecorateDetailEntity
import com.selsavex.zixun.model.usercenter.RemoveProjectsItem
import com.selsavex.zixun.reactnative.RNRouterActivity
import com.quavavo.o2o.R

/**
 * Subclasses supply the list view; a stage fragment reads its entity from the "ENTITY" argument,
 * and RxBus events carrying project items refill that list.
 */
abstract class BaseStageFragment : BaseFragment2<BasePresenter<*, *>>() {

    abstract val recyclerView: RecyclerView

    val entity by lazy {
        // Null when the fragment was created without an "ENTITY" argument; read once, on first
        // access.
        arguments?.getParcelable<DecorateDetailEntity>("ENTITY")
    }

    override fun dealRxBusEvent(o: Any?) {
        super.dealRxBusEvent(o)
        if (o is RxEvent) {
            // Every RxEvent rebuilds the layout manager and adapter from scratch rather than
            // updating the old adapter.
            setupList(recyclerView, o.data)
        }
    }

    fun initAdapter(view: RecyclerView, list: List<RemoveProjectsItem>?) {
        val removeAdapter = RemoveProjectsAdapter(R.layout.remove_decoration_projects)
        removeAdapter.setOnItemClickListener { _, _, position ->
            removeAdapter.data[position].run {
                // Builds the JSON payload for the React Native page by hand, so customerId is
                // inserted unescaped.
                val data = "{\"id\":\"$customerId\"}"
                startActivity(RNRouterActivity.createIntentWithData(activity, "order_status_detail", data))
            }
        }
        view.adapter = removeAdapter
        // A list that is not a MutableList becomes null here, and the adapter then shows nothing.
        removeAdapter.setNewInstance(list as? MutableList<RemoveProjectsItem>)
    }

    fun setupList(view: RecyclerView?, list: List<RemoveProjectsItem>?) {
        // Null and empty both hide the view, so no empty adapter is ever attached.
        if (list.isNullOrEmpty()) {
            view?.visibility = View.GONE
        } else {
            view?.visibility = View.VISIBLE
            if (view != null) {
                view.layoutManager = LinearLayoutManager(context)
                initAdapter(view, list)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
