package com.selsavex.zixun.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

/**
 * Full-screen confirmation popup for deleting a video; both buttons dismiss it after a short
 * delay.
 */
public class VideoDelPopWindow extends BasePopupWindow  {
    private final Button mCancle;
    private final Button mConfirm;
    VideoDelPopWindowListener mListener;
    Handler mHandler = new Handler();

    public VideoDelPopWindow(Activity context,VideoDelPopWindowListener listener) {
        super(context);
        this.mListener = listener;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.layout_popupwindow_video_del,
                null);

         mCancle = (Button) contentView.findViewById(R.id.text_view);
         mConfirm = (Button) contentView.findViewById(R.id.text_view1);

        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Disabling the button stops a second tap from firing again during the 50 ms
                // before dismissal.
                mCancle.setEnabled(false);
                mHandler.postDelayed(dissRunnable,50);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mConfirm.setEnabled(false);
                mHandler.postDelayed(dissRunnable,50);
                // The listener is called right away, before the delayed dismissal runs.
                if(mListener!=null){
                    mListener.onConfirm();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The popup is sized to the whole display of the given activity.
        int height = context.getWindowManager().getDefaultDisplay()
                .getHeight();
        int width = context.getWindowManager().getDefaultDisplay()
                .getWidth();
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(width);
        // 设置弹出窗体的高
        this.setHeight(height);
        // 设置弹出窗体可获得焦点
        this.setFocusable(true);
        // 设置弹出窗体外部可点击
        this.setOutsideTouchable(true);


    }


    Runnable dissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };


    public interface VideoDelPopWindowListener{

        void onConfirm();
    }

}
