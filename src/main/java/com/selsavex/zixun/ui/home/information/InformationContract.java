package com.selsavex.zixun.ui.home.information;

import com.selsavex.zixun.model.home.UnInterestModel;

/**
 * Adds the getters this screen's presenter reads to the shared view and refresh contracts.
 */
public class InformationContract {

    public interface InformationView extends com.selsavex.zixun.ui.home.information.contract.InformationContract.ContractView {
        UnInterestModel getUnInterestModel();

        String getChannelCode();

        int getPageIndex();
    }

    /**
     * Adds nothing to the shared refresh listener.
     */
    public interface InformationListener extends com.selsavex.zixun.ui.home.information.contract.InformationContract.BrowseHereListener {

    }
}
