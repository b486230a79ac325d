package com.selsavex.zxpt.user.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zxpt.user.R;

/**
 * Single-button alert with an icon, optional title and optional message; the button only
 * dismisses.
 */
@Instrumented
public class ConfirmDialogFragment extends MyBaseDialogFragment implements View.OnClickListener {

    private int mIcon;
    private String mTitle;
    private String mMessage;


    public static ConfirmDialogFragment newInstance(String title, String message, int icon) {
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent.extra.DIALOG_TITLE", title);
        bundle.putString("intent.extra.DIALOG_MESSAGE", message);
        // The icon is a drawable resource id; a missing argument reads back as 0.
        bundle.putInt("intent.extra.DIALOG_ICON", icon);
        confirmDialogFragment.setArguments(bundle);
        return confirmDialogFragment;
    }


    @Override
    public int getLayoutViewId() {
        return R.layout.dialog_confirm;
    }


    @Override
    public void initArgumentsData(Bundle arguments) {
        mTitle = arguments.getString("intent.extra.DIALOG_TITLE");
        mMessage = arguments.getString("intent.extra.DIALOG_MESSAGE");
        mIcon = arguments.getInt("intent.extra.DIALOG_ICON");
    }

    @Override
    public void initView(View view) {
        ImageView mIvIcon = (ImageView) view.findViewById(R.id.iv_alert_icon);
        mIvIcon.setImageResource(mIcon);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_alert_title);
        // The title row is hidden when the title is null or empty; the text is still set
        // afterwards.
        if (TextUtils.isEmpty(mTitle)) {
            tvTitle.setVisibility(View.GONE);
        }
        tvTitle.setText(mTitle);


        TextView tvContent = (TextView) view.findViewById(R.id.tv_alert_content);
        tvContent.setText(mMessage);

        // The message view is hidden when the message is empty.
        if (TextUtils.isEmpty(mMessage)) {
            tvContent.setVisibility(View.GONE);
        }

        view.findViewById(R.id.btn_got_it).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, ConfirmDialogFragment.class);
        // Other ids do nothing, but the click event is still closed.
        if (v.getId() == R.id.btn_got_it) {
            dismiss();
        }
        MethodInfo.onClickEventEnd();
    }

}
