/*
 * Adds to BaseView2 the one callback that receives the loaded encyclopedia entity.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.decorationpedia.DecorationPediaEntity;

/**
 * The decoration encyclopedia screen: it shows the encyclopedia once loaded.
 */
public interface DecorationPediaView extends BaseView2 {

    void onDetailLoaded(DecorationPediaEntity item);
}
