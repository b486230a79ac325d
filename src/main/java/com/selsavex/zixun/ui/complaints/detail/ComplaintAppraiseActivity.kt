package com.selsavex.zixun.ui.complaints.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import butterknife.OnClick

import com.selsavex.zixun.ComplaintAppraisePresenter
import com.selsavex.zixun.ComplaintAppraiseView
import com.selsavex.zixun.ui.base.BaseActivity
import com.quavavo.o2o.R

import kotlinx.android.synthetic.main.activity_complaint_appraise.*

class ComplaintAppraiseActivity : BaseActivity<ComplaintAppraisePresenter>(), ComplaintAppraiseView {

    // Builds the launch intent; the extra keys must match the ones the lazy properties read back.
    companion object Launcher {
        fun createIntent(context: Context, id: String, logo: String?, name: String?): Intent {
            return Intent(context, ComplaintAppraiseActivity::class.java).apply {
                this.putExtra("id", id)
                this.putExtra("logo", logo)
                this.putExtra("name", name)
            }
        }
    }

    val logoUrl: String? by lazy {
        intent.getStringExtra("logo")
    }
    val name: String? by lazy {
        intent.getStringExtra("name")
    }
    // Falls back to an empty string when the extra is missing, so the submitted complaint_id is
    // never null.
    val id: String by lazy {
        intent.getStringExtra("id") ?: ""
    }

    override fun getContentViewLayoutId(): Int = R.layout.activity_complaint_appraise

    override fun initData() {
        presenter = ComplaintAppraisePresenter(this)
    }

    // Customer service score: tv_service1 = 3, tv_service2 = 2, tv_service3 = 1
    private var selectedService = 3

    // Each listed view id needs a branch below; an id missing from the when is silently ignored.
    @OnClick(
        R.id.left_head_btn, R.id.tv_service1, R.id.tv_service2, R.id.tv_service3,
        R.id.tv_submit
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.left_head_btn -> {
                finish()
            }
            // Button order is reversed against the score: the first button sends 3, the third
            // sends 1.
            R.id.tv_service1 -> {
                tv_service1.isSelected = true
                tv_service2.isSelected = false
                tv_service3.isSelected = false
                selectedService = 3
            }
            R.id.tv_service2 -> {
                tv_service1.isSelected = false
                tv_service2.isSelected = true
                tv_service3.isSelected = false
                selectedService = 2
            }
            R.id.tv_service3 -> {
                tv_service1.isSelected = false
                tv_service2.isSelected = false
                tv_service3.isSelected = true
                selectedService = 1
            }
            R.id.tv_submit -> {
                presenter.submit()
            }
        }
    }

    // Starts with the first button selected, matching the default score of 3.
    override fun initViews() {
        heade_title_text?.text = "服务评价"
        iv_head.setImageUrl(this.logoUrl)
        tv_merchant.text = this.name
        iv_head_service.setActualImageResource(R.drawable.ic_complaint_service_logo)
        tv_service1.isSelected = true
        tv_service2.isSelected = false
        tv_service3.isSelected = false
    }

    override fun onSubmitSuccess() {
        this.setResult(Activity.RESULT_OK)
        finish()
    }

    // Adds this screen's fields on top of the map from the interface's default getSubmitParams.
    override fun getSubmitParams(): HashMap<Any, Any> {
        return super<ComplaintAppraiseView>.getSubmitParams().apply {
            this["complaint_id"] = id
            this["cs_score"] = selectedService
            // Unrated bars are left out of the map rather than sent as 0; a rating of 3.5 is sent
            // as "3".
            if (rating_bar3.rating > 0) {
                this["satisfy_score"] = rating_bar3.rating.toInt().toString()
            }
            if (rating_bar1.rating > 0) {
                this["service_score"] = rating_bar1.rating.toInt().toString()
            }
            if (rating_bar2.rating > 0) {
                this["speed_score"] = rating_bar2.rating.toInt().toString()
            }
            // Comment text is trimmed, so whitespace-only input is sent as an empty string.
            this["submit_content"] = edt.text.toString().trim()
        }
    }
}
