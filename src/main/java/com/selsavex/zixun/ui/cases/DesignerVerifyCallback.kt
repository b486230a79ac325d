package com.selsavex.zixun.ui.cases

import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.selsavex.zixun.R
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.model.cases.NCaseDetailBean
import com.selsavex.zixun.model.designer.DesignerVerifyEntity
import com.selsavex.zixun.ui.dialog.OrderDesignerVerifyFragment
import com.selsavex.zixun.ui.dialog.ReservationDesignerAllDialogFragment

/**
 * Handles the designer verification result and, for status 3, the order click from the dialog it
 * shows.
 */
class DesignerVerifyCallback(
		val activity: NCaseDetailActivity,
		val caseBean: NCaseDetailBean?,
		val forceReload: Boolean
) : RemoteRequest.ResultCallback2<DesignerVerifyEntity, Error>, OrderDesignerVerifyFragment.OnOrderClickListener {

	override fun onOrderClick() {
		// Only posts when the ViewPager2 is found, so the reopen runs after pending layout work on
		// that view.
		val viewGroup = activity.findViewById<ViewPager2>(R.id
				.viewPager2)
		if (viewGroup is ViewGroup) {
			viewGroup.post(PagerRefreshTask(this))
		}
	}

	/**
	 * Failures are ignored, so no dialog opens.
	 */
	override fun onRemoteResultFail(error: Error?) {
	}

	override fun onRemoteResultSuccess(designerVerifyEntity: DesignerVerifyEntity?) {
		// Acts only on status code 200 with a non-null result; any other result value matches no
		// branch and does nothing.
		if (designerVerifyEntity != null && 200 == designerVerifyEntity.statusCode && designerVerifyEntity.result != null) {
			when (designerVerifyEntity.result) {
				0 -> {
					activity.showDialog(ReservationDesignerAllDialogFragment
							.newInstance(activity.packageName))
				}
				1 -> {
					activity.showDesignerDialog(caseBean, forceReload)
				}
				2 -> {
					activity.showDialog(OrderDesignerVerifyFragment.newInstance(2))
				}
				3 -> {
					val newInstance = OrderDesignerVerifyFragment.newInstance(3)
					activity.showDialog(newInstance)
					// The listener is set after showDialog, so a click can only route back here
					// once this line has run.
					newInstance.setListener(this)
				}
			}
		}
	}
}
