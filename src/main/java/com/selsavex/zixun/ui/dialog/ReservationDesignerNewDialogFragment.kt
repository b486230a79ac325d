/*
 * Fills the booking dialog from its arguments and wires five views to onViewClick. It prefills the
 * mobile and asks the presenter for the located city, and a city picked in the selector comes back
 * through onAreaSelected. Submitting checks the city and mobile, then calls reserveDesigner on a
 * presenter built with this fragment as its view. buildParams and the other overrides are what
 * that view offers for the request. setServiceMode must be called before the view is created,
 * because initViews reads it for the button label.
 */
package com.selsavex.zixun.ui.dialog

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.AppEventBus
import com.selsavex.zixun.AppUtil
import com.selsavex.zixun.BaseDialogFragment
import com.selsavex.zixun.DialogDismissEvent
import com.selsavex.zixun.KeyboardUtils2
import com.selsavex.zixun.LocationHelper
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.ReservationDialogPresenter
import com.selsavex.zixun.ReservationDialogView
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.city.GeoCityEntity
import com.selsavex.zixun.model.city.NCityListBean
import com.selsavex.zixun.ui.base.BaseActivity
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import java.util.Locale

/**
 * Books a free design (or, in service mode, a service) with one designer: the designer's photo,
 * name, city and fee; the user's mobile, the house's city (located first), house type and when the
 * decoration starts. Municipalities are sent as their province.
 */
