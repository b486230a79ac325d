package com.selsavex.zixun.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.OnClick
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.BaseDialogFragment5
import com.selsavex.zixun.BusEvent
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.KeyboardUtils2
import com.selsavex.zixun.LocationHelper
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.ReservationParamsProvider
import com.selsavex.zixun.ReservationPresenter
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.city.GeoCityEntity
import com.selsavex.zixun.model.city.NCityListBean
import com.selsavex.zixun.ui.base.BaseActivity
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo

class ReservationDialogFragment : BaseDialogFragment5(),
    ReservationParamsProvider , NCitySelectDialogFragment.CitySelectListener{


    private val nameLazy = lazy {
        return@lazy arguments?.getString("userName")?:""
    }

    private val tjjLhLazy= lazy {
        return@lazy arguments?.getString("tjj_lh")?:""
    }

    private val designerIdLazy = lazy {
        return@lazy arguments?.getString("designer_id")?:""
    }

    private val fromRnLazy = lazy {
        return@lazy arguments?.getBoolean("from_react_native", false)
    }

    private val presenterLazy= lazy {
        return@lazy ReservationPresenter(this)
    }

    // Provinces whose districts are shown instead of the city name
    private val filterProvinceLazy= lazy {
        return@lazy listOf(
            "beijing",
            "tianjin",
            "shanghai",
            "chongqing",
            "sh"
        )
    }

    private val mName:String by nameLazy
    private val mTjjLh:String by tjjLhLazy
    private val mDesignerId:String by designerIdLazy
    private val mFromRN:Boolean? by fromRnLazy
    private val mPresenter:ReservationPresenter? by presenterLazy
    private val filterProvince:List<String> by filterProvinceLazy

    private var pageId = ""
    private var objectInfo:ObjectInfo?=null
    private var areaPy = "other"
    private var areaCn = ""
    private var provincePy = ""
    private var provinceCn = ""
    private val cityList = ArrayList<NCityListBean>()


    override fun getContentViewLayoutId(): Int = R.layout.fragment_reservation_dialog

    override fun getLocationParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        val location = LocationHelper.getInstance()
        val lat = location.latitude
        val lng = location.longitude
        val locationStr = StringBuilder().append(lat)
            .append(",")
            .append(lng)
        // Only a strictly positive latitude and longitude count as a real fix; zero, negative or
        // unset coordinates send the fixed fallback "31.38,121.27" instead.
        if(lat > 0 && lng>0) {
            params["location"] = locationStr.toString()
        }else{
            params["location"] = "31.38,121.27"
        }
        return params
    }

    override fun getReservationParams(): HashMap<Any, Any> {
        val map = HashMap<Any, Any>()
        if (UserManager.isLogin()) {
            map["username"] = UserManager.getUser().user_name ?: ""
        }
        // toString on a null Editable gives the text "null", so a missing view sends "null" as the
        // mobile.
        val focusName = view?.findViewById<EditText>(R.id.edit_text1)?.text.toString()
        map["mobile"] = focusName
        // The userName argument is sent as the memo, and is empty when none was passed.
        val memo = mName
        map["memo"] = memo
        if (provincePy.isNotEmpty()) {
            // A province in filterProvince is sent as the city itself, so its pinyin and Chinese
            // name replace the area values; any other province sends the selected area.
            if (provincePy.toLowerCase() in filterProvince) {
                map["city"] = provincePy
                map["city_cn"] = provinceCn
            } else {
                map["city"] = areaPy
                map["city_cn"] = areaCn
            }
        } else {
            // With no province chosen, the area values set by the geo lookup or the initial
            // "other" and empty name are sent.
            map["city"] = areaPy
            map["city_cn"] = areaCn
        }
        map["self_url"] = mTjjLh
        if (!TextUtils.isEmpty(mDesignerId)) {
            map["designer_id"] = mDesignerId
        }
        return map
    }

    override fun getSubmitParams(): HashMap<Any, Any> {
        val map = HashMap<Any, Any>()
        if (UserManager.isLogin()) {
            map["username"] = UserManager.getUser().user_name ?: ""
        }
        // Builds the same map as getReservationParams, so both must be changed together.
        val focusName = view?.findViewById<EditText>(R.id.edit_text1)?.text.toString()
        map["mobile"] = focusName
        val memo = mName
        map["memo"] = memo
        if (provincePy.isNotEmpty()) {
            if (provincePy.toLowerCase() in filterProvince) {
                map["city"] = provincePy
                map["city_cn"] = provinceCn
            } else {
                map["city"] = areaPy
                map["city_cn"] = areaCn
            }
        } else {
            map["city"] = areaPy
            map["city_cn"] = areaCn
        }
        map["self_url"] = mTjjLh
        if (!TextUtils.isEmpty(mDesignerId)) {
            map["designer_id"] = mDesignerId
        }
        return map
    }

    override fun showProgress() {
        (activity as? BaseActivity<*>)?.showProgressBar()
    }

    override fun dismissProgress() {
        (activity as? BaseActivity<*>)?.dismissProgress()
    }

    override fun dismiss() {
        // Hide the keyboard before the dialog's window goes away, while its focused view can still
        // be reached.
        KeyboardUtils2.hideSoftInput(dialog?.currentFocus)
        super.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every dismissal posts a BusEvent, whether or not a reservation was submitted.
        EventBus2.getInstance().post(BusEvent())
    }

    override fun onAreaSelected(
        address: String,
        cityList: java.util.ArrayList<NCityListBean>?,
        areaPy: String,provincePy: String,areaCn: String,provinceCn: String) {
        view?.findViewById<TextView>(R.id.text_view3)?.text = address

        this.areaPy = areaPy
        this.areaCn = areaCn
        this.provincePy = provincePy
        this.provinceCn = provinceCn

        // A null or empty list leaves the previously cached cities in place, so the next picker
        // still opens with the old list.
        if (!cityList.isNullOrEmpty()) {
            this.cityList.clear()
            this.cityList.addAll(cityList)
        }
    }

    override fun initViews() {
        view?.findViewById<ImageView>(R.id.iv_right)?.setImageResource(R.drawable.ic_arrow_right_7x12)
        val imageUrl = arguments?.getString("imageUrl")

        if(!imageUrl.isNullOrBlank()){
            view?.findViewById<JiaSimpleDraweeView>(R.id.img_head)?.setImageUrl(imageUrl)
        }

        requireView().findViewById<TextView>(R.id.tv_name).also { textView ->
            textView.text = mName
        }
    }

    override fun initData() {
        if (UserManager.isLogin()) {
            requireView().findViewById<EditText>(R.id.edit_text1).setText(UserManager.getPhone())
        }
        showProgress()
        mPresenter?.loadCities(object : RemoteRequest.ResultCallback2<GeoCityEntity, Error> {
            override fun onRemoteResultSuccess(t: GeoCityEntity?) {
                dismissProgress()
                var areaCn = t?.areaCn
                // For a province in filterProvince the label shows districtOmit in place of
                // areaCn, but only the label changes; the stored areaCn below keeps the full name.
                if (filterProvince.contains(t?.areaPy?.toLowerCase())) {
                    areaCn = t?.districtOmit
                }
                view?.findViewById<TextView>(R.id.text_view3)?.text = StringBuilder().append(t?.provinceOmit).append(" ")
                    .append(areaCn).toString()
                // A missing result falls back to "other", matching the initial value, so the city
                // check on submit still passes.
                areaPy = t?.areaPy ?: "other"
                this@ReservationDialogFragment.areaCn = t?.areaCn ?: ""
            }

            override fun onRemoteResultFail(e: Error) {
                dismissProgress()
            }
        })
    }

    override fun getExtraParams() = HashMap<Any,Any>()

    @OnClick(R.id.text_view3, R.id.bottom_btn, R.id.iv_right)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.text_view3, R.id.iv_right -> {
                val text = this.view?.findViewById<TextView>(R.id.text_view3)?.text.toString()
                // Without a fragment manager the picker cannot be shown, so the click is ignored.
                val fm = fragmentManager?:return
                NCitySelectDialogFragment.newInstance(text,this,cityList).show(fm,"city_select")
            }
            R.id.bottom_btn -> {
                // areaPy starts as "other", so this check only stops a submit when a selection
                // supplied a blank pinyin.
                if (areaPy.isBlank()) {
                    ToastUtils3.showToast("请选择房屋所在城市")
                    return
                }
                val mobile = this.view?.findViewById<EditText>(R.id.edit_text1)?.text.toString()
                // Only length is checked: any text of 11 or more characters passes, digits or not.
                if (mobile.isBlank() || mobile.length < 11) {
                    ToastUtils3.showToast("请输入正确手机号")
                    return
                }
                submitReservation()
            }
        }
    }

    fun submitReservation(){
        showProgress()
        val info = objectInfo
        // The click is tracked only when setTrackingInfo supplied both a page id and an
        // ObjectInfo; newInstance always supplies both, so only an empty page id skips it.
        if(pageId.isNotEmpty() && info!=null) {
            MyApp.getInstance().analytics.track("one_key_reservation_click", pageId, info)
        }
        val c1 = object: RemoteRequest.ResultCallback2<BaseEntity,Error>{
            override fun onRemoteResultSuccess(t: BaseEntity?) {
                dismissProgress()
                if (t?.isSuccess == true) {
                    context?.let {ctx->
                        ToastUtils3.showToastWithIcon(
                            "预约成功！",
                            ContextCompat.getDrawable(ctx, R.drawable.ic_send_sucess)
                        )
                    }
                    // The dialog closes only on a successful result; a failed result or a request
                    // error keeps it open so the user can retry.
                    dismiss()
                } else {
                    ToastUtils3.showToast(t?.message)
                }
            }

            override fun onRemoteResultFail(e: Error) {
                ToastUtils3.showToast("服务器超时")
                dismissProgress()

            }
        }
        val c2 = mFromRN
        // A null mFromRN, which happens when arguments are missing, takes the regular submit path.
        if (c2 == true) {
            mPresenter?.submitFromRn(c1)
        } else {
            mPresenter?.reserve(c1)
        }
    }

    fun setTrackingInfo(pageId:String, objectInfo:ObjectInfo){
        this.pageId = pageId
        this.objectInfo = objectInfo
    }

    companion object {

        fun newInstance(
            imageUrl:String?,
            userName: String?,
            pageId:String,
            designerId: String,
            fromReactNative: Boolean): ReservationDialogFragment {
            val dialog = ReservationDialogFragment()
            val bundle = Bundle().apply {
                putString("imageUrl", imageUrl)
                putString("userName", userName)
                putString("tjj_lh", String.format("app://%s/%s", MyApp.getInstance().packageName, pageId))
                putString("designer_id", designerId)
                putBoolean("from_react_native", fromReactNative)
            }
            dialog.arguments = bundle
            // A blank designer id leaves the ObjectInfo without an object id, but it is still
            // attached for tracking.
            val objectInfo = ObjectInfo().apply {
                if(!designerId.isBlank()){
                    putObjectId(designerId)
                }
            }
            // Tracking info is kept in fields, not in the arguments bundle, so it is lost when the
            // fragment is recreated from saved state.
            dialog.setTrackingInfo(pageId, objectInfo)
            return dialog
        }
    }
}
