package com.selsavex.zixun.ui.live.fragment

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavex.zixun.BaseDialogFragment2
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.MapUtils
import com.selsavex.zixun.PairUtils
import com.selsavex.zixun.PhoneHasher
import com.selsavex.zixun.ReservationEvent
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.model.live.LiveIconEntity
import com.selsavex.zixun.ui.live.adapter.CouponAdapter
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo

/**
 * Bottom-sheet form that collects a phone number and posts a ReservationEvent; the type passed in
 * picks the layout, the texts and the event payload.
 */
class LiveOrderFragment : BaseDialogFragment2<BasePresenter<*, *>>(), View.OnLayoutChangeListener {

    private var scrollView: NestedScrollView? = null
    // 29 shows the coupon list layout; 77 also asks for the customer's name
    var type = 29
    var source: String? = ""
    var objectId: String? = ""
    var couponData: List<LiveIconEntity.CuxiaoInfoBean> = ArrayList()
    private val mCouponAdapter by lazy {
        CouponAdapter()
    }

    override fun getContentViewLayoutId(): Int {
        // Only type 29 gets the coupon layout, so scroll_view and recycle_view are looked up only
        // in that branch; every other type shares the plain order layout.
        return if (type == 29)
            R.layout.fragment_live_order_coupon
        else R.layout.fragment_live_order
    }

    companion object {
        /**
         * Fields are set directly rather than through arguments, so a fragment recreated by the
         * system comes back with type 29 and null source and objectId.
         */
        fun newInstance(type: Int, source: String?, objectId: String?): LiveOrderFragment {
            val livePlayerFragment = LiveOrderFragment()
            livePlayerFragment.type = type
            livePlayerFragment.source = source
            livePlayerFragment.objectId = objectId
            return livePlayerFragment
        }

        fun newInstanceWithCoupons(type: Int, source: String?, objectId: String?, couponData: List<LiveIconEntity.CuxiaoInfoBean>): LiveOrderFragment {
            val livePlayerFragment = LiveOrderFragment()
            livePlayerFragment.type = type
            livePlayerFragment.source = source
            livePlayerFragment.objectId = objectId
            livePlayerFragment.couponData = couponData
            return livePlayerFragment
        }
    }

    override fun initViews() {
        val tvTitle = rootView.findViewById<TextView>(R.id.tv_title)
        val edtPhone = rootView.findViewById<EditText>(R.id.edt_phone)
        val tvGet = rootView.findViewById<TextView>(R.id.tv_get)

        // Nullable lookups: these views may be absent from the inflated layout, and later code
        // checks them before use.
        val cuxiaoInfoLayout = rootView.findViewById<ConstraintLayout?>(R.id.contr_name)
        val nameEditText = rootView.findViewById<EditText?>(R.id.edt_name)

        if (UserManager.isLogin())
            // A logged-in user's phone is prefilled in its encoded form, and the submit handler
            // validates that same text with PhoneHasher.isValid.
            edtPhone.setText(PhoneHasher.encode(UserManager.getUserInfo().phone))
        when (type) {
            45 -> {
                tvTitle.setText("我想咨询服务详情，请主播与我联系")
                edtPhone.setHint("输入手机号立即免费预约")
                tvGet.setText("立即预约")
            }
            29 -> {
                scrollView = rootView.findViewById<NestedScrollView>(R.id.scroll_view)
                if(scrollView!=null)
                    // Each layout change of the scroll view re-runs scrollToBottom, so the form
                    // stays pinned to the end while the keyboard or coupon list resizes it.
                    scrollView!!.addOnLayoutChangeListener(this)

                val recycleView = rootView.findViewById<RecyclerView>(R.id.recycle_view)
                recycleView.layoutManager = LinearLayoutManager(context)
                recycleView.addItemDecoration(ColorDividerDecoration(resources, R.color.color_white, R.dimen.dp10, 1))
                recycleView.adapter = mCouponAdapter
                mCouponAdapter.setNewData(couponData)
            }
            61 -> {
                tvTitle.setText("示例精选商家为您提供服务")
                edtPhone.setHint("填写手机号立即预约")
                tvGet.setText("立即预约")
            }
            77 -> {
                tvTitle.setText("示例精选商家为您提供服务")
                edtPhone.setHint("填写手机号立即预约")
                tvGet.setText("立即预约")

                if (cuxiaoInfoLayout != null)
                    cuxiaoInfoLayout.visibility = View.VISIBLE

                if (UserManager.isLogin() && nameEditText != null)
                    nameEditText.setText(UserManager.getUserInfo().nick_name)
            }
        }

        rootView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            tracker.track("live_reservation_close", source, ObjectInfo().apply {
                // Only types 45 and 29 tag an entity on the close event; 61 and 77 send the object
                // id alone.
                when (type) {
                    45 -> {
                        putEntity("0")
                    }
                    29 -> {
                        putEntity("1")
                    }
                }
                putObjectId(objectId)
            })
            dismiss()
        }
        tvGet.setOnClickListener {
            val phone = edtPhone.text.toString().trim()
            if (!PhoneHasher.isValid(phone)) {
                ToastUtils3.show("请输入正确的手机号")
                return@setOnClickListener
            }
            val customerName = nameEditText?.text?.toString()?.trim() ?: ""
            // The name is required only when the name row exists and is visible, which only type
            // 77 does in initViews.
            if(cuxiaoInfoLayout != null && cuxiaoInfoLayout.visibility == View.VISIBLE && TextUtils.isEmpty(customerName)){
                ToastUtils3.showToast("请输入姓名")
                return@setOnClickListener
            }
            // Only type 77 attaches the customer_name map; 29 and every other type post an event
            // with the phone alone.
            when (type) {
                29 -> {
                    EventBus2.getDefault().post(ReservationEvent(type, phone, null))
                }
                77 ->{
                    EventBus2.getDefault().post(ReservationEvent(
                            type,
                            phone,
                            MapUtils.newHashMap(PairUtils.newPair("customer_name", customerName))
                    ))
                }
                else -> {
                    EventBus2.getDefault().post(ReservationEvent(type, phone, null))
                }
            }
            dismiss()
        }
    }

    override fun initData() {

    }

    override fun initPresenter() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (type == 29) {
            scrollView?.let { view ->
                view.post {
                    scrollToBottom(view)
                }
            }
        }
    }

    private fun scrollToBottom(scrollView: NestedScrollView) {
        // Gap between the content bottom plus padding and the visible bottom, e.g. content bottom
        // 900, padding 20, scrollY 100, height 600 gives delta 220; a negative delta scrolls back
        // up.
        val lastChild = scrollView.getChildAt(scrollView.childCount - 1)
        val bottom = lastChild.bottom + scrollView.paddingBottom
        val sy = scrollView.scrollY
        val sh = scrollView.height
        val delta = bottom - (sy + sh)
        scrollView.smoothScrollBy(0, delta)
    }

}
