package com.selsavex.zixun.ui.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.bonree.sdk.agent.engine.external.Instrumented
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.ApiClient
import com.selsavex.zixun.BaseDialogFragment
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.CommonParams
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.model.cases.CompanyItemReservation
import com.selsavex.zixun.setRatingStarDrawable
import com.selsavex.zixun.widget.MaxHeightRecyclerView
import com.quavavo.o2o.R

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Instrumented
class ReservationCPCSuccessFragment : BaseDialogFragment<BasePresenter<*, *>>() {


    /**
     * Results of the tracking requests are ignored; failures are silent.
     */
    class UrlCallback : Callback<ResponseBody> {
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

        }
    }

    companion object Factory {
        /**
         * The entity is kept in a plain field, not in arguments, so after recreation reservation
         * is null and every view falls back to its empty value.
         */
        fun newInstance(entity: CompanyItemReservation): ReservationCPCSuccessFragment {
            val fragment = ReservationCPCSuccessFragment()
            fragment.reservation = entity
            return fragment
        }
    }

    override fun initViews() {
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    override fun initData() {

        val requireView = requireView()
        val img = requireView.findViewById<JiaSimpleDraweeView>(R.id.row_image)
        // Prefers the published picture, falls back to the shop logo.
        val coverUrl = reservation?.pubPictures?.url ?: reservation?.shopLogo
        img.setImageUrl(coverUrl)

        val name = requireView.findViewById<TextView>(R.id.row_name)
        name.text = reservation?.shopName ?: ""

        val rate = requireView.findViewById<TextView>(R.id.row_rate)
        // Blank values and values already containing the no-review text both show only that text,
        // avoiding a doubled prefix.
        rate.text =
            if (reservation?.goodPercent.isNullOrBlank() || reservation?.goodPercent?.contains("暂无评价") == true)
                "暂无评价" else "好评率${reservation?.goodPercent}"

        val rb = requireView.findViewById<RatingBar>(R.id.row_rating_bar)
        rb.setRatingStarDrawable(if (reservation?.category == 1) R.drawable.drawable_rating_star_redgray else R.drawable.drawable_rating_star_orangegray)
        rb.rating =  reservation?.shopEvaluationScore?.star?.toFloat() ?:0f


        // Only non-blank scores are joined, e.g. design 9.5 and service 9.0 give "设计 9.5 | 服务
        // 9.0"; none gives an empty string.
        val scoreStrList = arrayListOf<String>()
        reservation?.shopEvaluationScore?.apply {
            if (!designScore.isNullOrBlank())
                scoreStrList.add("设计 $designScore")
            if (!constructionScore.isNullOrBlank())
                scoreStrList.add("施工 $constructionScore")
            if (!servicesScore.isNullOrBlank())
                scoreStrList.add("服务 $servicesScore")

        }
        val scores = requireView.findViewById<TextView>(R.id.row_scores)
        scores.text = TextUtils.join(" | ", scoreStrList)

        /**
         * 处理tag
         */
        reservation?.shopServiceTag?.apply {
            val rv = requireView.findViewById<MaxHeightRecyclerView>(R.id.row_rv)
            // The cast yields null when the list is not mutable, leaving the adapter with no
            // items.
            rv.adapter = TagAdapter(this
                    , R.layout.item_zx_company_tag_3
                    , this as? MutableList<String>)
        }

        // Each non-null show and click URL is requested once per initData call; null entries are
        // skipped.
        reservation?.showUrls?.forEach {
            it?.apply {
                requestUrl(it)
            }
        }

        reservation?.clickUrls?.forEach {
            it?.apply {
                requestUrl(it)
            }
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window
        val params = window?.attributes
        // Width set after the dialog exists, at 288/360 of screen width, e.g. 1080 px gives 864
        // px.
        params?.width = ScreenUtils2.getScreenWidth() * 288 / 360
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    var reservation: CompanyItemReservation? = null

    private var countDownTimer: CountDownTimer? = null

    override fun getContentViewLayoutId(): Int = R.layout.fragment_order_cpc_success


    /**
     * Cancels the timer so it cannot dismiss or touch a destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onResume() {
        super.onResume()
       // A new timer starts on every resume, cancelling and replacing any earlier one.
       startCountDown()
    }

    fun startCountDown() {
        // Four seconds, ticking each second; the label shows whole seconds left, then the dialog
        // closes.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(4000, 1000) {
            override fun onFinish() {
                dismiss()
            }

            override fun onTick(millisUntilFinished: Long) {
                requireView().findViewById<TextView>(R.id.tv_ok).text = "知道了(${millisUntilFinished / 1000}s)"
            }

        }
        countDownTimer?.start()
    }

    fun getCommonParams(): HashMap<String, Any> {
        return CommonParams.instance.getParams(context)
    }
    fun requestUrl(url: String) {
        ApiClient.getService().getUrl(getCommonParams(), url).enqueue(UrlCallback())
    }
}
