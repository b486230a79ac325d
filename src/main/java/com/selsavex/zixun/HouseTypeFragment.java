/*
 * Supplies the hooks PreferStepFragment asks for: a heading of a title line and a subtitle, the
 * prefer_styles array as the choices, and a cap of two picks.
 */
package com.selsavex.zixun;

import com.quavavo.o2o.R;

import java.util.List;

/** The last step, after the house's type: up to two styles the user likes (type 1). */
public class HouseTypeFragment extends PreferStepFragment {

    public static HouseTypeFragment newInstance() {
        return new HouseTypeFragment();
    }

    @Override
    protected String[] heading() {
        return new String[] {"选择您喜欢的风格", "匹配装修效果图找寻装修灵感"};
    }

    @Override
    protected int step() {
        return 3;
    }

    @Override
    protected int answersRes() {
        return R.array.prefer_styles;
    }

    @Override
    protected int maxAnswers() {
        return 2;
    }

    @Override
    protected EventMessage answer(List<String> picked) {
        // A new message per call; only its style list is set here.
        EventMessage message = new EventMessage(1);
        message.setStyleList(picked);
        return message;
    }
}
