/*
 * The house-type step of the preference flow. It is a PreferStepFragment that gives step number 2,
 * the house-type choices from resources, and an EventMessage carrying the first picked answer.
 */
package com.selsavex.zixun;

import com.quavavo.o2o.R;

import java.util.List;

/** The step after the stage: the house's type (type 2). */
public class DecorationStageFragment extends PreferStepFragment {

    public static DecorationStageFragment newInstance() {
        return new DecorationStageFragment();
    }

    @Override
    protected String[] heading() {
        return new String[] {"选择您家户型", "寻找更合适您的装修方案"};
    }

    @Override
    protected int step() {
        return 2;
    }

    @Override
    protected int answersRes() {
        return R.array.house_types;
    }

    @Override
    protected EventMessage answer(List<String> picked) {
        EventMessage message = new EventMessage(2);
        // Single choice: only picked.get(0) is sent, so at least one answer must have been picked.
        message.setMessage(picked.get(0));
        return message;
    }
}
