package com.selsavex.zixun.ui.user

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import com.selsavex.zixun.ApplyQjbResultView
import com.selsavex.zixun.StringUtils
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.MapUtils
import com.selsavex.zixun.KeyboardUtils2
import com.selsavex.zixun.DatePickerFragment
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.ContractEditPresenter
import com.selsavex.zixun.ui.base.BaseActivity
import com.quavavo.o2o.R as AppR
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.activity_apply_qjb_success.*
import java.text.SimpleDateFormat

class ApplyQjbSuccessActivity : BaseActivity<ContractEditPresenter>(), ApplyQjbResultView {
    companion object {
        fun createIntent(context: Context, customerId: String): Intent {
            return Intent(context, ApplyQjbSuccessActivity::class.java).apply {
                putExtra("customer_id", customerId)
            }
        }
    }

    override fun getContentViewLayoutId(): Int = AppR.layout.activity_apply_qjb_success
    override fun getPageId(): String = "page_qijiabao_result"

    override fun initData() {
        presenter = ContractEditPresenter(this)
    }

    /**
     * After a successful save the contract detail editor opens and this result page closes, the
     * same as a skip.
     */
    override fun onSaveSuccess(bean: com.selsavex.zixun.model.user.ContractBudgetSaveBean) {
        openEditContractInfo()
        finish()
    }

    override fun initViews() {
        ll_back.setOnClickListener { finish() }
        et_contract_amount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let { charSequence ->
                    if (charSequence.startsWith(".")) {
                        // A leading point is cleared outright, so the float parse below never sees
                        // input like ".5".
                        et_contract_amount.setText("")
                        return
                    }
                    if (!StringUtils.isEmpty(charSequence.toString()) &&
                            charSequence.toString().toFloat() > 99999999
                    ) {
                        // Values above 99999999 are clamped to that cap and the cursor is moved to
                        // the end of its 8 characters.
                        et_contract_amount.setText("99999999")
                        et_contract_amount.setSelection(8)
                    } else if (charSequence.contains(".")) {
                        // Keep at most two digits after the decimal point
                        for (i in charSequence.indices) {
                            if (charSequence[i] == '.') {
                                // i + 3 keeps the point plus two digits, e.g. "12.345" with the
                                // point at 1 gives len 4, cut to "12.34".
                                val len = i + 3
                                // Only truncate when the text is longer; setText re-fires this
                                // watcher, and the shortened text then fails this check, which
                                // ends the recursion.
                                if (charSequence.length > len) {
                                    et_contract_amount.setText(charSequence.subSequence(0, len))
                                    et_contract_amount.setSelection(len)
                                }
                                break
                            }
                        }
                    }
                }
            }
        })
        et_contract_start_date.setOnClickListener {
            showDatePicker(et_contract_start_date.text.toString()) {
                KeyboardUtils2.hideKeyboard(this@ApplyQjbSuccessActivity)
                et_contract_start_date.setText(it)
            }
        }
        et_contract_end_date.setOnClickListener {
            showDatePicker(et_contract_end_date.text.toString()) {
                KeyboardUtils2.hideKeyboard(this@ApplyQjbSuccessActivity)
                et_contract_end_date.setText(it)
            }
        }
        btn_contract_commit.setOnClickListener { submit() }
        // Skipping leads to the same editor without submitting anything from this form.
        tv_skip.setOnClickListener {
            tracker?.track("result_skip_click", pageId, ObjectInfo().putObjectId(objectId))
            KeyboardUtils2.hideKeyboard(this@ApplyQjbSuccessActivity)
            openEditContractInfo()
            finish()
        }
    }

    private val customerId: String by lazy {
        // A missing extra becomes "", which is then sent as customer_id and used as the tracking
        // object id.
        intent?.getStringExtra("customer_id") ?: ""
    }

    override fun getObjectId(): String = customerId

    /**
     * The operator role and order id are always sent as empty strings from this page.
     */
    override fun getSubmitParams(): java.util.HashMap<Any, Any> {
        return MapUtils.of(
            "customer_id" to customerId,
            "operator_name" to UserManager.getOperatorName(),
            "operator_role" to "",
            "contract_amount" to et_contract_amount.text.toString(),
            "contract_start_date" to et_contract_start_date.text.toString(),
            "contract_end_date" to et_contract_end_date.text.toString(),
            "order_id" to ""
        )
    }

    private fun openEditContractInfo() {
        startActivity(EditContractInfoActivity.createIntent(context, customerId))
    }

    private fun validateInput(): Boolean {
        val contractAmount = et_contract_amount.text.toString()
        val contractStart = et_contract_start_date.text.toString()
        val contractEnd = et_contract_end_date.text.toString()
        // An empty amount passes, but a non-empty one must be at least 0.1, so "0" and "0.05" are
        // rejected.
        if (!StringUtils.isEmpty(contractAmount) && contractAmount.toFloat() < 0.1) {
            ToastUtils3.showToast(getString(AppR.string.txt_commit_error_hint4))
            return false
        }
        // If either date is blank the order cannot be checked, so the input is accepted as it
        // stands.
        if (StringUtils.isEmpty(contractStart) || StringUtils.isEmpty(contractEnd)) {
            return true
        }

        // Dates come from the picker as "yyyy-MM-dd"; they are compared as millisecond values
        // after parsing.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val start = dateFormat.parse(contractStart).time
        val end = dateFormat.parse(contractEnd).time
        if (start > end) {
            ToastUtils3.showToast(getString(AppR.string.txt_commit_error_hint3))
            return false
        }
        // The end date must be strictly later than the start date; the same day is rejected with
        // its own message.
        if (start == end) {
            ToastUtils3.showToast(getString(AppR.string.txt_commit_error_hint6))
            return false
        }
        return true
    }

    private fun showDatePicker(date: String, fn: (String) -> Unit) {
        supportFragmentManager.run {
            beginTransaction().apply {
                // The picker is added as a tagged fragment, and its callback writes the chosen
                // date back into the clicked field.
                add(DatePickerFragment.newInstance(date, fn), "date_select")
            }.commit()
        }
    }

    private fun submit() {
        tracker?.track("result_submit_click", pageId, ObjectInfo().putObjectId(objectId))
        KeyboardUtils2.hideKeyboard(this)
        if (validateInput()) {
            presenter.submit()
        }
    }
}
