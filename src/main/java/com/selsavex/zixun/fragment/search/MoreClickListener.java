package com.selsavex.zixun.fragment.search;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Forwards "more" clicks to the presenter, wrapped in enter and exit calls so the click is
 * recorded as one action.
 */
@NBSInstrumented
final class MoreClickListener implements View.OnClickListener {

    private final SearchPresenter presenter;

    MoreClickListener(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        presenter.onMoreClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
