/*
 * Shows a fixed layout and nothing else. onCreateView inflates it without attaching it to the
 * container, because the fragment manager attaches the returned view itself.
 */
package com.selsavex.zixun

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quavavo.o2o.R

/**
 * The foreman's snatch-order panel while no measuring order waits to be taken.
 */
class SnatchOrderEntryFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_snatch_order_entry, container, false)
    }
}
