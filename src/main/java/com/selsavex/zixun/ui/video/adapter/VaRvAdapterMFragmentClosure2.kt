package com.selsavex.zixun.ui.video.adapter

import com.selsavex.zixun.ui.video.fragment.NVideoAlbumFragment

/**
 * Always returns the same fragment given at construction.
 */
class VaRvAdapterMFragmentClosure2(private val fragment: NVideoAlbumFragment) : () -> NVideoAlbumFragment {
    override operator fun invoke(): NVideoAlbumFragment {
        return fragment
    }
}
