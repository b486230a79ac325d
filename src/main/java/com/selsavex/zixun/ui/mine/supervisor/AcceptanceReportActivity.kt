package com.selsavex.zixun.ui.mine.supervisor

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.core.content.ContextCompat

import butterknife.OnClick

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.selsavex.zixun.AcceptanceReportPresenter
import com.selsavex.zixun.AcceptanceReportView
import com.selsavex.zixun.ElectronicGroupNode
import com.selsavex.zixun.ElectronicItemNode
import com.selsavex.zixun.StatusBarUtil
import com.selsavex.zixun.model.ImageEntity
import com.selsavex.zixun.model.usercenter.ElectronicFormEntity
import com.selsavex.zixun.ui.ShowLargeImageActivity
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.mine.adapter.AcceptanceFormAdapter
import com.selsavex.zixun.ui.mine.adapter.ServicePhotoAdapter
import com.quavavo.o2o.R

import kotlinx.android.synthetic.main.activity_acceptance_report.*

class AcceptanceReportActivity : BaseActivity<AcceptanceReportPresenter>(), AcceptanceReportView {
    companion object Navigator {
        /**
         * The "title" and "id" keys must match those read in initViews and getFormId; a null id is
         * read back as 0.
         */
        fun newIntent(context: Context, title: String?, id: Int?): Intent {
            val intent = Intent(context, AcceptanceReportActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("id", id)
            return intent
        }
    }

    override fun initData() {
        // The presenter must exist before loadData, which calls it directly.
        presenter = AcceptanceReportPresenter(this)
        loadData()
    }

    override fun initStatusBarColor() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_f5f6f9, false)
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // A missing title leaves an empty string, so the header starts with the dash before the
        // report label.
        tv_title.text = "${intent?.getStringExtra("title")?.trim() ?: ""}-${getString(R.string.txt_electronic_acceptance_report)}"
        layout_title.setBackgroundColor(
                ContextCompat.getColor(context, R.color.transparent))
        setupAcceptanceFormList()
        setupServicePhotoList()
    }

    @OnClick(R.id.iv_back)
    fun onClick(v: View) {
        when (v) {
            iv_back -> {
                finish()
            }
        }
    }

    override fun getFormId(): Int {
        // A missing id falls back to 0, which is the value the presenter gets through getFormId.
        return intent?.getIntExtra("id", 0) ?: 0
    }

    private fun setupServicePhotoList() {
        rv_service_photo.adapter = mServicePhotoAdapter
        mServicePhotoAdapter.setOnItemClickListener { _, _, position ->
            val imageEntities = mServicePhotoAdapter.data.mapIndexed { index, photo ->
                ImageEntity(photo.originalPhotoUrl, index)
            }
            startActivity(
                    ShowLargeImageActivity.createListIntentAtIndexWithButton(context,
                            ArrayList(imageEntities), position, false))
        }
    }

    private fun setupAcceptanceFormList() {
        rv_acceptance_form.adapter = mAcceptanceFormAdapter
    }

    override fun renderEntity(entity: ElectronicFormEntity?) {
        // Hides the whole form section when the entity is null or has no groups, so a failed or
        // empty response never shows a blank form.
        if (entity?.electronic_group_info_list.isNullOrEmpty()) {
            cl_acceptance_form.visibility = View.GONE
        } else {
            cl_acceptance_form.visibility = View.VISIBLE
            val entities: MutableList<BaseExpandNode?> = mutableListOf()
            entity?.electronic_group_info_list?.forEach {
                // A group with no items gets a null child list rather than an empty one; the group
                // header still shows.
                val childList: MutableList<BaseNode?>? = if (it.electronicInfoList.isNullOrEmpty()) {
                    null
                } else {
                    val list: MutableList<BaseNode?> = mutableListOf()
                    it.electronicInfoList?.forEach { info ->
                        if (info.itemName.isNullOrEmpty() && info.result.isNullOrEmpty()) {
                            // rows with neither a name nor a result are skipped
                        } else {
                            // The first argument is passed as null; each item is shown only with
                            // its name and result.
                            list.add(ElectronicItemNode(
                                    null,
                                    info.itemName,
                                    info.result
                            ))
                        }
                    }
                    list
                }
                val node = ElectronicGroupNode(
                        childList,
                        it.groupName)
                // Every group starts expanded, so all items are visible without a tap.
                node.isExpanded = true
                entities.add(node)
            }
            // setList replaces the adapter's data, so a repeated render does not append duplicate
            // groups.
            mAcceptanceFormAdapter.setList(entities)
        }
        if (entity?.photoList.isNullOrEmpty()) {
            cl_service_photo.visibility = View.GONE
        } else {
            cl_service_photo.visibility = View.VISIBLE
            mServicePhotoAdapter.setList(entity?.photoList)
        }
        if (entity?.summary.isNullOrEmpty()) {
            cl_summary_suggest.visibility = View.GONE
        } else {
            cl_summary_suggest.visibility = View.VISIBLE
            tv_summary_suggest_content.text = entity?.summary
        }
    }

    // Errors are ignored here, so the sections keep whatever state they had before the failed
    // load.
    override fun onError(error: Error?) {
    }

    private fun loadData() {
        presenter.loadData()
    }

    private val mServicePhotoAdapter: ServicePhotoAdapter by lazy { ServicePhotoAdapter() }
    private val mAcceptanceFormAdapter: AcceptanceFormAdapter by lazy { AcceptanceFormAdapter() }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_acceptance_report
    }

    override fun getPageId(): String? {
        return "page_supervision_report_detail"
    }
}
