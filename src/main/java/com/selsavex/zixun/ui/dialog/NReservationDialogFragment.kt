package com.selsavex.zixun.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import butterknife.OnClick
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.ApiClient
import com.selsavex.zixun.AppUtil
import com.selsavex.zixun.BaseDialogFragment5
import com.selsavex.zixun.BusEvent
import com.selsavex.zixun.CommonParams
import com.selsavex.zixun.DataManage
import androidx.core.content.ContextCompat
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.KeyboardUtils2
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.ReservationDialogPresenter
import com.selsavex.zixun.ReservationEvent2
import com.selsavex.zixun.ReservationParamsProvider
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.cases.ReservationEntity
import com.selsavex.zixun.model.live.LiveOrderEntity
import com.selsavex.zixun.ui.base.BaseActivity
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo

class NReservationDialogFragment : BaseDialogFragment5(), ReservationParamsProvider {
    /**
     * Missing arguments and absent keys both fall back to an empty string, so later code never
     * sees null here.
     */
    internal val mName: String by lazy { arguments?.getString("userName") ?: "" }
    /**
     * An absent key reads as 0, so instances not built by newInstanceForUser send user_id 0 in
     * buildPhoneParams.
     */
    val mUserId: Int by lazy { arguments?.getInt("userId", 0) ?: 0 }
    val mSourceStr: String by lazy { arguments?.getString("sourceStr") ?: "" }
    internal val mDesignerId: String by lazy { arguments?.getString("designerId") ?: "" }
    val mTjjLh: String by lazy { arguments?.getString("tjj_lh") ?: "" }
    /**
     * This is null only when arguments are missing; newInstanceBasic and newInstanceForDesigner
     * leave the key unset, which reads back as false.
     */
    val isFromPersonal: Boolean? by lazy { arguments?.getBoolean("from_personal", false) }
    val mPresenter: ReservationDialogPresenter by lazy { ReservationDialogPresenter(this) }
    internal var pageId = ""
    var trackInfo: ObjectInfo? = null

    override fun initData() {}

    override fun initViews() {
        val imageUrl = arguments?.getString("imageUrl")
        if (!imageUrl.isNullOrBlank()) {
            view?.findViewById<JiaSimpleDraweeView>(R.id.img_head)?.setImageUrl(imageUrl)
        }
        val name = requireView().findViewById<TextView>(R.id.tv_name)
        name.text = mName
        // The saved phone is filled in only for a logged-in user; otherwise the field starts empty
        // and must pass the isValidPhone check in onViewClick.
        if (DataManage.isLogin()) {
            requireView().findViewById<EditText>(R.id.edit_text1).setText(DataManage.getSavedPhone())
        }
    }

    /**
     * These casts assume the host activity is a BaseActivity; any other host throws
     * ClassCastException.
     */
    override fun showProgress() {
        (activity as BaseActivity<*>).showProgressBar()
    }

    override fun dismissProgress() {
        (activity as BaseActivity<*>?)?.dismissProgress()
    }

    @OnClick(R.id.bottom_btn)
    @SuppressLint("NonConstantResourceId")
    fun onViewClick(v: View) {
        when (v.id) {
            R.id.bottom_btn -> {
                val editText: EditText? = view?.findViewById(R.id.edit_text1)
                // A null EditText gives the string "null", which goes to isValidPhone like any
                // other input.
                val mobile = editText?.text.toString()
                if (!AppUtil.isValidPhone(mobile)) {
                    ToastUtils3.showToast("请输入正确手机号")
                    return
                }
                submitReservation()
            }
        }

    }

    override fun buildParams(): HashMap<Any, Any?> {
        val map = HashMap<Any, Any?>()
        if (DataManage.isLogin()) {
            // This reservation request sends the nickname and falls back to a fixed display name
            // when logged out; the other builders send user_name and omit the key when logged out.
            map["username"] = DataManage.getUserInfo().nick_name ?: ""
        } else {
            map["username"] = "装修用户"
        }
        val editText: EditText? = view?.findViewById(R.id.edit_text1)
        // The mobile is read again from the field at build time, so it reflects what is typed when
        // the request is built, not what was typed at the click.
        map["mobile"] = AppUtil.encryptMobile(editText?.text.toString())
        map["areaflg"] = DataManage.readCityTag()
        map["city_cn"] = DataManage.readCityName()
        map["self_url"] = mTjjLh
        // Designer id and source are added only when non-empty, so basic and user instances never
        // send these keys.
        if (!TextUtils.isEmpty(mDesignerId)) {
            map["designer_id"] = mDesignerId
        }
        if (!TextUtils.isEmpty(mSourceStr)) {
            map["designer_source"] = mSourceStr
        }
        return map
    }

