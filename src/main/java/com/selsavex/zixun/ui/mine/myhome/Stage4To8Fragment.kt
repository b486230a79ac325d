package com.selsavex.zixun.ui.mine.myhome

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.OnClick

import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.ConsultLauncher
import com.selsavex.zixun.DialogUtil
import com.selsavex.zixun.JsonUtils
import com.selsavex.zixun.Router
import com.selsavex.zixun.TextViewUtils
import com.selsavex.zixun.CommonDialog
import com.selsavex.zixun.model.usercenter.DecorateDetailEntity
import com.selsavex.zixun.ui.dialog.PolicyQuavavoBaoFragment
import com.quavavo.o2o.R

import kotlinx.android.synthetic.main.fragment_my_house_s4to8.*

class Stage4To8Fragment : BaseMvpFragment<BasePresenter<*, *>>() {

    // The argument is read once on first access. The fragment expects a DecorateDetailEntity under
    // "ENTITY", and every use below tolerates null.
    val entity: DecorateDetailEntity? by lazy {
        arguments?.getParcelable<DecorateDetailEntity>("ENTITY")
    }
    override fun getContentViewLayoutId(): Int = R.layout.fragment_my_house_s4to8

    override fun initViews() {

    }

    override fun initData() {
        tv_bt1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_5x8_333333, 0)
        tv_bt2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_5x8_333333, 0)
        tv_bt3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_5x8_333333, 0)
        tv_bt4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_5x8_333333, 0)

        //区域
        var strLocate = ""
        val strListLocate =  arrayListOf<String>()

        //房屋信息（围合）
        var strHouseInfo = ""
        entity?.houseInfo?.apply {
            if (!district.isNullOrBlank()) {
                strLocate += district
            }
            if (!buildingName.isNullOrBlank()) {
                strLocate += buildingName
            }
            //区域信息
            strLocate = strLocate.replace(" ", "")
            //房屋户型
            val strType = houseType
            //房屋面积
            val strArea = area
            //装修风格
            var strDecoration = ""
            if (null != decorationStyleList && !decorationStyleList.isNullOrEmpty()) {
                decorationStyleList?.apply {
                    // Several styles are joined with "和", so ["现代", "简约"] becomes "现代和简约".
                    strDecoration = TextUtils.join("和", decorationStyleList)
                }
            }
            if (!strLocate.isBlank()) {
                strListLocate.add(strLocate)
            }
            if (!strType.isNullOrBlank()) {
                strListLocate.add(strType)
            }
            if (!strArea.isNullOrBlank()) {
                strListLocate.add(strArea)
            }
            if (!strDecoration.isBlank()) {
                strListLocate.add(strDecoration)
            }
            // Empty parts are skipped, so no stray separators appear. For example, a place "XX小区",
            // a type "3室" and no area or style give "XX小区 | 3室".
            strHouseInfo = TextUtils.join(" | ", strListLocate)
        }
        tv_house_info.text = strHouseInfo

        // A missing stageName shows as the literal text "null" after the prefix.
        tv_dsname.text = "当前装修进度：${entity?.stageName}"
        text_view1.text = entity?.tips

        //推荐服务
        entity?.recommendList.apply {
            if (null == this || this.isEmpty()) {
                llayout.visibility = View.GONE
            } else {
                llayout.visibility = View.VISIBLE
                text_view3.visibility = View.GONE
                text_view4.visibility = View.GONE
                text_view5.visibility = View.GONE
                TextViewUtils.setMaxLines(text_view3, 2)
                TextViewUtils.setMaxLines(text_view4, 2)
                TextViewUtils.setMaxLines(text_view5, 2)
                // Only the first three recommendations have a slot (indexes 0 to 2); any further
                // items are ignored. Slots without an item stay hidden because all three were set
                // to GONE just above.
                this.forEachIndexed { index, it ->
                    when(index) {
                        0 -> {
                            text_view3.apply {
                                visibility = View.VISIBLE
                                text = it.title
                                tag = it.address
                            }
                        }
                        1 -> {
                            text_view4.apply {
                                visibility = View.VISIBLE
                                text = it.title
                                tag = it.address
                            }
                        }
                        2 -> {
                            text_view5.apply {
                                visibility = View.VISIBLE
                                text = it.title
                                tag = it.address
                            }
                        }
                    }

                }
                // Only the third recommendation gets this cleanup: when its text holds both "..."
                // and a line break, the line break is removed so the two-line limit is spent on
                // words rather than on an early break.
                text_view5.apply {
                    val content = text

                    // 文字含省略号又含换行时，去掉换行
                    if (null != content && !content.isBlank()) {
                        //有…
                        if (text.contains("...")) {
                            if (text.contains("\n")) {
                                text_view5.text = text.toString().replace("\n", "")
                            }
                        }
                    }
                }
            }

        }

        //有待支付款
        if (null != entity?.waitPaymentAmount && entity?.waitPaymentAmount!! > 0f) {
            cl_nopay.visibility = View.VISIBLE
            tv_totalMoney.text = entity?.waitPaymentAmountFormat
            tv_sdDes.visibility = View.GONE
            tv_sdMoney.visibility = View.GONE
            tv_nmDes.visibility = View.GONE
            tv_nmMoney.visibility = View.GONE
            tv_yqDes.visibility = View.GONE
            tv_yqMoney.visibility = View.GONE
            tv_jgDes.visibility = View.GONE
            tv_jgMoney.visibility = View.GONE

            entity?.waitPaymentList?.apply {
                if (null == this || this.isEmpty()) {
                    return@apply
                }
                // Up to four pending payments are shown, one per title and amount pair in list
                // order; index 4 and beyond have no row. For example, a list of two shows only the
                // first two rows.
                this.forEachIndexed { index, bean ->
                    when(index) {
                        0 -> {
                            tv_sdDes.also {
                                it.visibility = View.VISIBLE
                                tv_sdMoney.visibility = View.VISIBLE
                                it.text = bean.title
                                tv_sdMoney.text = bean.price
                            }
                        }
                        1 -> {
                            tv_nmDes.also {
                                it.visibility = View.VISIBLE
                                tv_nmMoney.visibility = View.VISIBLE
                                it.text = bean.title
                                tv_nmMoney.text = bean.price
                            }
                        }
                        2 -> {
                            tv_yqDes.also {
                                it.visibility = View.VISIBLE
                                tv_yqMoney.visibility = View.VISIBLE
                                it.text = bean.title
                                tv_yqMoney.text = bean.price
                            }
                        }
                        3 -> {
                            tv_jgDes.also {
                                it.visibility = View.VISIBLE
                                tv_jgMoney.visibility = View.VISIBLE
                                it.text = bean.title
                                tv_jgMoney.text = bean.price
                            }
                        }
                    }

                }

            }
        } else {
            //没有待支付款
            cl_nopay.visibility = View.GONE
        }


        // All buttons are hidden first so that only those picked for the current stage and
        // sub-stage show. A stage or sub-stage not listed below leaves every button hidden.
        button.visibility = View.GONE
        button1.visibility = View.GONE
        button2.visibility = View.GONE
        button3.visibility = View.GONE
        button4.visibility = View.GONE
        when(entity?.stage) {
            4, 5, 6, 7 -> {
                when(entity?.subStage) {
                    1 -> {
                        button.visibility = View.VISIBLE
                        button3.visibility = View.VISIBLE
                    }
                    2 -> {
                        // This makes the word "验收单" inside the tips text clickable. It has to run
                        // after text_view1 gets its text from the tips, since it searches the
                        // current text.
                        setLinkSpan("验收单", text_view1)
                        val btn2 = button2
                        (btn2.getChildAt(0) as TextView).also {
                            it.text = entity?.stageName + "验收单"
                        }

                        button2.visibility = View.VISIBLE
                        button3.visibility = View.VISIBLE
                    }
                    3 -> {
                        button1.visibility = View.VISIBLE
                        button3.visibility = View.VISIBLE
                    }
                }
            }
            8 -> {
                when(entity?.subStage) {
                    1 -> {
                        button3.visibility = View.VISIBLE
                    }
                    2 -> {
                        button4.visibility = View.VISIBLE
                        button3.visibility = View.VISIBLE
                    }
                    3 -> {
                        button1.visibility = View.VISIBLE
                        button3.visibility = View.VISIBLE
                    }
                    4 -> {
                        button1.visibility = View.VISIBLE
                        button3.visibility = View.VISIBLE
                    }
                }
            }
            9 -> {
                when(entity?.subStage) {
                    1 -> {
                        button.visibility = View.VISIBLE
                        button3.visibility = View.VISIBLE
                    }
                    2 -> {
                        button.visibility = View.VISIBLE
                        button3.visibility = View.VISIBLE
                    }
                    3 -> {
                        button1.visibility = View.VISIBLE
                        button3.visibility = View.VISIBLE
                    }
                }
            }
        }

        iv_gdlive.visibility =
            if (isHasGdLive()) View.VISIBLE else View.GONE
    }

    // The live view shows only when openVideo is true, videoStatus is 1 and serialNumber is
    // non-blank. Any null along the way counts as false.
    fun isHasGdLive(): Boolean {
        return if (entity?.openVideo == true) {
            val videoStatus = entity?.videoStatus
            if (videoStatus == 1) {
                val serialNumber = entity?.serialNumber
                !serialNumber.isNullOrBlank()
            } else {
                false
            }
        } else {
            false
        }
    }

    @OnClick(R.id.cl_nopay,
        R.id.button,
        R.id.button1,
        R.id.button2,
        R.id.button3,
        R.id.button4, R.id.button5, R.id.text_view3, R.id.text_view4, R.id.text_view5)
    fun onClick(view: View) {
        when(view.id) {
            // Both call buttons dial the same telephone field; they differ only in the prompt
            // text.
            R.id.button -> {
                showCallConfirmDialog("拨打安居宝监理：${entity?.telephone}", entity?.telephone, resources.getString(R.string.txt_call), resources.getString(R.string.cancel))
            }
            R.id.button1 -> {
                showCallConfirmDialog("拨打安居客服：${entity?.telephone}", entity?.telephone, resources.getString(R.string.txt_call), resources.getString(R.string.cancel))
            }
            R.id.button2, R.id.button3, R.id.button4 -> {
                showContractOrPolicy()
            }
            R.id.cl_nopay -> {
                showContractOrPolicy(true)
            }
            R.id.text_view3, R.id.text_view4, R.id.text_view5 -> {
                // The tag holds the recommendation address set in initData. Only the slots filled
                // there are visible and can be clicked.
                val url = view.tag as String?
                if (!url.isNullOrBlank()) {
                    Router.openLink(context, url)
                }
            }
            R.id.button5 -> {
                showContractOrPolicy(true)
            }
        }
    }

    fun dialPhone(phone: String?) {
        if (!phone.isNullOrBlank()) {
            // Dashes are removed before dialing, so "400-123-4567" is dialed as "4001234567". A
            // null or blank number does nothing.
            JsonUtils.makeCall(phone.replace("-", ""), context)
        }
    }

    // When signing is possible, this opens the consult flow. Otherwise it adds the policy fragment
    // on top of this one under the tag "policy_qijiabao".
    fun showContractOrPolicy(autoIntoWithBXJ: Boolean = false) {
        // 是否可以签约
        if (entity?.isContractConfirm == true) {
            var defaultItem = ""
            // Only the payment entry points preselect an item, namely the first pending payment's
            // stageId. An empty or null list leaves the default blank.
            if (autoIntoWithBXJ) {
                if (entity?.waitPaymentList?.isNullOrEmpty() == false) {
                    defaultItem = entity?.waitPaymentList?.get(0)?.stageId ?: ""
                }
            }

            ConsultLauncher.getInstance().launch(context, entity?.customerId, entity?.houseAddress, entity?.qopenSessionId, defaultItem)
        } else {
            // 查看保单
            fragmentManager?.beginTransaction()?.apply {
                // A missing customerId becomes 0, and a missing address or session becomes an
                // empty string, so the fragment always gets non-null arguments.
                add(PolicyQuavavoBaoFragment.newInstance(entity?.customerId?.toInt() ?: 0, entity?.houseAddress
                    ?: "", entity?.qopenSessionId ?: ""), "policy_qijiabao")
                ˊ()

            }
        }

    }

    //点击验收
    fun setLinkSpan(span: String?, textView: TextView) {
        if (!span.isNullOrBlank()) {
            val spf = SpannableString(textView.text)
            // This finds only the first, case-sensitive match. If the word is absent, start is -1
            // and the text is left unchanged.
            val start = spf.indexOf(span, 0, false)
            if (start >= 0) {
                val end = start + span.length
                spf.setSpan(PolicyClickSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                textView.text = spf
                // LinkMovementMethod is what delivers clicks to the span, and the transparent
                // highlight stops the clicked range from staying tinted.
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.highlightColor = Color.TRANSPARENT
            }
        }
    }

    fun showCallConfirmDialog(title: String, phone: String?, positiveText: String, negativeText: String) {
        DialogUtil.showDialog(context, null, title, positiveText, negativeText, View.OnClickListener {
            dialPhone(phone)
        }, Stage4To8ClickListener, false)
        // The dialog changes below are applied to the dialog that DialogUtil just created, so they
        // must come after showDialog.
        DialogUtil.getDialog().closeBtn.visibility = View.GONE
        DialogUtil.getDialog().tvTitle.textSize = 15f
        // The colors need a context. If the fragment is detached, the dialog keeps its default
        // colors.
        context?.apply {
            DialogUtil.getDialog().tvTitle.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
            DialogUtil.getDialog().tvPositive.setTextColor(ContextCompat.getColor(this, R.color.color_ee2d1b))
            DialogUtil.getDialog().tvNegative.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
        }
    }

    // The negative button does nothing extra; a stateless object is enough because it keeps no
    // reference to the fragment.
    private object Stage4To8ClickListener: CommonDialog.OnClickListener {
        override fun onClick(dialog: CommonDialog) {
        }
    }

    inner class PolicyClickSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            showContractOrPolicy()
        }

        /**
         * The link text is drawn in the accent color without an underline. Without a context, only
         * the underline is removed.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            context?.apply {
                ds.color = ContextCompat.getColor(this, R.color.color_f77e3d)
            }
            ds.isUnderlineText = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
