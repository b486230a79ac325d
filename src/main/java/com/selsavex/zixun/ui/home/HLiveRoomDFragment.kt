package com.selsavex.zixun.ui.home

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import butterknife.OnClick
import com.selsavex.zixun.BaseDialogFragment
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.DismissListener
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.ui.live.LiveBroadcasterActivity
import com.quavavo.o2o.R

open class HLiveRoomDFragment : BaseDialogFragment<BasePresenter<*, *>>(){
    var listener: DismissListener? = null

  //直播间id
    val mId: String by lazy {
        arguments?.getString("id") ?: ""
    }


    companion object {
        fun newInstance(id: String?): HLiveRoomDFragment {
            val fragment = HLiveRoomDFragment()
            val args = Bundle()
            // A null id is stored as an empty string, so mId is never null.
            args.putString("id", id ?: "")
            fragment.arguments = args
            return fragment
        }

    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is null when the host context does not implement DismissListener.
        listener = context as? DismissListener

    }


    override fun getContentViewLayoutId(): Int {
            return R.layout.fragment_hlive_room_d
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    @OnClick(
        R.id.cl_close,
        R.id.tv_BottomBtn,
        R.id.tv_topBtn
    )
    fun onClick(v: View){
        when (v.id) {
            R.id.cl_close -> {
                dismiss()
            }
            R.id.tv_BottomBtn -> {
                // The dialog closes only after the activity is started.
                startActivity(LiveBroadcasterActivity.createIntent(context,mId))
               dismiss()
            }
            R.id.tv_topBtn -> {
                dismiss()
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val window = if (dialog != null) dialog!!.window else null
        val attributes = window?.attributes
        attributes?.dimAmount = 0.4f
        attributes?.let {
            // Width is 288/360 of the screen width; on a 1080 px screen that is 864 px.
            // Multiplying before dividing keeps integer precision.
            it.width = ScreenUtils2.getScreenWidth() * 288 / 360
        }
        attributes?.let{
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The changed attributes must be assigned back to the window to take effect.
        window?.attributes = attributes
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (listener != null) {
            // Runs on every dismissal, including the close and top buttons.
            listener!!.onDialogDismiss(this)
        }
    }

}