    override fun buildPhoneParams(): HashMap<Any, Any?> {
        val map = HashMap<Any, Any?>()
        if (DataManage.isLogin()) {
            map["username"] = DataManage.getUserInfo().user_name ?: ""
        }
        val editText: EditText? = view?.findViewById(R.id.edit_text1)
        map["phone"] = AppUtil.encryptMobile(editText?.text.toString())
        map["user_id"] = mUserId
        map["self_url"] = mTjjLh
        map["title"] = ""
        map["webcast_id"] = "0"
        map["source"] = "2"
        // Base params are merged last, so any key they share with those set above overrides the
        // local value.
        map.putAll(CommonParams.getBaseParams(context))
        return map
    }

    override fun buildMemoParams(): HashMap<Any, Any?> {
        val map = HashMap<Any, Any?>()
        if (DataManage.isLogin()) {
            map["username"] = DataManage.getUserInfo().user_name ?: ""
        }
        val editText: EditText? = view?.findViewById(R.id.edit_text1)
        map["mobile"] = AppUtil.encryptMobile(editText?.text.toString())
        map["memo"] = mName
        map["self_url"] = mTjjLh
        return map
    }

    override fun getExtraParams(): HashMap<String, Any?> {
        return HashMap()
    }


    fun setPageInfo(pageId: String, objectInfo: ObjectInfo) {
        this.pageId = pageId
        this.trackInfo = objectInfo
    }

    fun submitReservation() {
        showProgress()
        // The tap is tracked only after setPageInfo has supplied both a page id and track info;
        // without them the request still goes out untracked.
        if (pageId.isNotEmpty() && trackInfo != null) {
            (activity as BaseActivity<*>).tracker.trackEvent("submit_reservation_down", pageId, trackInfo)
        }
        val callback = object : RemoteRequest.ResultCallback2<LiveOrderEntity, Error> {
            override fun onRemoteResultFail(e: Error) {
                ToastUtils3.showToast("服务器超时")
                dismissProgress()
            }

            override fun onRemoteResultSuccess(result: LiveOrderEntity?) {
                dismissProgress()
                if (result != null && result.isSuccess) {
                    MyApp.getInstance().tracker.trackEvent("submit_reservation_down_success", pageId, ObjectInfo().putObjectId(mDesignerId).also { ViewUtils.putObjectName(it, mName) })
                    context?.let { ToastUtils3.showIconToast("预约成功！", ContextCompat.getDrawable(it, R.drawable.ic_send_sucess)) }
                    dismiss()
                } else {
                    ToastUtils3.showToast(result?.message)
                }
                // Ad show and click URLs are reported whenever the result carries them, whether or
                // not the reservation succeeded, and even after dismiss() has run above.
                result?.result?.cuxiaoAdInfo?.showUrls?.let { reportUrls(it) }
                result?.result?.cuxiaoAdInfo?.clickUrls?.let { reportUrls(it) }
            }
        }

        val callback1 = object : RemoteRequest.ResultCallback2<ReservationEntity, Error> {
            override fun onRemoteResultFail(e: Error) {
                ToastUtils3.showToast("服务器超时")
                dismissProgress()
            }

            override fun onRemoteResultSuccess(result: ReservationEntity?) {
                dismissProgress()
                if (result != null && result.isSuccess) {
                    MyApp.getInstance().tracker.trackEvent("submit_reservation_down_success", pageId, ObjectInfo().putObjectId(mDesignerId).also { ViewUtils.putObjectName(it, mName) })
                    // A null result still counts as success: show the toast and close here. The
                    // dismiss sits inside context?.let, so a detached fragment keeps the dialog
                    // open.
                    if (result.result == null) {
                        context?.let {
                            ToastUtils3.showIconToast("预约成功！", ContextCompat.getDrawable(it, R.drawable.ic_send_sucess))
                            dismiss()
                        }
                    } else {
                        // A non-null result is handed on through ReservationEvent2 instead of a
                        // toast, so whoever receives that event reports the outcome.
                        EventBus2.getDefault().post(ReservationEvent2(result.result!!))
                        dismiss()
                    }
                } else {
                    ToastUtils3.showToast(result?.message)
                }
            }
        }
        when {
            // isFromPersonal is checked first, so a personal-page instance always submits a live
            // order even if a source string were also set; only newInstanceForUser sets this flag.
            isFromPersonal == true -> mPresenter.submitLiveOrder(callback)
            // These three source values take a plain BaseEntity request; every other source,
            // including an empty one, falls through to submitReservationEntity.
            mSourceStr == "设享会" || mSourceStr == "酷家乐" || mSourceStr == "最美-找设计" -> {
                mPresenter.submitBaseEntity(object : RemoteRequest.ResultCallback2<BaseEntity, Error> {
                    override fun onRemoteResultFail(e: Error) {
                        ToastUtils3.showToast("服务器超时")
                        dismissProgress()
                    }

                    override fun onRemoteResultSuccess(result: BaseEntity?) {
                        dismissProgress()
                        if (result != null && result.isSuccess) {
                            MyApp.getInstance().tracker.trackEvent("submit_reservation_down_success", pageId, ObjectInfo().putObjectId(mDesignerId).also { ViewUtils.putObjectName(it, mName) })
                            context?.let { ToastUtils3.showIconToast("预约成功！", ContextCompat.getDrawable(it, R.drawable.ic_order_success)) }
                            dismiss()
                        } else {
                            ToastUtils3.showToast(result?.message)
                        }
                    }
                })
            }
            else -> {
                mPresenter.submitReservationEntity(callback1)
            }
        }
    }

