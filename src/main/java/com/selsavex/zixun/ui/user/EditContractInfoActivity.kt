package com.selsavex.zixun.ui.user

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.selsavex.zixun.ActivityFinishEvent
import com.selsavex.zixun.ApplyQjbResultView
import com.selsavex.zixun.ContractEditPresenter
import com.selsavex.zixun.DatePickerFragment
import com.selsavex.zixun.KeyboardUtils2
import com.selsavex.zixun.R
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.model.user.ContractBudgetQueryBean
import com.selsavex.zixun.model.user.ContractBudgetSaveBean
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.home.measuring.UploadConstructionImgActivity
import com.segment.analytics.ObjectInfo
import java.math.BigDecimal
import java.text.SimpleDateFormat

class EditContractInfoActivity : BaseActivity<ContractEditPresenter>(), ApplyQjbResultView {

    /**
     * An intent without the extra gives an empty customer id, and that empty id is what gets sent
     * and tracked.
     */
    private val mCustomerId: String by lazy { intent?.getStringExtra(CUSTOMER_ID) ?: "" }
    private val mOperatorName: String by lazy { UserManager.getUserName() ?: "" }
    private var contractBudgetId: String? = ""

    /**
     * The screen closes on an ActivityFinishEvent from the bus, so a later step in the flow can
     * close it.
     */
    override fun dealRxBusEvent(o: Any?) {
        if (o is ActivityFinishEvent) {
            finish()
        }
    }

    override fun getObjectId(): String = mCustomerId

    override fun initData() {
        presenter = ContractEditPresenter(this)
        requestContractBudget()
    }

    override fun initViews() {
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            finish()
        }

        // Limits the amount to 99999999 with at most two decimal places
        findViewById<EditText>(R.id.et_contract_amount).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A leading dot is cleared instead of read, so toFloat below never sees a bare
                // ".".
                if (s?.startsWith(".") == true) {
                    findViewById<EditText>(R.id.et_contract_amount).setText("")
                    return
                }

                val value = s?.toString()
                // Clamp anything above 99999999 back to that value and put the cursor after its 8
                // digits. The early return matters because setText fires this listener again with
                // the clamped text.
                if (!value.isNullOrBlank() && (value?.toFloat() ?: 0f) > 99999999) {
                    findViewById<EditText>(R.id.et_contract_amount).setText("99999999")
                    findViewById<EditText>(R.id.et_contract_amount).setSelection(8)
                    return
                }

