package com.selsavex.zixun.ui.live.fragment

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavex.zixun.BaseDialogFragment2
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.ConnectInviteEvent
import com.selsavex.zixun.ConnectSwitchEvent
import androidx.core.content.ContextCompat
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.model.live.ConnectBean
import com.selsavex.zixun.ui.live.adapter.ConnectAdapter
import com.selsavex.zixun.widget.switchbutton.SwitchButton
import com.quavavo.o2o.R

class LiveConnectManageFragment : BaseDialogFragment2<BasePresenter<*, *>>() {

    lateinit var mCheckBox: SwitchButton
    lateinit var mRecyclerView: RecyclerView
    lateinit var mTvEmpty: TextView
    private var connectEnabled = false
    /**
     * Set by newInstance and shown once in initViews; later lists arrive through
     * ConnectInviteEvent.
     */
    var connectBeans: List<ConnectBean> = ArrayList()
    private val mConnectAdapter by lazy { ConnectAdapter() }

    companion object ConnectManageFactory {
        fun newInstance(mode: Boolean, data: List<ConnectBean>): LiveConnectManageFragment {
            val fragment = LiveConnectManageFragment()
            fragment.connectEnabled = mode
            fragment.connectBeans = data
            return fragment
        }
    }

    override fun initPresenter() {

    }

    /**
     * Type 0 replaces the whole list with the newly received requests.
     */
    override fun dealRxBusEvent(t: Any?) {
        super.dealRxBusEvent(t)
        if (t is ConnectInviteEvent) {
            when (t.type) {
                // 0: new connect requests received
                0 -> {
                    updateConnectList(t.connectList)
                }
            }
        }
    }

    override fun getContentViewLayoutId() = R.layout.fragment_live_connect_manage

    override fun initViews() {
        mCheckBox = rootView.findViewById(R.id.check_box)
        mRecyclerView = rootView.findViewById(R.id.recycle_view)
        mTvEmpty = rootView.findViewById(R.id.tv_empty)
        val ivClose = rootView.findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener {
            dismiss()
        }
        setupSwitch(connectEnabled)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.addItemDecoration(ColorDividerDecoration(resources, R.color.color_divider, R.dimen.dp0_5, 1))
        mRecyclerView.adapter = mConnectAdapter
        updateConnectList(connectBeans)
        mConnectAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // 2: refuse, 1: accept
                R.id.tv_refuse -> {
                    // Refusing leaves the dialog open so other requests can still be handled;
                    // accepting posts type 1 and closes it.
                    postConnectResult(position, 2)
                }
                R.id.tv_accept -> {
                    postConnectResult(position, 1)
                    dismiss()
                }
            }
        }
    }

    private fun postConnectResult(position: Int, type: Int) {
        val event = ConnectInviteEvent(type)
        // Guards against a click arriving after the list was emptied. position itself is not
        // range-checked.
        if (mConnectAdapter.data.isNullOrEmpty()) return
        event.remoteInvitation = mConnectAdapter.data[position].remoteInvitation
        EventBus2.getDefault().post(event)
    }

    private fun updateConnectList(beans: List<ConnectBean>) {
        mConnectAdapter.setNewData(beans)
        if (mConnectAdapter.data.isNullOrEmpty()) {
            mTvEmpty.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
        } else {
            mTvEmpty.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
        }
        // Runs after the switch is set up in initViews, so isChecked already reflects the initial
        // mode.
        mTvEmpty.text = if (mCheckBox.isChecked) "暂时没有连麦申请～" else "暂未开启连麦功能～"
    }

    private fun setupSwitch(connectEnabled: Boolean) {
        // Detaches the listener first so setting the initial state does not post a
        // ConnectSwitchEvent.
        mCheckBox.setOnCheckedChangeListener(null)
        mCheckBox.isChecked = connectEnabled
        mCheckBox.setOnCheckedChangeListener { _, isChecked ->
            val enabled = isChecked
            EventBus2.getDefault().post(ConnectSwitchEvent(isChecked))
            // Turning the switch on shows the list without re-checking whether it is empty, so the
            // empty hint may stay visible alongside it.
            if (enabled) {
                mTvEmpty.text = "暂时没有连麦申请～"
                mRecyclerView.visibility = View.VISIBLE
            } else {
                mTvEmpty.text = "暂未开启连麦功能～"
                mTvEmpty.visibility = View.VISIBLE
                mRecyclerView.visibility = View.GONE
            }
        }
    }

    override fun initData() {

    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogFullscreenStyle
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val root = rootView.findViewById<View>(R.id.cl_root)
        if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // In landscape the dialog becomes a full-height panel on the right with a status-bar
            // top padding; in portrait only the height is fixed at 300dp.
            root.layoutParams.height = ScreenUtils2.dp2px(700f)
            root.setPadding(0, ScreenUtils2.getStatusBarHeight(MyApp.getInstance()), 0, 0)
            dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils2.getScreenHeight())
            root.background = ContextCompat.getDrawable(MyApp.getInstance(), R.color.white)
            dialog?.window?.setGravity(Gravity.RIGHT)
        } else {
            root.layoutParams.height = ScreenUtils2.dp2px(300f)
        }
    }

    override fun onActivityCreated(arguments: Bundle?) {
        super.onActivityCreated(arguments)
        // A dim of 0 keeps the live video behind the dialog undarkened.
        dialog?.window?.setDimAmount(0f)
    }
}
