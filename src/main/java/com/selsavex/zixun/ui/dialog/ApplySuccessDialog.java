package com.selsavex.zixun.ui.dialog;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

/**
 * Dialog shown after a successful application, with a fixed HTML message and a close button.
 */
public class ApplySuccessDialog extends BaseDialog {



    @Override
    protected void onViewCreated(View view) {

        view.findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismissDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        // The HTML string uses strong and br tags. Html.fromHtml turns them into bold spans and
        // line breaks, so the TextView shows formatted text.
        String text = "你可通过<strong>商家后台-活动中心</strong>、<br/><strong>最美设计师后台</strong>或直接通过<strong>论坛发帖</strong><br/>上传参赛作品，如有疑问欢迎评论留言，<br/>也可拨打<strong>400-000-0000</strong>垂询";
        Spanned spanned = Html.fromHtml(text);
        txt_msg.setText(spanned);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_apply_success_dialog;
    }
}