                if (s?.contains(".") == true) {
                    // The cut point allows two digits after the dot. For example, "12.345" has its
                    // dot at index 2, so index is 5 and the text becomes "12.34".
                    val index: Int = s.indexOf(".") + 3
                    if (s.length > index) {
                        findViewById<EditText>(R.id.et_contract_amount).setText(s.subSequence(0, index))
                        findViewById<EditText>(R.id.et_contract_amount).setSelection(index)
                        return
                    }
                }
            }
        })

        findViewById<EditText>(R.id.et_contract_start_date).setOnClickListener {
            KeyboardUtils2.hideSoftInput(this)
            showDatePicker(findViewById<EditText>(R.id.et_contract_start_date).text.toString()) {
                findViewById<EditText>(R.id.et_contract_start_date).setText(it)
            }

        }

        findViewById<EditText>(R.id.et_contract_end_date).setOnClickListener {
            KeyboardUtils2.hideSoftInput(this)
            showDatePicker(findViewById<EditText>(R.id.et_contract_end_date).text.toString()) {
                findViewById<EditText>(R.id.et_contract_end_date).setText(it)
            }
        }

        findViewById<Button>(R.id.btn_edit_contract_next).setOnClickListener {
            tracker?.trackEvent("contract_edit_save_click", pageId, ObjectInfo().putObjectId(objectId))
            KeyboardUtils2.hideSoftInput(this)
            saveContract()
        }

        findViewById<TextView>(R.id.tv_skip).setOnClickListener {
            tracker?.trackEvent("contract_edit_skip_click", pageId, ObjectInfo().putObjectId(objectId))
            KeyboardUtils2.hideSoftInput(this)
            startUploadActivity()
        }
    }

    /**
     * Same identity fields as getFullParams, without the form values, for calls that only need to
     * know the customer.
     */
    override fun getBaseParams() = hashMapOf<Any, Any>(
        "customer_id" to mCustomerId,
        "operator_name" to mOperatorName,
        "operator_role" to ""
    )

    /**
     * Values are read straight from the fields when the map is built, so edits made after this
     * call are not sent.
     */
    override fun getFullParams() =
        hashMapOf<Any, Any>(
            "customer_id" to mCustomerId,
            "operator_name" to mOperatorName,
            "operator_role" to "",
            "contract_amount" to findViewById<EditText>(R.id.et_contract_amount).text.toString(),
            "contract_start_date" to findViewById<EditText>(R.id.et_contract_start_date).text.toString(),
            "contract_end_date" to findViewById<EditText>(R.id.et_contract_end_date).text.toString(),
            "order_id" to ""

        )

    override fun onSaveSuccess(bean: ContractBudgetSaveBean?) {
        // The id returned by the save replaces the queried one, so the upload screen gets the id
        // of the record just saved.
        contractBudgetId = bean?.contract_budget_id
        startUploadActivity()
    }

    override fun showContractBudget(bean: ContractBudgetQueryBean?) {
        contractBudgetId = bean?.contract_budget_id
        // toPlainString keeps large or small amounts out of exponent form, so the field's
        // two-decimal and length rules still hold when the value is edited.
        findViewById<EditText>(R.id.et_contract_amount).setText(bean?.contract_amount?.takeIf { it.isNotBlank() }?.let { BigDecimal(it).toPlainString() } ?: "")
        findViewById<EditText>(R.id.et_contract_start_date).setText(bean?.contract_start_date)
        findViewById<EditText>(R.id.et_contract_end_date).setText(bean?.contract_end_date)
    }

    override fun getContentViewLayoutId(): Int = com.quavavo.o2o.R.layout.activity_edit_contract_info

    override fun getPageId(): String = "page_contract_info"

    private fun validateInput(): Boolean {
        val contractAmount: String = findViewById<EditText>(R.id.et_contract_amount).text.toString()
        val startDate: String = findViewById<EditText>(R.id.et_contract_start_date).text.toString()
        val endDate: String = findViewById<EditText>(R.id.et_contract_end_date).text.toString()

        // A blank amount passes; a non-blank amount below 0.1 is rejected. Validation then stops,
        // so dates are only checked when the amount is blank or at least 0.1.
        if (!contractAmount.isBlank() && contractAmount.toFloat() < 0.1) {
            ToastUtils3.showToast(getString(com.quavavo.o2o.R.string.txt_commit_error_hint4))
        } else if (startDate.isBlank() || endDate.isBlank()) {
            return true
        } else {
            val format = SimpleDateFormat("yyyy-MM-dd")
            val date1: Long = format.parse(startDate).time
            val date2: Long = format.parse(endDate).time
            // The end date must be strictly later than the start date. A later start and the same
            // day each show their own toast and return false.
            when {
                date1 > date2 -> {
                    ToastUtils3.showToast(getString(com.quavavo.o2o.R.string.txt_commit_error_hint3))
                }
                date1 < date2 -> return true
                else -> {
                    ToastUtils3.showToast(getString(com.quavavo.o2o.R.string.txt_commit_error_hint6))
                }
            }
        }
        return false
    }

    private fun startUploadActivity() {
        startActivity(
            UploadConstructionImgActivity.createIntent(
                context!!, contractBudgetId?.takeIf { it.isNotEmpty() }?.let { it.toInt() } ?: 0,
                1, mCustomerId
            )
        )
    }

    private fun requestContractBudget() {
        presenter.queryContractBudget()
    }

    private fun saveContract() {
        // The save request is sent only when validateInput passes; otherwise its toast is the only
        // feedback.
        if (validateInput())
            presenter.saveContractBudget()
    }

    private fun showDatePicker(date: String, onDateSelected: (String) -> Unit) {
        val ft = supportFragmentManager.beginTransaction()
        // The picker is given the field's current text as its starting date, and the chosen text
        // is passed to the callback.
        val datePickerFragment: DatePickerFragment = DatePickerFragment.newInstance(date) { onDateSelected(it) }
        // The fragment is added with a tag and no container, so it is shown as a dialog rather
        // than placed in the layout.
        ft.add(datePickerFragment, "date_select")
        ft.commit()
    }

    companion object {

        fun createIntent(context: Context, customerId: String?): Intent {
            return Intent(context, EditContractInfoActivity::class.java).apply {
                putExtra(CUSTOMER_ID, customerId)
            }
        }

        private const val CUSTOMER_ID = "customer_id"
    }
}
