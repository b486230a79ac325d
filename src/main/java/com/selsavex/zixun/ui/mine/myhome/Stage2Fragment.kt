package com.selsavex.zixun.ui.mine.myhome

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selsavex.zixun.AppVersionUtils
import com.selsavex.zixun.DialogUtil
import com.selsavex.zixun.LinkOpener
import com.selsavex.zixun.ScreenUtils
import com.selsavex.zixun.TextViewUtil
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.ColorCompat
import com.selsavex.zixun.QuavavoCompanyDialogHolder
import com.selsavex.zixun.model.usercenter.DecorateDetailEntity
import com.selsavex.zixun.ui.mine.myhome.adapter.DecorationCompanyListAdapter
import com.selsavex.zixun.widget.recycler.LinearItemDecoration
import com.quavavo.o2o.R

/**
 * Stage-two page of the user's home record. initViews wires listeners and adapters once, and
 * initData fills them from entity and sets which sections are shown.
 */
class Stage2Fragment : BaseStageFragment() {
    lateinit var mOtherAdapter: BaseQuickAdapter<DecorateDetailEntity.IconBean, BaseViewHolder>
    lateinit var mCompanyAdapter: BaseMultiItemQuickAdapter<DecorateDetailEntity.CompanyBean, BaseViewHolder>

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_my_house_s2
    }

    override fun initViews() {
        requireView().findViewById<RecyclerView>(R.id.othersView).run {
            layoutManager = GridLayoutManager(this@Stage2Fragment.context, 4)
            mOtherAdapter = Stage2FragmentInitViewsClosure(R.layout.item_my_house_bottom_srv)
            mOtherAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->  LinkOpener.openLink(this@Stage2Fragment.context, (mOtherAdapter.data[position] as DecorateDetailEntity.IconBean).address) }
            mOtherAdapter.bindToRecyclerView(this)
        }

        requireView().findViewById<RecyclerView>(R.id.companyView).run {
            layoutManager = LinearLayoutManager(this@Stage2Fragment.context)
            this.addItemDecoration(LinearItemDecoration(this@Stage2Fragment.resources, R.color.color_white, R.dimen.dp19, 1))
            // The adapter is given entity as it is when the views are initialised, while its rows
            // are supplied later in initData.
            mCompanyAdapter = DecorationCompanyListAdapter(entity)
            mCompanyAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->  LinkOpener.openLink(this@Stage2Fragment.context, (mCompanyAdapter.data[position] as DecorateDetailEntity.CompanyBean?)?.link) }
            mCompanyAdapter.setOnItemChildClickListener { adapter, view, position ->
                val itemInfo = mCompanyAdapter.data[position]
                when (view.id) {
                    R.id.tvDesignerInfo-> { LinkOpener.openLink(this@Stage2Fragment.context, itemInfo.designateDesigner?.link) }
                    R.id.tvHousingReport-> { LinkOpener.openLink(this@Stage2Fragment.context, itemInfo.measureReportLink) }
                    R.id.tvCall-> {
                         // A missing or blank virtual number shows a toast instead of the call
                         // dialog.
                         val phoneNumber = itemInfo?.designateDesigner?.virtualPhone
                        if(phoneNumber.isNullOrBlank()){
                            ToastUtils3.showToast("\u8be5\u8bbe\u8ba1\u5e08\u6682\u672a\u5f00\u901a\u865a\u62df\u53f7")
                        }else{
                            showCallDialog("\u62e8\u6253\u8bbe\u8ba1\u5e08\uff1a"+phoneNumber,
                                phoneNumber,
                                this@Stage2Fragment.resources.getString(R.string.txt_call),
                                this@Stage2Fragment.resources.getString(R.string.cancel))
                        }
                    }
                }
            }
            mCompanyAdapter.bindToRecyclerView(this)
        }


        requireView().findViewById<TextView>(R.id.tvGallery).run {
            setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow_right_4x7_528ef7,0)
            setOnClickListener { openGallery() }
        }

        requireView().findViewById<TextView>(R.id.tvSite).run {
            setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow_right_4x7_528ef7,0)
            setOnClickListener { }
        }

        requireView().findViewById<TextView>(R.id.tv_tips3).run { setOnClickListener { QuavavoCompanyDialogHolder.instance().showNow(childFragmentManager, "why_sel_quavavo_company_dialog") } }

        requireView().findViewById<LinearLayout>(R.id.viewExpand).run { setOnClickListener{
                // Expanding hides the expand control and lets the company list take its full
                // content height. Only setCompanyHeightDefault shrinks it again.
                requireView().findViewById<LinearLayout>(R.id.viewExpand).visibility = View.GONE
                val params = requireView().findViewById<RecyclerView>(R.id.companyView).layoutParams
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                requireView().findViewById<RecyclerView>(R.id.companyView).layoutParams = params
            }
        }

        requireView().findViewById<TextView>(R.id.text_view3).setOnClickListener(View.OnClickListener {
                    // The tag is set in initData from a recommendation's address. The blank check
                    // stops empty addresses from being opened.
                    val url: String? = it.getTag() as String?
                    if(!url.isNullOrBlank()){
                        LinkOpener.openLink(context, url)
                    }
        })
        requireView().findViewById<TextView>(R.id.text_view4).setOnClickListener(View.OnClickListener {
            val url: String? = it.getTag() as String?
            if(!url.isNullOrBlank()){
                LinkOpener.openLink(context, url)
            }
        })
        requireView().findViewById<TextView>(R.id.text_view5).setOnClickListener(View.OnClickListener {
            val url: String? = it.getTag() as String?
            if(!url.isNullOrBlank()){
                LinkOpener.openLink(context, url)
            }
        })
    }

    /**
     * Nullable because the fragment's view does not exist before it is created or after it is
     * destroyed.
     */
    override val projectsRecyclerView: RecyclerView?
        get() = view?.findViewById<RecyclerView>(R.id.recycleView_projects)


    override fun initData() {
        // Only an exact 0 shows the gallery entry. Any other value, or a null entity, shows the
        // site entry.
        if (entity?.haveBuildFinish ==0) {
            requireView().findViewById<TextView>(R.id.tvGallery).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvSite).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvGallery).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvSite).visibility = View.VISIBLE
        }

        val titles: MutableList<String> = ArrayList()
        val district: String
        // The location part is district followed by building name, with all spaces removed. For
        // example, "A B" and "C" become "ABC".
        district = if (!entity?.houseInfo?.district.isNullOrBlank()
        ) "" + entity?.houseInfo?.district else ""
        var info = district
        info += if (!entity?.houseInfo?.buildingName.isNullOrBlank()
        ) entity?.houseInfo?.buildingName else ""
        info = info.replace(" ", "")
        val houseType = entity?.houseInfo?.houseType
        val size = entity?.houseInfo?.area
        // Multiple styles are joined into one segment. An empty or null list gives "".
        val style = if (!entity?.houseInfo?.decorationStyleList.isNullOrEmpty()
        ) entity?.houseInfo?.decorationStyleList?.let { TextUtils.join("\u548c", it) } ?: "" else ""
        if (!info.isNullOrBlank()) {
            titles.add(info)
        }
        if (!houseType.isNullOrBlank()) {
            titles.add(houseType)
        }
        if (!size.isNullOrBlank()) {
            titles.add(size)
        }
        if (!style.isNullOrBlank()) {
            titles.add(style)
        }
        if (titles.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tvHouseInfo).run { visibility = View.GONE }
        } else {
            requireView().findViewById<TextView>(R.id.tvHouseInfo).run {
                visibility = View.VISIBLE
                // Non-blank parts keep the order location, house type, area, style, e.g. "ABC | 2
                // | 90". The view is hidden when every part is blank.
                text = TextUtils.join(" | ", titles)
            }
        }


        requireView().findViewById<TextView>(R.id.tv_tips2).run { text = entity?.tips }

        // subStage 0 or 1 hides the company section, its tip and the expand control. Every other
        // value, null included, keeps them and hides v_line instead.
        when (entity?.subStage) {
            0, 1 -> {
                requireView().findViewById<TextView>(R.id.tv_tips3).run { visibility = View.GONE }
                requireView().findViewById<RecyclerView>(R.id.companyView).run { visibility = View.GONE }
                requireView().findViewById<LinearLayout>(R.id.viewExpand).run { visibility = View.GONE }
            }
            2, 3, 4 -> {
                requireView().findViewById<View>(R.id.v_line).run { visibility = View.GONE }

            }
            else -> {
                requireView().findViewById<View>(R.id.v_line).run { visibility = View.GONE }
            }
        }
        mOtherAdapter.setNewData(entity?.iconList)
        mCompanyAdapter.setNewData(entity?.companyList)
        
        // subStage 0 to 2 shows the icon grid. 3 and 4 show the recommendation block instead. Any
        // other value, including null, changes neither section.
        when (entity?.subStage) {
            0, 1, 2 -> {
                requireView().findViewById<RecyclerView>(R.id.othersView).run { visibility = View.VISIBLE }
                requireView().findViewById<LinearLayout>(R.id.llayout).run { visibility = View.GONE }
            }
            3, 4 -> {
                requireView().findViewById<RecyclerView>(R.id.othersView).run { visibility = View.GONE }
                // The recommendation block appears only for a non-empty list. Otherwise llayout
                // keeps whatever visibility it already had.
                if ((entity?.recommendList!= null && entity?.recommendList!!.isNotEmpty())){
                    requireView().findViewById<LinearLayout>(R.id.llayout).run { visibility = View.VISIBLE }
                    // All three slots are hidden first and then revealed one per item, so a
                    // shorter list leaves no stale entries showing.
                    requireView().findViewById<TextView>(R.id.text_view3).run { visibility = View.GONE }
                    requireView().findViewById<TextView>(R.id.text_view4).run { visibility = View.GONE }
                    requireView().findViewById<TextView>(R.id.text_view5).run { visibility = View.GONE }
                    TextViewUtil.setMaxLines(requireView().findViewById<TextView>(R.id.text_view3),2)
                    TextViewUtil.setMaxLines(requireView().findViewById<TextView>(R.id.text_view4),2)
                    TextViewUtil.setMaxLines(requireView().findViewById<TextView>(R.id.text_view5),2)
                    // Only the first three recommendations are shown. Items after index 2 match no
                    // branch and are skipped.
                    entity?.recommendList?.forEachIndexed { index, bean ->
                            when (index) {
                                0 -> {
                                    requireView().findViewById<TextView>(R.id.text_view3).run {
                                        visibility = View.VISIBLE
                                        text = bean.title
                                        // The address stored as the tag is what the text_view3/4/5
                                        // click listeners read and open.
                                        tag = bean.address
                                    }
                                }
                                1 -> {
                                    requireView().findViewById<TextView>(R.id.text_view4).run {
                                        visibility = View.VISIBLE
                                        text = bean.title
                                        tag = bean.address
                                    }
                                }
                                2 -> {
                                    requireView().findViewById<TextView>(R.id.text_view5).run {
                                        visibility = View.VISIBLE
                                        text = bean.title
                                        tag = bean.address
                                    }
                                }
                            }
                    }
                }
            }
        }
        // Runs last so every data refresh collapses the company list to its fixed height, even
        // after the user has expanded it.
        setCompanyHeightDefault()
    }

    fun setCompanyHeightDefault() {
        val params = requireView().findViewById<RecyclerView>(R.id.companyView).layoutParams
        // Collapsed height is in dp and converted to pixels, e.g. 120dp on a density-3 screen
        // gives 360px. The expand click replaces this with WRAP_CONTENT.
        params.height = ScreenUtils.dp2px(120f)
        requireView().findViewById<RecyclerView>(R.id.companyView).layoutParams = params
    }

    fun showCallDialog(title: String?, phone: String?, positiveText: String, negativeText: String) {
        // The positive button copies the number. The negative action does nothing beyond what
        // DialogUtil does itself.
        DialogUtil.showDialog(context, null, title, positiveText, negativeText, {
            copyNumber(phone)
        }, { }, false)

        // Restyles the dialog returned by DialogUtil.getDialog() right after showDialog.
        DialogUtil.getDialog().closeBtn.visibility = View.GONE
        DialogUtil.getDialog().tvTitle.setTextSize(15f)
        val context = context
        // Colours need a context. When the fragment is detached, the dialog keeps its default
        // colours.
        if (context != null) {
            DialogUtil.getDialog().tvTitle.setTextColor(ColorCompat.getColor(context, R.color.color_333333))
            DialogUtil.getDialog().positiveButton.setTextColor(ColorCompat.getColor(context, R.color.color_ee2d1b))
            DialogUtil.getDialog().negativeButton.setTextColor(ColorCompat.getColor(context,R.color.color_333333))
        }
    }

    internal fun copyNumber(phone: String?) {
        if(!phone.isNullOrBlank()) {
            // Dashes are removed before copying, e.g. "400-123-4567" becomes "4001234567". A null
            // or blank number copies nothing.
            AppVersionUtils.copy(phone.replace("-", ""), context)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        /**
         * The entity is stored under the key "ENTITY". Whatever reads it back must use the same
         * key.
         */
        fun newInstance(t: DecorateDetailEntity): Stage2Fragment {
            val fragment = Stage2Fragment()
            val arguments = Bundle()
            arguments.putParcelable("ENTITY", t)
            fragment.arguments = arguments
            return fragment
        }
    }
}
