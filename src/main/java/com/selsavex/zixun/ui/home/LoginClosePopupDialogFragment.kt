package com.selsavex.zixun.ui.home

import android.view.View
import butterknife.OnClick
import butterknife.Optional
import com.selsavex.zixun.BaseDialogFragment
import com.selsavex.zixun.BasePresenter
import com.quavavo.o2o.R

class LoginClosePopupDialogFragment() : BaseDialogFragment<BasePresenter<*, *>>() {

    @OnClick(R.id.image_view, R.id.close_icon)
    @Optional
    fun onClick(view: View?) {
        // Both image_view and close_icon clicks throw instead of handling the click.
        throw NullPointerException()
    }
}
