package com.selsavex.zixun.ui.diary.fragment

import com.selsavex.zixun.BaseDialogFragment5
import com.quavavo.o2o.R

class DiaryStepSelectFragment : BaseDialogFragment5()  {
    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_diary_step_selection
    }

    override fun initData() {

    }

    private var stage: String? = null
    private lateinit var mCallBack: (String) -> Unit

    companion object {
        fun newInstance(stage:String?,callBack:(String)->Unit) = DiaryStepSelectFragment().apply {
            this.mCallBack = callBack
            this.stage = stage
        }
    }

    override fun initViews() {
        childFragmentManager.beginTransaction().apply {
            // The eight stage labels are shown in this order as the grid's choices; stage marks
            // the current one.
            this.replace(R.id.container, GridSelectFragment.newInstance("当前阶段", arrayListOf("准备", "拆改", "水电", "泥木", "油漆", "竣工", "软装", "入住"), { isRequestSuccess, datas ->
                if (isRequestSuccess && datas != null) {
                    // On success with a selection, its toString result is what the caller
                    // receives.
                    mCallBack(datas.toString())
                }
                // The dialog closes after any result, successful or not.
                dismiss()
            }, stage, true))
        }.commit()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
