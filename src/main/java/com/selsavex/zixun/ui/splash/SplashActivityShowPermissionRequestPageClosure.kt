package com.selsavex.zixun.ui.splash

import com.quavavo.o2o.R

/**
 * Puts the permission fragment into view_container and wires its completion to
 * ShowPermissionRequestCallback.
 */
class SplashActivityShowPermissionRequestPageClosure(private val activity: SplashActivity) : Runnable {

    override fun run() {
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.add(R.id.view_container,
                PermissionRequestFragment.newInstance(ShowPermissionRequestCallback(activity)))
        transaction.commit()
    }
}
