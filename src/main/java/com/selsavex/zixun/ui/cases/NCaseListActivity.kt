package com.selsavex.zixun.ui.cases

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bonree.sdk.agent.engine.external.MethodInfo
import `in`.srain.cube.views.ptr.PtrFrameLayout
import com.selsavex.core.widget.jia.JiaPullRefreshLayout
import com.selsavex.zixun.BasePresenter
import `in`.srain.cube.views.ptr.PtrHandler
import com.selsavex.zixun.R
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.cases.fragment.NCaseListFragment
import com.selsavex.zixun.widget.pulltorefresh.PtrHolder

class NCaseListActivity : BaseActivity<BasePresenter<*, *>>() {
	/**
	 * Resolved once, reusing a fragment restored by the system when present, so the refresh
	 * handler always drives the fragment that is shown.
	 */
	private val listFragment: NCaseListFragment by lazy {
		(supportFragmentManager.findFragmentById(com.quavavo.o2o.R.id.fl_ncase_list) as? NCaseListFragment)
			?: NCaseListFragment.newInstance()
	}

	override fun getContentViewLayoutId(): Int = com.quavavo.o2o.R.layout.activity_ncase_list

	override fun initViews() {
		// The click is wrapped in MethodInfo enter and end calls around finish.
		findViewById<FrameLayout>(R.id.left_head_btn).setOnClickListener(object : View.OnClickListener {

			override fun onClick(view: View?) {
				MethodInfo.onClickEventEnter(view, NCaseListActivity::class.java)
				finish()
				MethodInfo.onClickEventEnd()
			}
		})
		val affairTextView = findViewById<TextView>(R.id.heade_title_text)
		affairTextView?.text = "装修案例"
		// Resistance 2.5 means the pull must travel 2.5 times further for the same header
		// movement.
		findViewById<JiaPullRefreshLayout>(R.id.pull_to_refresh_view).resistance = 2.5f
		findViewById<JiaPullRefreshLayout>(R.id.pull_to_refresh_view).isEnabledNextPtrAtOnce = true
		findViewById<JiaPullRefreshLayout>(R.id.pull_to_refresh_view).setPtrHandler(ptrHandler)
		val fragmentTransaction = supportFragmentManager.beginTransaction()
		// The fragment is added in initViews only when the container does not already hold a
		// restored one.
		if (supportFragmentManager.findFragmentById(com.quavavo.o2o.R.id.fl_ncase_list) == null) {
			fragmentTransaction.add(com.quavavo.o2o.R.id.fl_ncase_list, listFragment)
			fragmentTransaction.commit()
		}
	}

	override fun initData() {
	}

	// Pull-to-refresh forwards to the hosted list fragment
	private val ptrHandler by lazy {
		object : PtrHandler {

			override fun onRefreshBegin(ptrFrameLayout: PtrFrameLayout?) {
				listFragment.doRefresh(PtrHolder(findViewById<JiaPullRefreshLayout>(R.id.pull_to_refresh_view)))
			}

			/**
			 * Refresh is allowed only when the fragment reports it can refresh.
			 */
			override fun checkCanDoRefresh(ptrFrameLayout: PtrFrameLayout?, view: View?, view2: View?): Boolean {
				return listFragment.canDoRefresh()
			}
		}
	}
}
