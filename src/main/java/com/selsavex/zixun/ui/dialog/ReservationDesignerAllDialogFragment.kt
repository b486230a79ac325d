package com.selsavex.zixun.ui.dialog

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import butterknife.OnClick
import com.selsavex.zixun.AppUtil
import com.selsavex.zixun.BaseDialogFragment5
import com.selsavex.zixun.BusEvent
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.ExitDialogHelper
import com.selsavex.zixun.KeyboardUtils2
import com.selsavex.zixun.LocationHelper
import com.selsavex.zixun.R
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.ReservationParamsProvider
import com.selsavex.zixun.ReservationPresenter
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.UserManager
import androidx.core.content.ContextCompat
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.city.GeoCityEntity
import com.selsavex.zixun.model.city.NCityListBean
import com.selsavex.zixun.ui.base.BaseActivity
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.fragment_reservation_dialog_all.*

class ReservationDesignerAllDialogFragment : BaseDialogFragment5(), ReservationParamsProvider,
        NCitySelectDialogFragment.CitySelectListener, ExitDialogHelper.FeeSelectListener {

    private val mPackageName by lazy {
        arguments?.getString("packagename") ?: ""
    }


    override fun getContentViewLayoutId() = R.layout.fragment_reservation_dialog_all

    override fun getPageName() = "page_search_designer_appoint"

    override fun dismiss() {
        // The keyboard is hidden before super.dismiss(), while the dialog and its focused view
        // still exist.
        KeyboardUtils2.hideSoftInput(dialog?.currentFocus)
        super.dismiss()
    }

    override fun dismissProgress() {
        if (activity is BaseActivity<*>) {
            (activity as BaseActivity<*>).dismissProgress()
        }
    }

    override fun initData() {
        if (UserManager.isLogin()) {
            edit_text1.setText(UserManager.getUserPhone())
            edit_name.setText(UserManager.getUser().nick_name)
        }
        showProgress()
        mPresenter?.loadCities(object : RemoteRequest.ResultCallback2<GeoCityEntity, Error> {
            override fun onRemoteResultSuccess(data: GeoCityEntity?) {
                dismissProgress()
                // For municipalities the area name repeats the province, so the district is shown
                // after the province instead. The area pinyin is lowercased before the check
                // because the filter list is all lowercase.
                val city = if (filterProvince.contains(data?.areaPy?.toLowerCase())) {
                    data?.districtOmit
                } else {
                    data?.areaCn
                }
                text_view3?.text = data?.provinceOmit + " " + city
                // A failed or empty location keeps areaPy at "other", so the blank check on submit
                // still passes.
                areaPy = data?.areaPy ?: "other"
                areaCn = data?.areaCn ?: ""
            }

            override fun onRemoteResultFail(err: Error?) {
                dismissProgress()
            }
        })
    }

    override fun initViews() {
        iv_right?.setImageResource(R.drawable.ic_arrow_right_7x12)
        iv_right2?.setImageResource(R.drawable.ic_arrow_right_7x12)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // An event is posted on every dismissal, whether from close, success or the system.
        EventBus2.getDefault().post(BusEvent())
    }


    @OnClick(
            R.id.iv_close,
            R.id.text_view3,
            R.id.iv_right,
            R.id.iv_right2,
            R.id.text_view5,
            R.id.text_view6,
            R.id.bottom_btn
    )
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.iv_right,
            R.id.text_view3 -> {
                val selectCityName = text_view3?.text.toString()
                fragmentManager?.let {
                    NCitySelectDialogFragment.newInstance(selectCityName, this, cityList).show(it, "city_select")
                }
            }
            R.id.iv_right2,
            R.id.text_view5,
            R.id.text_view6 -> {
                // The form is hidden while the fee picker is open, and onDismiss() makes it
                // visible again when the picker closes.
                constr_layout?.visibility = View.INVISIBLE
                ExitDialogHelper.show(text_view5, activity, feeList, this, text_view6?.text.toString())
            }
            R.id.bottom_btn -> {
                if (areaPy.isNullOrBlank()) {
                    ToastUtils3.showToast("请选择房屋所在城市")
                    return
                }
                if (!AppUtil.isValidMobile(edit_text1?.text.toString())) {
                    ToastUtils3.showToast("请输入正确手机号")
                    return
                }
                val designFee = text_view6?.text.toString()
                // The placeholder text counts as no selection, so the label text is compared
                // directly.
                if (TextUtils.isEmpty(designFee) || "请选择设计费" == designFee) {
                    ToastUtils3.showToast("请选择设计费")
                    return
                }
                submitReservation()
            }
            R.id.iv_close -> {
                tracker.track("search_designer_appoint_close_click", pageName, ObjectInfo())
                dismiss()
            }
            else -> {
            }
        }
    }

    override fun showProgress() {
        if (activity is BaseActivity<*>) {
            (activity as BaseActivity<*>).showProgressBar()
        }
    }


    /*------------------override method-----------------------*/
    override fun getSubmitParams(): HashMap<Any, Any> {
        val map = hashMapOf<Any, Any>()
        val name = edit_name?.text.toString()
        // A blank name is replaced by a default display name, because the request always needs a
        // username.
        map["username"] = if (TextUtils.isEmpty(name)) "优宅用户" else name
        // The mobile number is passed through encryptMobile before it is sent.
        map["mobile"] = AppUtil.encryptMobile(edit_text1?.text.toString())

        // provincePy stays empty until a city is picked in the selector, so until then the located
        // areaPy and areaCn are sent. Once a municipality is picked, its province pinyin and name
        // replace the city values.
        if (provincePy.isNotEmpty()) {
            if (filterProvince.contains(provincePy?.toLowerCase())) {
                map["areaflg"] = provincePy
                map["city_cn"] = provinceCn
            } else {
                map["areaflg"] = areaPy
                map["city_cn"] = areaCn
            }
        } else {
            map["areaflg"] = areaPy
            map["city_cn"] = areaCn
        }
        val pageUrl = String.format("app://%s/%s", mPackageName, getPageName())
        map["self_url"] = pageUrl
        val designFee = text_view6.text.toString()
        // The fee and the over-400 flag are sent only once a real fee has been picked. For
        // example, "100-200" is sent as "100-200元/㎡".
        if ("请选择设计费" != designFee) {
            map["design_fee"] = designFee + "元/㎡"
            map["over_four_hundred_status"] = overFourHundredStatus
        }
        return map
    }

    override fun onFeeSelected(isOver: Boolean, fee: String?) {
        text_view6.text = fee
        overFourHundredStatus = isOver
        text_view5.visibility =  View.VISIBLE
        text_view6.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // A detached fragment has no context, so this throws instead of loading the colour.
        text_view6.setTextColor(ContextCompat.getColor(context ?: throw NullPointerException(),
                R.color.color_333333))
    }

    override fun onAreaSelected(address: String, city: ArrayList<NCityListBean>?, areaPy: String, provincePy: String, areaCn: String, provinceCn: String) {
        text_view3?.text = address
        this.areaPy = areaPy
        this.areaCn = areaCn
        this.provincePy = provincePy
        this.provinceCn = provinceCn
        // An empty or null list from the selector keeps the cached cities, so reopening the
        // selector can reuse them.
        if (!city.isNullOrEmpty()) {
            cityList.clear()
            cityList.addAll(city)
        }
    }

    override fun getExtraParams(): HashMap<Any, Any> {
        return HashMap()
    }

    override fun getTrackParams(): HashMap<Any, Any> {
        return HashMap()
    }


    override fun getLocationParams(): HashMap<String, Any> {
        val map = hashMapOf<String, Any>()
        val manager = LocationHelper.getInstance()
        val lat = manager.getLatitude()
        val lng = manager.getLongitude()
        val currentLocation = StringBuilder().append(lat).append(",").append(lng)
        // Only positive latitude and longitude count as a fix, so an unset 0,0 falls back to the
        // fixed coordinates below.
        if (lat > 0 && lng > 0) {
            map["location"] = currentLocation.toString()
        } else {
            map["location"] = "31.38,121.27"
        }
        return map
    }

    fun submitReservation() {
        showProgress()
        tracker.track("search_designer_appoint_click", pageName, ObjectInfo())
        val callback = object : RemoteRequest.ResultCallback2<BaseEntity, Error> {
            override fun onRemoteResultSuccess(data: BaseEntity?) {
                dismissProgress()
                // A reply counts as success only if isSuccess is set. Any other reply shows the
                // server message and leaves the dialog open so the user can retry.
                if (data != null && data.isSuccess) {
                    tracker.track("find_designer_list_right_success_click", pageName, ObjectInfo())
                    context?.let {
                        ToastUtils3.showIconToast("预约成功！", ContextCompat.getDrawable(it, R.drawable.ic_order_success))
                    }
                    dismiss()
                } else {
                    ToastUtils3.showToast(data?.message)
                }
            }

            override fun onRemoteResultFail(err: Error?) {
                // The progress bar is dismissed on both paths, so the host activity's spinner
                // never stays up after a request.
                ToastUtils3.showToast("服务器超时")
                dismissProgress()
            }
        }
        mPresenter?.reserve(callback)
    }

    private var overFourHundredStatus = false

    // The last entry is the open-ended band. The picker reports it through the isOver flag of
    // onFeeSelected.
    private val feeList by lazy { arrayListOf("50-150", "100-200", "200-300", "300-400", "400以上") }

    private val mPresenter by lazy { ReservationPresenter(this) }

    private val filterProvince by lazy {
        return@lazy listOf("beijing", "tianjin", "shanghai", "chongqing", "sh")
    }

    private var areaPy = "other"
    private var areaCn = ""

    private var provincePy = ""
    private var provinceCn = ""

    private val cityList = arrayListOf<NCityListBean>()


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss() {
        constr_layout?.visibility = View.VISIBLE
    }

    companion object {
        /**
         * lh is stored as "packagename" and later used as the host part of self_url. Without it,
         * mPackageName is empty.
         */
        fun newInstance(lh: String) = ReservationDesignerAllDialogFragment().apply {
            val args = Bundle()
            args.putString("packagename", lh)
            arguments = args
        }
    }
}
