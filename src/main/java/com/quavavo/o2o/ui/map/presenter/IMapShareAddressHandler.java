package com.quavavo.o2o.ui.map.presenter;

import com.quavavo.o2o.ui.map.utils.IDestory;

/**
 * Presenter actions for the map share-address screen.
 */
public interface IMapShareAddressHandler extends IDestory {

    void goBack();

    void goMe();

    void shareAddress();

}
