package com.selsavex.zixun.ui.wenda.fragment;

import android.os.Bundle;

import com.selsavex.zixun.ui.base.BaseWebFragment;
import com.quavavo.o2o.R;

/**
 * Web page listing the user's own questions. It is loaded from the URL given in the "extra_url"
 * argument and titled "我的提问".
 */
public class MyQuestionFragment extends BaseWebFragment {

    public static MyQuestionFragment newInstance() {
        MyQuestionFragment fragment = new MyQuestionFragment();
        Bundle bundle = new Bundle();
        // The type=question parameter selects asked questions. MyAnswerFragment uses type=answer
        // on the same page.
        bundle.putString("extra_url", "http://m.portal.example/wenda/my_ask/?type=question");
        bundle.putString("extra_title", "我的提问");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_public_webview;
    }


}
