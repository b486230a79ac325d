package com.selsavex.zixun.ui.live.fragment

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import butterknife.OnClick
import com.selsavex.zixun.BaseDialogFragment5
import com.selsavex.zixun.CircleCropOptions
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.ListUtils2
import com.selsavex.zixun.LocationHelper
import com.selsavex.zixun.MapUtils
import com.selsavex.zixun.PairUtils
import com.selsavex.zixun.PhoneHasher
import com.selsavex.zixun.ReservationEvent
import com.selsavex.zixun.StringUtils
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.model.city.CityInfo
import com.selsavex.zixun.model.city.NCityListBean
import com.selsavex.zixun.ui.dialog.NCitySelectDialogFragment
import com.quavavo.o2o.R
import me.panpf.sketch.SketchImageView
import java.util.ArrayList

class LiveDesignerOrderFragment : BaseDialogFragment5(), NCitySelectDialogFragment.CitySelectListener {

    private val mRecordsEntity: ArrayList<NCityListBean> by lazy { ArrayList<NCityListBean>() }
    /**
     * Lowercase pinyin keys. A located city whose pinyin matches one of these shows its district
     * instead.
     */
    private val filterProvince: List<String> by lazy { listOf("beijing", "tianjin", "shanghai", "chongqing") }

    override fun getContentViewLayoutId() = R.layout.fragment_live_designer_order

    override fun initViews() {
    }

    override fun initData() {
        val name: String? = arguments?.getString("BROADCASTER_NAME")
        val logoUrl: String? = arguments?.getString("LOGO_URL")
        val siv = view!!.findViewById<SketchImageView>(R.id.siv_protrait)
        val options = siv.options
        options.setProcessor(CircleCropOptions())
        siv.displayImage(logoUrl)
        val tv = view!!.findViewById<TextView>(R.id.tv_name)
        tv.text  = name
        // When the user is not logged in, the name and mobile fields stay blank for manual entry.
        if (UserManager.isLoggedIn()) {
            val user = UserManager.getUserEntity()
            val editable = Editable.Factory.getInstance().newEditable(user?.nick_name)
            val etName = view!!.findViewById<EditText>(R.id.et_audience_name)
            etName.setText(editable)
            // The stored phone is passed through PhoneHasher.normalize before it is shown;
            // isFormValid later checks the edited text with PhoneHasher.isValid.
            val editable1 = Editable.Factory.getInstance().newEditable(PhoneHasher.normalize(user?.phone))
            val etMobile = view!!.findViewById<EditText>(R.id.et_audience_mobile)
            etMobile.setText(editable1)
        }

        val tvHouseType = view!!.findViewById<TextView>(R.id.tv_audience_house_type)
        // Preset values, so a user who never opens the pickers still passes the house-type and
        // demand checks.
        tvHouseType.text = "两居室"
        val tvDemand = view!!.findViewById<TextView>(R.id.tv_audience_demand)
        tvDemand.text = "方案设计"

        showProgress()
        LocationHelper.getInstance().locateCity(object : LocationHelper.CityListener {

            override fun onCityResolved(info: CityInfo?) {
                // The progress indicator is dismissed before the null check, so it also closes
                // when no city comes back.
                dismissProgress()
                if (info != null) {
                    var cityName: String? = info.cityName
                    // municipalities show the district instead of the city
                    if (ListUtils2.containsCity(filterProvince, info.pinyin?.toLowerCase())) {
                        cityName = info.districtOmit
                    }
                    // Safe calls are used here because the location callback can arrive after the
                    // fragment's view is gone.
                    view?.findViewById<TextView?>(R.id.tv_audience_location)?.apply {
                        // A null provinceOmit or cityName is joined as the text "null".
                        text = info.provinceOmit + " " + cityName
                    }
                }
            }

        })
    }