    override fun buildExtraParams(): HashMap<String, Any?> {
        // This map is the one returned by getBaseParams, and the keys below are written into it,
        // overriding any of the same name.
        val map = CommonParams.getBaseParams(context)
        if (DataManage.isLogin()) {
            map["username"] = DataManage.getUserInfo().user_name ?: ""
        }
        val editText: EditText? = view?.findViewById(R.id.edit_text1)
        map["mobile"] = AppUtil.encryptMobile(editText?.text.toString())
        map["memo"] = mName
        map["self_url"] = mTjjLh
        return map
    }


    override fun dismiss() {
        // The keyboard is hidden before super.dismiss() while the dialog window still has its
        // focused view; after dismissal currentFocus would be gone.
        KeyboardUtils2.hideKeyboard(dialog?.currentFocus)
        super.dismiss()
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_reservation_dialog_new
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A BusEvent is posted on every dismissal, whether the dialog closed after success or was
        // cancelled.
        EventBus2.getDefault().post(BusEvent())
    }

    companion object {
        fun newInstanceBasic(imageUrl: String?, userName: String?, lh: String): NReservationDialogFragment {
            return NReservationDialogFragment().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putString("imageUrl", imageUrl)
                    bundle.putString("userName", userName)
                    bundle.putString("tjj_lh", lh)
                }
            }
        }

        fun newInstanceForUser(imageUrl: String?, userName: String?, userId: Int, lh: String, fromPersonal: Boolean): NReservationDialogFragment {
            return NReservationDialogFragment().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putString("imageUrl", imageUrl)
                    bundle.putString("userName", userName)
                    bundle.putInt("userId", userId)
                    bundle.putString("tjj_lh", lh)
                    bundle.putBoolean("from_personal", fromPersonal)
                }
            }
        }

        fun newInstanceForDesigner(imageUrl: String?, userName: String?, sourceStr: String?, designerId: String?, lh: String): NReservationDialogFragment {
            return NReservationDialogFragment().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putString("imageUrl", imageUrl)
                    bundle.putString("userName", userName)
                    bundle.putString("sourceStr", sourceStr)
                    bundle.putString("designerId", designerId)
                    bundle.putString("tjj_lh", lh)
                }
            }
        }
    }

    fun reportUrls(urls: List<String>) {
        for (url in urls) {
            // Empty entries are skipped. Each remaining URL is fired asynchronously and its
            // response is ignored.
            if (!TextUtils.isEmpty(url)) {
                val call = ApiClient.getInstance().requestUrl(CommonParams.getRequestParams(context), url)
                call.enqueue(EmptyCallback())
            }
        }
    }
}
