package com.selsavex.zixun.ui.wenda.fragment;

import android.os.Bundle;

import com.selsavex.zixun.ui.base.BaseWebFragment;
import com.quavavo.o2o.R;

/**
 * Web page listing the questions the user has answered, titled "已回答".
 */
public class MyAnswerFragment extends BaseWebFragment {

    public static MyAnswerFragment newInstance() {
        MyAnswerFragment fragment = new MyAnswerFragment();
        Bundle bundle = new Bundle();
        // This differs from MyQuestionFragment only in type=answer.
        bundle.putString("extra_url", "http://m.portal.example/wenda/my_ask/?type=answer");
        bundle.putString("extra_title", "已回答");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_public_webview;
    }


}
