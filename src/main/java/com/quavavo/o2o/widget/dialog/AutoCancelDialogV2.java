package com.quavavo.o2o.widget.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.ui.map.utils.IDestory;

/**
 * Message dialog that closes itself cancelTime seconds after each show; style 1 fills the screen,
 * style 2 wraps its content.
 */
public class AutoCancelDialogV2 extends AbsDialog implements IDestory
{

    public AutoCancelDialogV2(Activity activity)
    {
        super(activity);
    }

    private TextView tv_message;
    private ImageView iv_ico;
    private LinearLayout ll_layout;
    private View root_rl_layout;

    @Override
    protected FrameLayout.LayoutParams setLayoutParams(FrameLayout decorView, View content)
    {
        FrameLayout.LayoutParams layoutParams;
        // Read during the super constructor, when style still holds its default 0, so the first
        // layout is full screen until setMessage calls reqLayoutParams.
        if (style == 2)
        {
            layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
        } else
        {
            layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            );
        }
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }

    /**
     * Only 1 and 2 are handled; other values keep the current backgrounds and get full-screen
     * layout.
     */
    private int style = 1;

    public void setMessage(int style, String message, int resId)
    {
        this.style = style;
        switch (style)
        {
            case 1:
                root_rl_layout.setBackgroundResource(R.drawable.border_alpha_black_shape);
                ll_layout.setBackgroundResource(R.drawable.bg_result_image_browse);
                tv_message.setTextColor(Color.BLACK);
                break;
            case 2:
                root_rl_layout.setBackgroundResource(android.R.color.transparent);
                ll_layout.setBackgroundResource(R.drawable.border_alpha_black_shape);
                tv_message.setTextColor(Color.WHITE);
                break;
        }
        reqLayoutParams();

        setMessage(message, resId);
    }

    public void setMessage(String message, int drawable)
    {
        // Any id below 1 hides the icon.
        iv_ico.setVisibility(drawable < 1 ? View.GONE : View.VISIBLE);
        iv_ico.setImageResource(drawable);
        tv_message.setText(message);
    }

    @Override
    public View getContentView()
    {
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_dialog_icon_top_message_bottom, null, false);
        iv_ico = (ImageView) view.findViewById(R.id.iv_icon);
        tv_message = (TextView) view.findViewById(R.id.tv_message);
        ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);
        root_rl_layout = view.findViewById(R.id.root_rl_layout);
        return view;
    }

    private static final int MSG_CANCEL = 1;
    private Handler handler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case MSG_CANCEL:
                    // The delayed cancel can arrive after the activity is closing; it is skipped
                    // then.
                    if (!getActivity().isFinishing())
                    {
                        if (ismShowing())
                        {
                            dismiss();
                        }
                    }
                    break;
            }
        }
    };

    private int cancelTime = 2;

    public void show()
    {
        // Dismissing first clears the pending cancel, so a repeat show restarts the full timeout.
        if (ismShowing())
        {
            dismiss();
        }
        super.show();
        if (cancelTime > 0)
        {
            // With the default of 2, the dialog closes after 2000 ms.
            handler.sendEmptyMessageDelayed(MSG_CANCEL, cancelTime * 1000);
        }
    }

    @Override
    public void dismiss()
    {
        // Removing the pending cancel stops an old timer from closing a later showing.
        handler.removeMessages(MSG_CANCEL);
        super.dismiss();
    }

    @Override
    public void onDestory()
    {
        setCallBack();
        handler.removeCallbacksAndMessages(null);
        // Later show or dismiss calls throw once this is null, so nothing may use the dialog after
        // onDestory.
        handler = null;
    }

}
