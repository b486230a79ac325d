package com.selsavex.zixun.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import butterknife.OnClick

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.AppEventBus
import com.selsavex.zixun.AppUtil
import com.selsavex.zixun.BaseDialogFragment
import com.selsavex.zixun.DialogDismissEvent
import com.selsavex.zixun.KeyboardUtils2 as KeyboardUtil
import com.selsavex.zixun.LocationHelper
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.ReservationDialogPresenter
import com.selsavex.zixun.ReservationDialogView
import com.selsavex.zixun.ResourceHelper
import com.selsavex.core.utils.ToastUtils as ToastUtil
import com.selsavex.zixun.UserInfoManager
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.city.GeoCityEntity
import com.selsavex.zixun.model.city.NCityListBean
import com.selsavex.zixun.ui.base.BaseActivity
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo

import java.util.Locale

class ReservationDesignerDialogFragment : BaseDialogFragment<ReservationDialogPresenter>(), ReservationDialogView, NCitySelectDialogFragment.CitySelectListener {

    override fun getContentViewLayoutId(): Int = R.layout.fragment_reservation_dialog

    override fun initData() {

        if(UserInfoManager.isLogin()){
            requireView().findViewById<EditText>(R.id.edit_text1).apply {
                setText(UserInfoManager.getMobile())
            }
        }
        showProgress()
        mPresenter?.getGeoCity(object : RemoteRequest.Callback<GeoCityEntity?, Error>{
            override fun onRemoteResultFail(error: Error?) {
                dismissProgress()
            }

            override fun onRemoteResultSuccess(entity: GeoCityEntity?) {
                dismissProgress()
                view?.findViewById<TextView>(R.id.text_view3)?.run {
                    // For a municipality the district name follows the province, since the area
                    // name would repeat the province. Other places show the area name.
                    text = "${entity?.getProvinceOmit()} ${if(filterProvince.contains(entity?.getAreaPy()?.lowercase(Locale.getDefault()))) entity?.getDistrictOmit() else entity?.getAreaCn() }"
                }
                // Falls back to "other" so the submit check on a blank areaPy still passes when
                // the geo lookup returns no area.
                areaPy = entity?.getAreaPy() ?: "other"
                areaCn = entity?.getAreaCn() ?: ""

            }

        })
    }

    // Municipalities: the district is shown and the province is sent as the area
    private val filterProvince by lazy { listOf("beijing", "tianjin", "shanghai", "chongqing", "sh") }

    private var areaPy = "other"
    private var areaCn = ""
    private var provincePy = ""
    private var provinceCn = ""

    override fun onAreaSelected(
        address: String,
        list: ArrayList<NCityListBean>?,
        areaPy: String,
        provincePy: String,
        areaCn: String,
        provinceCn: String
    ) {
        view?.findViewById<TextView>(R.id.text_view3)?.run {
            text = address
        }

        this.areaPy = areaPy
        this.areaCn = areaCn
        this.provincePy = provincePy
        this.provinceCn = provinceCn

        // An empty or null list keeps the previously loaded cities, so reopening the selector
        // reuses them.
        if(!list.isNullOrEmpty()){
            cityList.clear();
            cityList.addAll(list)
        }
    }

    private val cityList: ArrayList<NCityListBean> = ArrayList()


    companion object{
        // The bundle keys here must match the keys read by the lazy properties and initViews.
        fun newInstance(imageUrl: String?, userName: String?, lh: String, designerId: String, designerSource: String):ReservationDesignerDialogFragment{
            val fragmentD = ReservationDesignerDialogFragment()
            val bundle = Bundle()
            bundle.putString("imageUrl",imageUrl)
            bundle.putString("userName",userName)
            bundle.putString("tjj_lh",lh)
            bundle.putString("designer_id",designerId)
            bundle.putString("designer_source",designerSource)
            fragmentD.arguments = bundle
            return fragmentD
        }
    }

    /**
     * Read lazily, so the values come from arguments on first access. A missing key becomes an
     * empty string.
     */
    private val mName by lazy { arguments?.getString("userName") ?: "" }

    private val mTjjLh by lazy { arguments?.getString("tjj_lh") ?: "" }

    private val mDesignerId by lazy { arguments?.getString("designer_id") ?: "" }

    private val mDesignerSource by lazy { arguments?.getString("designer_source") ?: "" }

    private val mPresenter: ReservationDialogPresenter? by lazy { ReservationDialogPresenter(this) }

    private var pageId = ""

    private var trackingInfo: ObjectInfo? = null

    private var isDesignerPage = false

    override fun initViews() {
        requireView().findViewById<ImageView>(R.id.iv_right)?.setImageResource(R.drawable.ic_arrow_right_7x12)
        (arguments?.getString("imageUrl"))?.let { imageUrl ->
            if(!imageUrl.isBlank()){
                requireView().findViewById<JiaSimpleDraweeView>(R.id.img_head)?.run {
                    setImageUrl(imageUrl)
                }
            }
        }
        requireView().findViewById<TextView>(R.id.tv_name).run {
            text = mName
        }
    }

    override fun dismissProgress() {
        (activity as? BaseActivity<*>)?.dismissProgress()
    }

