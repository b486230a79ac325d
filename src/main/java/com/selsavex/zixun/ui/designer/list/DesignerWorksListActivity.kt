package com.selsavex.zixun.ui.designer.list

import com.selsavex.zixun.BasePresenter
import androidx.core.content.ContextCompat
import com.selsavex.zixun.ui.designer.fragment.DesignerWorkSimpleFragment
import com.selsavex.zixun.ui.base.BaseActivity
import com.quavavo.o2o.R

class DesignerWorksListActivity : BaseActivity<BasePresenter<*, *>>() {

    /**
     * Defaults to 0 when the extra is missing, which lands in the "all cases" branch.
     */
    val mType by lazy { intent.getIntExtra("KEY_WORKS_TYPE", 0) }

    val mDesignerId by lazy { intent.getStringExtra("designer_id") ?: "" }
    val mDesignerSource by lazy { intent.getStringExtra("designer_source") ?: "" }
    private var tabIndex : Int = -1

    override fun getContentViewLayoutId(): Int = R.layout.activity_designer_works_list


    override fun initViews() {
        setLeftIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_nav))
        setLeftClickListener {
            finish()
        }
        // The type maps to the fragment tab: 1 gives tab 0 (video), 2 gives tab 1 (real scene),
        // anything else gives -1 (all).
        val title =  when(mType){
            1 -> {
                tabIndex = 0
                "视频案例"
            }

            2-> {
                tabIndex = 1
                "实景案例"
            }

            else -> {
                tabIndex = -1
                "全部案例"
            }
        }
        setTitleText(title)

    }

    override fun initData() {
        // The works list of the designer, of the case type the page was opened for.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.container, DesignerWorkSimpleFragment.newInstance(pageId, mType, mDesignerId, mDesignerSource))
            commit()
        }
    }


}
