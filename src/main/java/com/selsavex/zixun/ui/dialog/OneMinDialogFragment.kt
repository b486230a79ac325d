package com.selsavex.zixun.ui.dialog

import butterknife.OnClick

import com.selsavex.zixun.BaseDialogFragment
import com.selsavex.zixun.BasePresenter
import com.quavavo.o2o.R

class OneMinDialogFragment : BaseDialogFragment<BasePresenter<*, *>>() {

  override fun getContentViewLayoutId(): Int {
    return R.layout.fragment_one_min_dialog
  }

  override fun initViews() {
  }

  override fun initData() {
  }

  @OnClick(R.id.close_window)
  fun closeWindow() {
    // Both buttons throw NullPointerException when tapped.
    throw NullPointerException()
  }

  @OnClick(R.id.ability_test)
  fun abilityTest() {
    throw NullPointerException()
  }
}