    override fun dismiss() {
        // The keyboard is hidden before super.dismiss(), while the dialog still holds the focused
        // view.
        KeyboardUtil.hideSoftInput(dialog?.currentFocus)
        super.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Posted on every dismissal, including back press and outside touch, not only after a
        // successful reservation.
        AppEventBus.getInstance().post(DialogDismissEvent())
    }

    @OnClick(R.id.bottom_btn,R.id.iv_right,R.id.text_view3)
    fun onViewClick(view: View){
        when(view.id){
            R.id.bottom_btn -> {
                // Guards against a selection that arrives with an empty areaPy. After initData or
                // a failed lookup, areaPy is "other", not blank.
                if(areaPy.isBlank()){
                    ToastUtil.showToast("请选择房屋所在城市")
                    return
                }
                // The city check runs before the phone check, so the user fixes the city first.
                if(!AppUtil.isValidMobile("${requireView().findViewById<EditText>(R.id.edit_text1)?.text}")){
                    ToastUtil.showToast("请输入正确手机号")
                    return
                }
                submitReservation()

            }
            R.id.iv_right,R.id.text_view3 -> {
                // The current label is passed to the selector, and the selector reports back
                // through onAreaSelected.
                val tv = requireView().findViewById<TextView>(R.id.text_view3)?.getText().toString()
                fragmentManager?.let {
                    NCitySelectDialogFragment.newInstance(tv,this,cityList).show(it, "city_select")
                }
            }
        }
    }

     /**
      * Must be called before the user submits. Otherwise the click event is skipped and the
      * success event gets an empty pageId.
      */
     fun setTrackingArgs(pageId: String,trackingInfo: ObjectInfo,isDesignerPage: Boolean){
        this.pageId = pageId
        this.trackingInfo = trackingInfo
        this.isDesignerPage = isDesignerPage
    }

    override fun showProgress() {
        (activity as? BaseActivity<*>)?.showProgressBar()
    }

    override fun buildParams(): HashMap<Any, Any> {
        val map = HashMap<Any,Any>()
        if(UserInfoManager.isLogin()){
            map["username"] = UserInfoManager.getUserInfo().nick_name ?: ""
        }else{
            map["username"] = "悦居用户"
        }
        // The mobile number is encrypted before it goes into the request parameters. The raw text
        // is never sent.
        map["mobile"] = AppUtil.encryptMobile("${requireView().findViewById<EditText>(R.id.edit_text1)?.text}")
        // provincePy stays empty until a city is picked in the selector, so a location-detected
        // city always sends areaPy and areaCn.
        if(provincePy.isNotEmpty()){
            // Municipalities are sent as the province itself, e.g. provincePy "shanghai" sends
            // areaflg "shanghai" and city_cn provinceCn, while provincePy "zhejiang" sends the
            // selected areaPy and areaCn.
            if(filterProvince.contains(provincePy.lowercase(Locale.getDefault()))){
                map["areaflg"] = provincePy
                map["city_cn"] = provinceCn
            }else{
                map["areaflg"] = areaPy
                map["city_cn"] = areaCn
            }
        }else{
            map["areaflg"] = areaPy
            map["city_cn"] = areaCn
        }

            map["self_url"] = mTjjLh

        if(!TextUtils.isEmpty(mDesignerId )){
            map["designer_id"] = mDesignerId
        }
        if(!TextUtils.isEmpty(mDesignerSource)){
            map["designer_source"] = mDesignerSource
        }
        return map
    }

    override fun getHeaders(): HashMap<Any, Any> {
        return  HashMap<Any,Any>()
    }

    override fun getCookies(): HashMap<Any, Any> {
        return  HashMap<Any,Any>()
    }

    override fun getLocationParams(): HashMap<String, Any> {
        val map = HashMap<String,Any>()
        val latLng = LocationHelper.getInstance()
        val lat = latLng.getLatitude()
        val lng = latLng.getLongitude()
        // A zero or negative coordinate is taken as no known position. This also sends the
        // fallback for any real position south of the equator or west of Greenwich.
        if (lat > 0 && lng > 0) {
            map["location"] = "$lat,$lng"
        } else {
            // Fallback location when no valid position is known
            map["location"] = "31.38,121.27"
        }
        return map
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun submitReservation(){
        showProgress()
        // The click event is tracked only after setTrackingArgs has supplied both values. The
        // success event below is tracked without that check.
        if(pageId.isNotEmpty() && trackingInfo != null){
            MyApp.getInstance().getTracker().trackEvent("one_key_reservation_click", pageId, trackingInfo!!)
        }
        val call = object : RemoteRequest.Callback<BaseEntity?, Error>{
            override fun onRemoteResultFail(error: Error?) {
                ToastUtil.showToast("服务器超时")
                dismissProgress()
            }

            override fun onRemoteResultSuccess(entity: BaseEntity?) {
                dismissProgress()
                // A null entity or a non-success result leaves the dialog open and shows the
                // server message.
                if(entity != null && entity.isSuccess){
                    val action = if(isDesignerPage) "click_sjs_yuyue01_success" else "click_sjs_yuyue02_success"
                    MyApp.getInstance().getTracker().trackEvent(action, pageId, trackingInfo)
                    context?.run {
                        ToastUtil.showIconToast("预约成功！", ResourceHelper.getDrawable(this, R.drawable.ic_order_success))
                    }
                    dismiss()
                }else{
                    ToastUtil.showToast(entity?.message)
                }
            }

        }
        mPresenter?.reserveDesigner(call)
    }
}
