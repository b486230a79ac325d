package com.quavavo.o2o.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavavo.o2o.R;

/**
 * Update prompt wrapping a Dialog built once from dialog_appup; setters chain and layout is
 * applied only in show().
 */
public class AppUpdateDialog {
    private Context mContext;
    private Dialog dialog;

    private LinearLayout dialog_content;
    private View dialog_foot_view;
    private View dialogClose;
    private TextView btn_neg;
    private TextView btn_pos;
    private TextView tv_version;
    private View rootView;				//获取自定义布局

    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    private boolean viewCreated = false;
    private final int maxUpInfoNum = 3;

    private LayoutInflater inflater;
    private DialogInterface.OnDismissListener dismissListener;

    public AppUpdateDialog(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        builder();
    }

    /**
     * Guarded by viewCreated, so calling it again returns this without re-inflating or creating a
     * second Dialog.
     */
    public AppUpdateDialog builder() {
        // 获取Dialog布局
        if (!viewCreated) {
            rootView = inflater.inflate(R.layout.dialog_appup, null);

            // 获取自定义Dialog布局中的控件
            btn_neg = (TextView)rootView.findViewById(R.id.bt_later_up);
            btn_pos = (TextView)rootView.findViewById(R.id.bt_now_up);

            tv_version = (TextView)rootView.findViewById(R.id.tv_version);

            dialog_content = (LinearLayout)rootView.findViewById(R.id.dialog_content);
            dialogClose = rootView.findViewById(R.id.iv_close);

            dialog_foot_view = rootView.findViewById(R.id.dialog_foot_view);

            dialog = new Dialog(mContext, R.style.AlertDialogStyle);
            dialog.setContentView(rootView);

            viewCreated = true;

            // The close icon only dismisses; it runs neither button listener, though the dismiss
            // listener applied in show() still fires.
            dialogClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
        return this;
    }

    /**
     * Shows at most maxUpInfoNum (3) non-blank lines of upInfo, e.g. "a\n\n b\nc\nd" yields a, b,
     * c. Also enables the positive button and hides the negative one when isSilentUp is true.
     */
    public AppUpdateDialog setAppUpInfo(String upVersion, String upInfo, boolean isSilentUp){
        tv_version.setText("v"+upVersion);

        if(!TextUtils.isEmpty(upInfo)){
            try {
                // Clears rows from an earlier call so repeated calls replace the list rather than
                // append to it.
                dialog_content.removeAllViews();
                dialog_content.requestLayout();

                String[] up_items = upInfo.split("\n");
                for (int i = 0; i < up_items.length; i++){
                    try{
                        String item = up_items[i].trim();
                        if(!TextUtils.isEmpty(item)){
                            View view = inflater.inflate(R.layout.dialog_appup_item, null);
                            TextView item_text = (TextView)view.findViewById(R.id.item_text);
                            item_text.setText(item);
                            dialog_content.addView(view);
                            // Counts rows actually added, so blank lines do not use up the limit
                            // of 3.
                            if(dialog_content.getChildCount() >= maxUpInfoNum){
                                break;
                            }
                        }
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

        // Overrides any earlier setNegativeButtonEnable; call that afterwards to change it.
        showNegBtn = !isSilentUp;
        showPosBtn = true;
        return this;
    }

    public AppUpdateDialog setCancelable(boolean b){
        dialog.setCancelable(b);
        return this;
    }

    /**
     * The dialog is dismissed after the listener runs, even when listener is null.
     */
    public AppUpdateDialog setPositiveButton(String text, final View.OnClickListener listener) {
        btn_pos.setText(text);
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public AppUpdateDialog setPositiveButton(final View.OnClickListener listener) {
        setPositiveButton("立即更新", listener);
        return this;
    }

    public AppUpdateDialog setNegativeButton(String text, final View.OnClickListener listener) {
        btn_neg.setText(text);
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public AppUpdateDialog setNegativeButton(final View.OnClickListener listener) {
        setNegativeButton("稍后更新", listener);
        return this;
    }

    public AppUpdateDialog setNegativeButtonEnable(boolean enable){
        showNegBtn = enable;
        return this;
    }

    /**
     * Footer and close icon show only when both buttons are enabled. Buttons are only ever hidden
     * here, never made visible again, so turning a flag back on before a later show() has no
     * effect.
     */
    private void setLayout() throws Exception {
        int visibility = View.GONE;
        if (showNegBtn && showPosBtn) {
            visibility = View.VISIBLE;
        }
        dialog_foot_view.setVisibility(visibility);
        dialogClose.setVisibility(visibility);

        if(! showPosBtn){
            btn_pos.setVisibility(View.GONE);
        }

        if(! showNegBtn){
            btn_neg.setVisibility(View.GONE);
        }

        // dismissListener is never assigned in this class, so this sets a null listener.
        dialog.setOnDismissListener(dismissListener);
    }

    public void show() {
        try {
            setLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.show();
    }

}