class ReservationDesignerNewDialogFragment : BaseDialogFragment<Any>(), ReservationDialogView,
        NCitySelectDialogFragment.CitySelectListener {

    /**
     * filterProvince is matched against lowercased pinyin; styleList and timeList feed the two
     * list pickers.
     */
    private val filterProvince by lazy(ReservationDesignerNewDialogFragmentFilterProvinceClosure2)
    private val styleList by lazy(ReservationDesignerNewDialogFragmentStyleListClosure2)
    private val timeList by lazy(ReservationDesignerNewDialogFragmentTimeListClosure2)

    /**
     * A missing key or a null value becomes an empty string, so the later emptiness checks treat
     * both alike.
     */
    private val mName by lazy { arguments?.getString("userName") ?: "" }
    private val mTjjLh by lazy { arguments?.getString("tjj_lh") ?: "" }
    private val mDesignerId by lazy { arguments?.getString("designer_id") ?: "" }
    private val mDesignerSource by lazy { arguments?.getString("designer_source") ?: "" }
    private val mDesignerCity by lazy { arguments?.getString("designer_city") ?: "" }
    private val mDesignFee by lazy { arguments?.getString("design_fee") ?: "" }

    private val mPresenter: ReservationDialogPresenter? by lazy { ReservationDialogPresenter(this) }

    /**
     * areaPy starts as other rather than blank, so the city check on submit passes even when
     * locating fails and no city is picked.
     */
    private var areaPy = "other"
    private var areaCn = ""
    /**
     * provincePy and provinceCn are set only by onAreaSelected; while they are empty, buildParams
     * sends the city pair.
     */
    private var provincePy = ""
    private var provinceCn = ""
    private var houseType = ""
    private var decorationTime = ""
    /**
     * The selector's city data is handed back to it on the next open, and it is replaced only by a
     * non-empty list.
     */
    private val cityList: ArrayList<NCityListBean> = ArrayList()

    private var pageId = ""
    private var trackingInfo: ObjectInfo? = null
    private var isDesignerPage = false
    private var serviceMode = false

    override fun getContentViewLayoutId(): Int = R.layout.fragment_reservation_designer_new

    override fun initViews() {
        val root = requireView()
        // A null or blank URL leaves the head image as the layout defines it.
        arguments?.getString("imageUrl")?.takeUnless { it.isBlank() }?.let {
            root.findViewById<JiaSimpleDraweeView>(R.id.img_head).setImageUrl(it)
        }
        root.findViewById<TextView>(R.id.tv_name).text = mName
        root.findViewById<TextView>(R.id.tv_designer_city).text = mDesignerCity
        // A blank fee leaves the line empty; otherwise the value, e.g. 200, is formatted into
        // reservation_new_fee.
        root.findViewById<TextView>(R.id.tv_design_fee).text =
                if (mDesignFee.isBlank()) "" else getString(R.string.reservation_new_fee, mDesignFee)
        root.findViewById<TextView>(R.id.bottom_btn).setText(
                if (serviceMode) R.string.reservation_new_submit_service else R.string.reservation_new_submit)
        val click = View.OnClickListener { onViewClick(it) }
        listOf(R.id.bottom_btn, R.id.iv_right, R.id.text_view3, R.id.tv_house_type, R.id.tv_decoration_time)
                .forEach { root.findViewById<View>(it).setOnClickListener(click) }
    }

    override fun initData() {
        if (UserManager.isLogin()) {
            requireView().findViewById<EditText>(R.id.edit_text1).setText(UserManager.getUserInfo()?.mobile)
        }
        // Progress stays up until the lookup answers either way; on failure, areaPy and the area
        // text keep their defaults.
        showProgress()
        mPresenter?.getGeoCity(object : RemoteRequest.Callback<GeoCityEntity?, Error> {
            override fun onRemoteResultFail(error: Error?) {
                dismissProgress()
            }

            override fun onRemoteResultSuccess(entity: GeoCityEntity?) {
                dismissProgress()
                // For a province in filterProvince the district follows the province; otherwise
                // the city name does. For example, if the list holds bj, an areaPy of BJ shows
                // provinceOmit then districtOmit.
                view?.findViewById<TextView>(R.id.text_view3)?.text =
                        "${entity?.provinceOmit} ${if (filterProvince.contains(entity?.areaPy?.lowercase(Locale.getDefault()))) entity?.districtOmit else entity?.areaCn}"
                areaPy = entity?.areaPy ?: "other"
                areaCn = entity?.areaCn ?: ""
            }
        })
    }

    override fun onAreaSelected(areaName: String, cityData: ArrayList<NCityListBean>?, cityPy: String, provincePy: String, cityName: String, provinceName: String) {
        view?.findViewById<TextView>(R.id.text_view3)?.text = areaName
        this.areaPy = cityPy
        this.areaCn = cityName
        this.provincePy = provincePy
        this.provinceCn = provinceName
        // A null or empty list keeps the previous cache rather than clearing it.
        if (!cityData.isNullOrEmpty()) {
            cityList.clear()
            cityList.addAll(cityData)
        }
    }

    fun onViewClick(view: View) {
        when (view.id) {
            R.id.bottom_btn -> {
                // This can fail only if the selector passed a blank cityPy, since the field starts
                // as other.
                if (areaPy.isBlank()) {
                    ToastUtils3.show("请选择房屋所在城市")
                    return
                }
                if (!AppUtil.isValidMobile("${requireView().findViewById<EditText>(R.id.edit_text1).text}")) {
                    ToastUtils3.show("请输入正确手机号")
                    return
                }
                submitReservation()
            }
            R.id.iv_right, R.id.text_view3 -> {
                val current = requireView().findViewById<TextView>(R.id.text_view3).text.toString()
                // The selector gets the current label and the cached list, and reports back
                // through onAreaSelected on this fragment.
                NCitySelectDialogFragment.newInstance(current, this, cityList).show(parentFragmentManager, "city_select")
            }
            // The picked item is stored for buildParams and shown on the tapped view; cancelling
            // leaves both unchanged.
            R.id.tv_house_type -> choose(styleList) { houseType = it; (view as TextView).text = it }
            R.id.tv_decoration_time -> choose(timeList) { decorationTime = it; (view as TextView).text = it }
        }
    }

    private fun choose(items: List<String>, onChosen: (String) -> Unit) {
        AlertDialog.Builder(requireContext())
                .setItems(items.toTypedArray()) { _, which -> onChosen(items[which]) }
                .show()
    }

    /** Must be called before the user submits, so the click and success events carry the page. */
    fun setPageTrack(pageId: String, trackingInfo: ObjectInfo?, isDesignerPage: Boolean) {
        this.pageId = pageId
        this.trackingInfo = trackingInfo
        this.isDesignerPage = isDesignerPage
    }

    /** Service mode books the designer's service instead of a free design. */
    fun setServiceMode(serviceMode: Boolean) {
        this.serviceMode = serviceMode
    }

    /**
     * These do nothing when the host is not a BaseActivity.
     */
    override fun showProgress() {
        (activity as? BaseActivity<*>)?.showProgressBar()
    }

    override fun dismissProgress() {
        (activity as? BaseActivity<*>)?.dismissProgress()
    }

    override fun dismiss() {
        KeyboardUtils2.hideSoftInput(dialog?.currentFocus)
        super.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This is posted on every dismissal, including back or an outside touch, not only after a
        // booking.
        AppEventBus.getInstance().post(DialogDismissEvent())
    }

    override fun buildParams(): HashMap<Any, Any> {
        val map = HashMap<Any, Any>()
        // A logged-out user gets a fixed placeholder name; a logged-in user with no info or
        // nickname gets an empty string.
        map["username"] = if (UserManager.isLogin()) UserManager.getUserInfo()?.nick_name ?: "" else "悦居用户"
        map["mobile"] = AppUtil.encryptMobile("${requireView().findViewById<EditText>(R.id.edit_text1).text}")
        // When the picked province is in filterProvince, its pinyin and name replace the city's.
        // For example, a listed provincePy beijing sends areaflg beijing with the province name as
        // city_cn.
        if (provincePy.isNotEmpty() && filterProvince.contains(provincePy.lowercase(Locale.getDefault()))) {
            map["areaflg"] = provincePy
            map["city_cn"] = provinceCn
        } else {
            map["areaflg"] = areaPy
            map["city_cn"] = areaCn
        }
        map["self_url"] = mTjjLh
        // Optional keys are left out when empty rather than sent blank; service_mode is added only
        // as 1.
        if (!TextUtils.isEmpty(mDesignerId)) {
            map["designer_id"] = mDesignerId
        }
        if (!TextUtils.isEmpty(mDesignerSource)) {
            map["designer_source"] = mDesignerSource
        }
        if (houseType.isNotEmpty()) {
            map["house_type"] = houseType
        }
        if (decorationTime.isNotEmpty()) {
            map["decoration_time"] = decorationTime
        }
        if (serviceMode) {
            map["service_mode"] = 1
        }
        return map
    }

    override fun getHeaders(): HashMap<Any, Any> = HashMap()

    override fun getCookies(): HashMap<Any, Any> = HashMap()

    override fun getLocationParams(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        val location = LocationHelper.getInstance()
        // Both coordinates must be positive to be used, so zero (not yet located) falls back to
        // the fixed pair. For example, 31.2 and 121.5 give "31.2,121.5".
        map["location"] = if (location.latitude > 0 && location.longitude > 0) "${location.latitude},${location.longitude}" else "31.38,121.27"
        return map
    }

    private fun submitReservation() {
        showProgress()
        // The click event needs both page id and tracking info, while the success event below is
        // sent regardless.
        if (pageId.isNotEmpty() && trackingInfo != null) {
            MyApp.getInstance().getTracker().trackEvent("one_key_reservation_click", pageId, trackingInfo!!)
        }
        mPresenter?.reserveDesigner(object : RemoteRequest.Callback<BaseEntity?, Error> {
            override fun onRemoteResultFail(error: Error?) {
                dismissProgress()
                ToastUtils3.show("服务器超时")
            }

            override fun onRemoteResultSuccess(entity: BaseEntity?) {
                dismissProgress()
                // Only a non-null entity that reports success closes the dialog; anything else
                // shows the message and keeps the form for another try.
                if (entity != null && entity.isSuccess) {
                    val action = if (isDesignerPage) "click_sjs_yuyue01_success" else "click_sjs_yuyue02_success"
                    MyApp.getInstance().getTracker().trackEvent(action, pageId, trackingInfo)
                    ToastUtils3.showSuccess("预约成功！")
                    dismiss()
                } else {
                    ToastUtils3.show(entity?.message)
                }
            }
        })
    }

    companion object {
        /**
         * designerId and designerSource cannot be null; the lazy getters read any other null as an
         * empty string.
         */
        fun newInstance(imageUrl: String?, userName: String?, lh: String?, designerId: String, designerSource: String,
                        designerCity: String?, designFee: String?): ReservationDesignerNewDialogFragment {
            return ReservationDesignerNewDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("imageUrl", imageUrl)
                    putString("userName", userName)
                    putString("tjj_lh", lh)
                    putString("designer_id", designerId)
                    putString("designer_source", designerSource)
                    putString("designer_city", designerCity)
                    putString("design_fee", designFee)
                }
            }
        }
    }
}
