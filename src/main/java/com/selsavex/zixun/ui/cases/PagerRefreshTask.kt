package com.selsavex.zixun.ui.cases

class PagerRefreshTask(
		private val callback: DesignerVerifyCallback
) : Runnable {

	/**
	 * Reopens the designer dialog using the callback's case and reload flag, passing true as the
	 * third argument.
	 */
	override fun run() {
		callback.activity.showDesignerDialog(callback.caseBean, callback.forceReload, true)
	}
}
