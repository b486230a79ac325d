package com.selsavex.zixun;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;

/**
 * What a tap on a banner page does (the page's position): the banner's own click listener.
 */
public interface BannerItemClickListener extends OnItemClickListener {
}
