/*
 * Builds the message centre's rows in code instead of a layout list: each KINDS pair becomes a
 * text row in message_list. A tap opens MessageListActivity with the pair's type and passes its
 * display text as the "title" extra. Adding a kind needs only a new pair in KINDS.
 */
package com.selsavex.zixun.ui.user;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.quavavo.o2o.R;

/** The message centre: one row per kind of message; a row opens that kind's list. */
public class MessageActivity extends BaseActivity<BasePresenter> {

    /** Row titles and the message list type each opens. */
    private static final String[][] KINDS = {
            {"系统通知", "SYSTEM"},
            {"优惠活动", "PROMOTION"},
            {"交易物流", "TRANSACTION"},
            {"装修知识", "KNOWLEDGE"},
    };

    public static Intent newIntent(Context context) {
        return new Intent(context, MessageActivity.class);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public String getPageId() {
        return "page_my_message";
    }

    @Override
    public void initViews() {
        setTitleText("消息");
        setLeftIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_nav));
        setLeftClickListener((View v) -> finish());
        LinearLayout list = findViewById(R.id.message_list);
        // Converts 16 dp to pixels at the current density (for example 32 px at density 2.0), and
        // the result is used as padding on all four sides of each row.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        for (final String[] kind : KINDS) {
            TextView row = new TextView(this);
            row.setText(kind[0]);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            row.setPadding(padding, padding, padding, padding);
            // Each loop pass captures its own final pair: element 0 is the row text and the title
            // extra, and element 1 is the list type passed to newIntent.
            row.setOnClickListener(v -> startActivity(
                    MessageListActivity.newIntent(this, kind[1]).putExtra("title", kind[0])));
            list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
