package com.selsavex.zixun.ui.splash

import androidx.fragment.app.Fragment

/**
 * Runs as the fragment's block: it adds the fragment through a fresh transaction, then shows the
 * splash ad.
 */
class ShowPermissionRequestCallback(private val activity: SplashActivity) : Function1<Fragment, Unit> {

    override fun invoke(fragment: Fragment) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.remove(fragment)
        transaction.commitAllowingStateLoss()

        SplashActivity.showSplashAdFor(activity)
    }
}
