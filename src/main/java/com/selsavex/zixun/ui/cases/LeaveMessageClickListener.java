package com.selsavex.zixun.ui.cases;

import android.view.View;

import com.selsavex.zixun.model.cases.LeaveMessageEntity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Forwards a row click to the LeftMsgFragment along with the entity it was built for, so each row
 * keeps its own entity.
 */
@NBSInstrumented
final class LeaveMessageClickListener implements View.OnClickListener {

    private final LeaveMessageEntity entity;
    private final LeftMsgFragment outer;


    LeaveMessageClickListener(LeftMsgFragment outer, LeaveMessageEntity entity) {
        this.outer = outer;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the forwarded click, so exit only runs when
        // onMessageClick returns normally.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        outer.onMessageClick(entity, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
