package com.selsavex.zixun.fragment.search;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Forwards item clicks to the presenter, wrapped in enter and exit calls so the click is recorded
 * as one action.
 */
@NBSInstrumented
final class ItemClickListener implements View.OnClickListener {

    private final SearchPresenter presenter;

    ItemClickListener(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        presenter.onItemClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
