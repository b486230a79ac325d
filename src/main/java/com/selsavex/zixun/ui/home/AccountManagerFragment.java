package com.selsavex.zixun.ui.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AccountManagerFragment extends BaseUserFragment {
    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        // Replaces the inherited navigation icon after the base toolbar setup, so the order of
        // these calls matters.
        setNavigationIcon(androidx.core.content.ContextCompat.getDrawable(getContext(), com.quavavo.o2o.R.drawable.ic_back_nav));
        setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Back navigation finishes the hosting activity rather than popping the fragment.
                getActivity().finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
