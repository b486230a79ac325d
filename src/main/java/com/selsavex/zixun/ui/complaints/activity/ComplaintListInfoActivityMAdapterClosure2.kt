package com.selsavex.zixun.ui.complaints.activity

import android.annotation.SuppressLint
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.selsavex.zixun.BaseFragmentPagerAdapter
import kotlin.Function0
import java.lang.ref.WeakReference

/**
 * Builds the tab pager adapter with its own weak fragment cache.
 */
class ComplaintListInfoActivityMAdapterClosure2(private val activity: ComplaintListInfoActivity) : Function0<ComplaintListInfoActivityMAdapterClosure2.PagerAdapter> {
    override fun invoke(): PagerAdapter {
        // Weak references let fragments be collected; a cleared slot is refilled on demand.
        val fragments = SparseArray<WeakReference<Fragment>>()

        return PagerAdapter(fragments)
    }

    inner class PagerAdapter(private val fragments: SparseArray<WeakReference<Fragment>>) : BaseFragmentPagerAdapter(activity.supportFragmentManager, 0) {
        /**
         * Page count always follows the activity's current page items.
         */
        override fun getCount(): Int = activity.mPageItems.size

        override fun getItem(position: Int): Fragment {
            // Reuse the cached fragment while it is still alive
            if (fragments[position] != null) {
                val fragment = fragments[position].get()
                if (fragment != null) {
                    return fragment
                }
                // Drops a cleared reference so the slot is refilled from the page items below.
                fragments.remove(position)
            }
            val fragment = activity.mPageItems[position].fragment
            fragments.put(position, WeakReference(fragment))
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return activity.mPageItems[position].label.title
        }

        /**
         * Returns only a live cached fragment, never creating one; null when absent or collected.
         */
        fun getCachedFragment(position: Int): Fragment? {
            if (fragments[position] != null) {
                val fragment = fragments[position].get()
                if (fragment == null) {
                    fragments.remove(position)
                }
                return fragment
            }
            return null
        }

        @SuppressLint("RestrictedApi")
        fun getCurrentFragment(pager: ViewPager?): Fragment? {
            // A null pager gives null instead of a fragment.
            return pager?.let {
                getCachedFragment(it.currentItem)
            }
        }
    }
}
