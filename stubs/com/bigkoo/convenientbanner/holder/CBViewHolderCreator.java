package com.bigkoo.convenientbanner.holder;

/** Stand-in for ConvenientBanner's page holder factory (UI widget library, not on Maven Central). */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
