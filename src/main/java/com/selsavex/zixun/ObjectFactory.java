/*
 * Lets a lambda or a plain factory serve as a banner's holder creator.
 */
package com.selsavex.zixun;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

/**
 * Makes a new object (a banner's page holder) on each call; as a banner's holder creator it hands
 * the banner one per page.
 */
public interface ObjectFactory<T> extends CBViewHolderCreator<T> {

    T create();

    @Override
    default T createHolder() {
        return create();
    }
}
