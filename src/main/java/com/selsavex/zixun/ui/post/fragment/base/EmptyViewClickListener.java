package com.selsavex.zixun.ui.post.fragment.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class EmptyViewClickListener implements View.OnClickListener {

    /**
     * The listener holds the fragment so it can reach the package-private onEmptyClick.
     */
    private final BasePostPageFragment fragment;

    EmptyViewClickListener(BasePostPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the handler so the instrumentation agent can time the
        // click; they must stay paired.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onEmptyClick(v);
        NBSActionInstrumentation.onClickEventExit();

    }

}
