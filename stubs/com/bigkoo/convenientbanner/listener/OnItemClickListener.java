package com.bigkoo.convenientbanner.listener;

/** Stand-in for ConvenientBanner's page click listener (UI widget library, not on Maven Central). */
public interface OnItemClickListener {
    void onItemClick(int position);
}
