package com.selsavex.zixun.ui.user

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.selsavex.zixun.ApplyQjbPresenter
import com.selsavex.zixun.ApplyQjbView
import com.selsavex.zixun.AddressSelectorDialog
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.KeyboardUtils2
import com.selsavex.zixun.LoginEvent
import com.selsavex.zixun.PermissionHelper
import com.selsavex.zixun.PermissionHelper2
import com.selsavex.zixun.PermissionRequest
import com.selsavex.zixun.R
import com.selsavex.zixun.Router
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.model.user.OrderQjbQueryBean
import com.selsavex.zixun.model.user.OrderQjbSaveBean
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.widget.ArrayWheelPicker
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.activity_apply_qjb_service.*

/**
 * 申请旗家宝服务
 */
class ApplyQjbServiceActivity : BaseActivity<ApplyQjbPresenter>(), ApplyQjbView, PermissionHelper2.PermissionCallbacks, AddressSelectorDialog.OnAddressSelectListener {


    // Empty when the launching intent carries no customer_id, and that empty id is then used for
    // tracking and submission.
    private val mCustomerId: String by lazy {
        this.intent?.getStringExtra("customer_id").orEmpty()
    }

    override fun getObjectId(): String {
        return mCustomerId
    }

    /**
     * 操作人
     */
    private val mOperatorName: String by lazy(ApplyQjbServiceActivityMOperatorNameClosure2)

    private var applyQjbId: String? = ""


    override fun initData() {
        presenter = ApplyQjbPresenter(this)
        loadData()
    }

