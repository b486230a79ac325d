/*
 * The stage step of the preference flow. It is a PreferStepFragment that supplies its two heading
 * lines, step number 1, the stage choices from resources, and an EventMessage of type 0 carrying
 * the first picked answer.
 */
package com.selsavex.zixun;

import com.quavavo.o2o.R;

import java.util.List;

/** For a user who is decorating now: which work is under way; the answer is the stage (type 0). */
public class DecoratingFragment extends PreferStepFragment {

    public static DecoratingFragment newInstance() {
        return new DecoratingFragment();
    }

    @Override
    protected String[] heading() {
        return new String[] {"选择装修阶段", "为您精准推荐装修攻略"};
    }

    @Override
    protected int step() {
        return 1;
    }

    @Override
    protected int answersRes() {
        return R.array.prefer_decorating_stages;
    }

    @Override
    protected EventMessage answer(List<String> picked) {
        EventMessage message = new EventMessage(0);
        // Only picked.get(0) is sent, so picked must hold at least one answer.
        message.setMessage(picked.get(0));
        return message;
    }
}
