package com.selsavex.zixun.ui.post.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click listener that sends the tap to the fragment's third-view handler inside the monitoring
 * agent's enter and exit calls.
 */
@NBSInstrumented
final class PostDetailThirdClickListener implements View.OnClickListener {

    private final PostDetailPageFragment fragment;

    PostDetailThirdClickListener(PostDetailPageFragment postDetailPageFragment) {
        this.fragment = postDetailPageFragment;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls wrap the handler and must stay paired around it.
        NBSActionInstrumentation.onClickEventEnter(v,this);
        fragment.openCommunity(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