    override fun initViews() {
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            finish()
        }
        findViewById<Button>(R.id.btn_commit).setOnClickListener {
            tracker?.track("apply_submit_click", pageId, ObjectInfo().putObjectId(objectId))
            KeyboardUtils2.hideKeyboard(this)
            submitIfValid()
        }
        findViewById<EditText>(R.id.et_city_area).setOnClickListener {
            KeyboardUtils2.hideKeyboard(this)
            PermissionHelper.openAddressSelector(this, getCityAreaText())
        }
        findViewById<EditText>(R.id.et_house_area).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s ?: return
                // Any decimal point clears the whole field, so house area ends up as a whole
                // number; the two-decimal trimming below is never reached while this check stands.
                if (s.contains(".")) {
                    et_house_area.setText("")
                } else {
                    if (s.toString().isNullOrBlank()) {
                        return
                    }
                    // The guard above only returns on blank text, so "-" or any non-numeric text
                    // reaching here makes toFloat throw; only plain numbers are expected.
                    val area = s.toString().toFloat()
                    // Values over 9999 are replaced by "9999" and the cursor is put after its 4
                    // characters; setText fires this watcher again, which then sees 9999 and
                    // passes.
                    if (area > 9999) {
                        et_house_area.setText("9999")
                        et_house_area.setSelection(4)
                        return
                    }
                    var dian = -1
                    for (i in 0 until s.length) {
                        if (s[i] == '.') {
                            dian = i
                            break
                        }
                    }
                    // s1 is the length that keeps two digits after the point, e.g. for "12.345"
                    // dian is 2, s1 is 5 and the text becomes "12.34".
                    val s1 = dian + 3
                    if (dian > 0) {
                        if (s.length > s1) {
                            et_house_area.setText(s.subSequence(0, s1))
                            et_house_area.setSelection(s1)
                        }
                    }
                }
            }
        })
        findViewById<EditText>(R.id.et_house_type).setOnClickListener {
            KeyboardUtils2.hideKeyboard(this)
            showPicker(et_house_type.text.toString(), object : OnHouseTypeSelected {
                override fun onSelected(houseType: String?) {
                    et_house_type.setText(houseType)
                }
            })
        }

        findViewById<Button>(R.id.btn_more_qjb_service).setOnClickListener {
            tracker?.track("apply_learn_more_click", pageId, ObjectInfo().putObjectId(objectId))
            Router.open(this, btn_more_qjb_service.tag as String?)
        }
    }

    // Lets the permission helper react on return from a settings screen, passing the current city
    // text to reopen the selector with it.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PermissionHelper.handleActivityResult(requestCode, this, getCityAreaText())
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        PermissionHelper.handleDenied(requestCode, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    // Request code 120 ties this method to the permission helper's request for the address
    // selector.
    @PermissionRequest(120)
    fun showAddressSelector() {
        PermissionHelper.startAddressSelector(this, getCityAreaText())
    }

    override fun getSubmitParams(): HashMap<Any, Any> {
        val params = hashMapOf<Any, Any>(
                "customer_id" to mCustomerId,
                "operator_name" to mOperatorName,
                "operator_role" to "",
                "apply_qjb_id" to (applyQjbId ?: ""),
                "user_name" to et_username.text.toString(), //申请人姓名
                "housing_projects" to et_community.text.toString(), //小区名
                "house_space" to et_house_area.text.toString().toFloat(), //建筑面积
                "house_type" to et_house_type.text.toString(), //户型
                "address" to et_address.text.toString()) //楼栋号、户号
        // The city field holds names joined by single spaces, as built in bindQueryResult; fewer
        // than three parts are filled from the area end, so a single part becomes area_name.
        val cityArea = et_city_area.text.toString().split(" ")
        when (cityArea.size) {
            1 -> {
                params["province_name"] = ""
                params["city_name"] = ""
                params["area_name"] = cityArea[0]
            }
            2 -> {
                params["province_name"] = ""
                params["city_name"] = cityArea[0]
                params["area_name"] = cityArea[1]
            }
            3 -> {
                params["province_name"] = cityArea[0]
                params["city_name"] = cityArea[1]
                params["area_name"] = cityArea[2]
            }
            else -> {
                params["province_name"] = ""
                params["city_name"] = ""
                params["area_name"] = ""
            }
        }
        return params
    }


    override fun setCityArea(cityArea: String?) {
        et_city_area.setText(cityArea)
    }

    override fun bindQueryResult(result: OrderQjbQueryBean?) {
        result ?: return
        // Kept so a later submit sends the existing apply_qjb_id; it stays "" when nothing was
        // loaded, and getSubmitParams maps null to "".
        applyQjbId = result.apply_qjb_id
        et_company.setText(result.shop_name.orEmpty())
        et_username.setText(result.user_name.orEmpty())
        et_phone.setText(result.phone.orEmpty())
        val cityArea = mutableListOf<String?>()
        // Blank or missing names are skipped, so the joined text may have one or two parts, which
        // validateInput then rejects until a full province, city and area is chosen.
        result.province_name?.trim().takeIf {
            !it.isNullOrBlank()
        }?.run {
            cityArea += this
        }
        result.city_name?.trim().takeIf {
            !it.isNullOrBlank()
        }?.run {
            cityArea += this
        }
        result.area_name?.trim().takeIf {
            !it.isNullOrBlank()
        }?.run {
            cityArea += this
        }
        et_city_area.setText(TextUtils.join(" ", cityArea).orEmpty())
        et_community.setText(result.housing_projects.orEmpty())
        // An existing house_space is shown as returned and is not run through the watcher's
        // rounding until the field changes again.
        if (!result.house_space.isNullOrBlank()) {
            et_house_area.setText(result.house_space.toString())
        }
        et_house_type.setText(result.house_type.orEmpty())
        et_address.setText(result.address.orEmpty())
        // The detail url rides on the button's tag so the learn-more click can open it; before a
        // query result arrives the tag is null.
        btn_more_qjb_service.tag = result.qjb_detail_url
    }

    override fun getDefaultParams(): HashMap<Any, Any> {
        val params = hashMapOf<Any, Any>(
                "customer_id" to mCustomerId,
                "operator_name" to mOperatorName,
                "operator_role" to "")
        return params
    }

    override fun onSaveSuccess(result: OrderQjbSaveBean?) {
        ToastUtils3.show(getString(com.quavavo.o2o.R.string.txt_commit_success))
        // A LoginEvent is posted after saving, presumably so listeners refresh; the success screen
        // then replaces this one.
        EventBus2.getDefault().post(LoginEvent())
        startActivity(ApplyQjbSuccessActivity.createIntent(this, mCustomerId))
        finish()
    }

    override fun getContentViewLayoutId(): Int {
        return com.quavavo.o2o.R.layout.activity_apply_qjb_service
    }

    override fun getPageId(): String {
        return "page_qijiabao_submit"
    }

    fun loadData() {
        presenter.load()
    }

    fun submitData() {
        presenter.submit()
    }

    fun validateInput(): Boolean {
        val company = et_company.text.toString()
        val name = et_username.text.toString()
        val phone = et_phone.text.toString()
        val cityArea = et_city_area.text.toString()
        val community = et_community.text.toString()
        val houseArea = et_house_area.text.toString()
        val houseType = et_house_type.text.toString()
        val address = et_address.text.toString()
        if (company.isBlank() ||
                name.isBlank() ||
                phone.isBlank() ||
                cityArea.isBlank() ||
                community.isBlank() ||
                houseArea.isBlank() ||
                houseType.isBlank() ||
                address.isBlank()) {
            ToastUtils3.show(getString(com.quavavo.o2o.R.string.txt_commit_error_hint1))
            return false
        }
        // Reached only when the field is non-blank, but non-numeric text still makes toFloat throw
        // here.
        if (houseArea.toFloat() < 0.1) {
            ToastUtils3.show(getString(com.quavavo.o2o.R.string.txt_commit_error_hint5))
            return false
        }
        // Exactly three space-separated parts are required, so submission needs a province, city
        // and area.
        if (cityArea.split(" ").size != 3) {
            ToastUtils3.show("请选择包含省、市、区/县的" + getString(com.quavavo.o2o.R.string.txt_city_area) + "信息")
            return false
        }
        return true
    }

    internal fun submitIfValid() {
        if (validateInput()) {
            // The returned map is discarded; the presenter is expected to ask for the parameters
            // itself when submit runs.
            getSubmitParams()
            submitData()
        }
    }

    internal fun getCityAreaText(): String = et_city_area.text.toString()

    internal var wheelPicker: ArrayWheelPicker<String>? = null

    // The picker is built once and reused, so the listener passed on the first call stays in use
    // for every later call.
    internal fun showPicker(houseType: String?, listener: OnHouseTypeSelected?) {
        if (wheelPicker == null) {
            wheelPicker = ArrayWheelPicker(this)
            val strings = resources.getStringArray(com.quavavo.o2o.R.array.house_types)
            wheelPicker?.setDataArrays(strings)
            wheelPicker?.setItemSelectedListener(object : ArrayWheelPicker.OnItemSelectedListener {
                override fun OnItemSelected(item: String?, selectedPosition: Int) {
                    val dataArray = wheelPicker?.getDataArray()
                    val houseType = dataArray?.get(selectedPosition)
                    listener?.onSelected(houseType)
                }
            })
        }
        // Preselects the current house type when it matches an entry in the array; otherwise the
        // picker keeps its last position.
        if (!houseType.isNullOrBlank()) {
            val dataArray = wheelPicker?.getDataArray()
            // With no data array the fallback range 0..0 runs once and matches nothing.
            for (position in dataArray?.indices ?: IntRange(0, 0)) {
                if (dataArray?.get(position) == houseType) {
                    wheelPicker?.setCurrentItem(position)
                    break
                }
            }
        }
        wheelPicker?.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    companion object {

        fun createIntent(context: Context?, customerId: String?): Intent {
            val intent = Intent(context, ApplyQjbServiceActivity::class.java)
            intent.putExtra("customer_id", customerId)
            return intent
        }
    }

    interface OnHouseTypeSelected {
        fun onSelected(houseType: String?)
    }
}