    @OnClick(R.id.tv_audience_location, R.id.tv_audience_house_type, R.id.tv_audience_demand, R.id.tv_order_now)
    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_audience_location -> {
                val manager = fragmentManager
                // Each picker opens only while a fragmentManager is available; otherwise the tap
                // does nothing.
                if (manager != null) {
                    // The current label text is passed as the initial selection, together with the
                    // list cached from the last pick.
                    NCitySelectDialogFragment.newInstance(
                            view!!.findViewById<TextView>(R.id.tv_audience_location).text.toString(),
                            this@LiveDesignerOrderFragment, this.mRecordsEntity
                    ).show(manager, "city_select")
                }
            }
            R.id.tv_audience_house_type -> {
                val manager = fragmentManager
                if (manager != null) {
                    // The current label is passed as the preselected entry, and the picked text
                    // replaces the label.
                    val fragment = LiveWheelPickerFragment.newInstance(resources.getStringArray(R.array.live_house_types),
                            view!!.findViewById<TextView>(R.id.tv_audience_house_type).text.toString())
                    fragment.setOnPickListener(object : LiveWheelPickerFragment.OnPickListener {
                                override fun onPicked(position: Int?, text: String?) {
                                    view!!.findViewById<TextView>(R.id.tv_audience_house_type).text = text
                                }
                            })
                    fragment.show(manager, "house_type_select")
                }
            }
            R.id.tv_audience_demand -> {
                val manager = fragmentManager
                if (manager != null) {
                    val fragment = LiveWheelPickerFragment.newInstance(resources.getStringArray(R.array.live_demand),
                            view!!.findViewById<TextView>(R.id.tv_audience_demand).text.toString())
                    fragment.setOnPickListener(object : LiveWheelPickerFragment.OnPickListener {
                                override fun onPicked(position: Int?, text: String?) {
                                    view!!.findViewById<TextView>(R.id.tv_audience_demand).text = text
                                }
                            })
                    fragment.show(manager, "demand_select")
                }
            }
            R.id.tv_order_now -> {
                // Nothing is posted and the dialog stays open unless every check passes; each
                // failed check has already shown its own toast.
                if (isFormValid()) {
                    val name = view!!.findViewById<EditText>(R.id.et_audience_name).text.toString()
                    val location = view!!.findViewById<TextView>(R.id.tv_audience_location).text.toString()
                    val houseType = view!!.findViewById<TextView>(R.id.tv_audience_house_type).text.toString()
                    val demand = view!!.findViewById<TextView>(R.id.tv_audience_demand).text.toString()
                    val params = MapUtils.toMap(
                            PairUtils.of("customer_name", name),
                            PairUtils.of("area", location),
                            PairUtils.of("house_type", houseType),
                            PairUtils.of("requirement", demand)
                    )
                    // Only the mobile number travels as its own argument; the name, area, house
                    // type and requirement go inside the params map. The value 45 is passed
                    // through unchanged.
                    EventBus2.getDefault().post(
                            ReservationEvent(45,
                                    view!!.findViewById<EditText>(R.id.et_audience_mobile)
                                            .text.toString(), params)
                    )
                    dismiss()
                }

            }
        }

    }

    override fun onAreaSelected(address: String, list: ArrayList<NCityListBean>?, areaPy: String,
                                provincePy: String, areaCn: String, provinceCn: String) {
        // The chosen address overwrites whatever the location lookup filled in earlier.
        view?.findViewById<TextView?>(R.id.tv_audience_location)?.text = address
        if (list != null && list.isNotEmpty()) {
            // The cached city list is replaced only by a non-empty list, so a null or empty result
            // keeps the previous records. These records are handed back to the city picker the
            // next time it opens.
            mRecordsEntity.clear()
            mRecordsEntity.addAll(list)
        }
    }

    /**
     * Checks run in on-screen order and stop at the first failure, so the user only ever sees one
     * toast at a time. The mobile number is judged by PhoneHasher.isValid rather than by
     * emptiness.
     */
    private fun isFormValid(): Boolean {
        val name = view!!.findViewById<EditText>(R.id.et_audience_name).text.toString()
        if (StringUtils.isEmpty(name)) {
            ToastUtils3.show("请填写姓名")
            return false
        }

        if (!PhoneHasher.isValid(view!!.findViewById<EditText>(R.id.et_audience_mobile)
                        .text.toString())) {
            ToastUtils3.show("请填写正确的联系方式")
            return false
        }

        val location = view!!.findViewById<TextView>(R.id.tv_audience_location).text.toString()
        if (StringUtils.isEmpty(location)) {
            ToastUtils3.show("请选择所在城市")
            return false
        }

        val houseType = view!!.findViewById<TextView>(R.id.tv_audience_house_type).text.toString()
        if (StringUtils.isEmpty(houseType)) {
            ToastUtils3.show("请选择户型")
            return false
        }

        val demand = view!!.findViewById<TextView>(R.id.tv_audience_demand).text.toString()
        if (StringUtils.isEmpty(demand)) {
            ToastUtils3.show("请选择需求")
            return false
        }

        return true
    }

    companion object Factory {
        /**
         * Both arguments may be null. They are stored under the same keys that initData reads
         * back.
         */
        fun newInstance(broadcasterName: String?, logoUrl: String?): LiveDesignerOrderFragment {
            val fragment = LiveDesignerOrderFragment()
            val bundle = Bundle()
            bundle.putString("BROADCASTER_NAME", broadcasterName)
            bundle.putString("LOGO_URL", logoUrl)
            fragment.arguments = bundle
            return fragment
        }
    }

}
