package com.selsavex.zixun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

import java.text.DecimalFormat;

/**
 * Bottom bar with comment, like, collect and share actions; counts are shown compactly and hidden
 * at zero.
 */
@NBSInstrumented
public class CommentBar extends LinearLayout implements View.OnClickListener {

    private TextView supportTv,collectTv,commentCountTv;
    private ImageView ivSupport,ivCollect;
    private OnOptionClickListener listener;

    public void setOnOptionCLickListener(OnOptionClickListener listener) {
        this.listener = listener;
    }

    public CommentBar(Context context) {
        super(context);
        initView();
    }

    public CommentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommentBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates with this view as the parent, so the layout's children are attached directly to
        // the bar.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_comment_bar, CommentBar.this);
        root.findViewById(R.id.comment_lay).setOnClickListener(this);
        root.findViewById(R.id.text_view).setOnClickListener(this);
        commentCountTv= (TextView) root.findViewById(R.id.tv_comment);
        root.findViewById(R.id.support_lay).setOnClickListener(this);
        supportTv = (TextView) root.findViewById(R.id.tv_support);
        collectTv = (TextView) root.findViewById(R.id.tv_collect);
        root.findViewById(R.id.collect_lay).setOnClickListener(this);
        ivSupport = (ImageView) root.findViewById(R.id.icon_support);
        ivCollect = (ImageView) root.findViewById(R.id.icon_collect);
        root.findViewById(R.id.image_view).setOnClickListener(this);
    }

    public void setCommentCount(int count){
        if(commentCountTv != null) {
            // Zero or negative counts hide the label instead of showing "0".
            if(count > 0) {
                commentCountTv.setText(formaterValue(count));
                commentCountTv.setVisibility(View.VISIBLE);
            }else{
                commentCountTv.setVisibility(View.GONE);
            }
        }
    }

    public void setSupportCount(int count) {
        if(supportTv != null) {
            if(count > 0) {
                supportTv.setText(formaterValue(count));
                supportTv.setVisibility(View.VISIBLE);
            }else{
                supportTv.setVisibility(View.GONE);
            }
        }
    }

    public void setCollectCount(int count) {
        if(collectTv != null) {
            if(count > 0) {
                collectTv.setText(formaterValue(count));
                collectTv.setVisibility(View.VISIBLE);
            }else{
                collectTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Formats counts: up to 999 as-is, below 10000 in thousands with "k", above that in
     * ten-thousands with "w", e.g. 1500 -> "1.5k", 25000 -> "2.5w".
     */
    private String formaterValue(int count){
        DecimalFormat format = new DecimalFormat("0.0");
        if(count <= 999) return count + "";
        // DecimalFormat "0.0" rounds to one decimal, so 9999 gives "10.0k".
        if(count < 10000) return  format.format(count/1000.0f)+"k";
        return format.format(count/10000.0f)+"w";
    }

    /**
     * Switches the like icon between its red (liked) and gray forms.
     */
    public void setSupportState(boolean isSupported) {
        if(ivSupport != null) {
            if(isSupported) {
                ivSupport.setImageResource(R.drawable.icon_zan_red1);
            }else{
                ivSupport.setImageResource(R.drawable.icon_zan_gray1);
            }
        }
    }

    /**
     * Switches the collect icon between its yellow (collected) and gray forms.
     */
    public void setCollectState(boolean isCollected) {
        if(ivCollect != null) {
            if(isCollected) {
                ivCollect.setImageResource(R.drawable.ic_collect_yellow);
            }else{
                ivCollect.setImageResource(R.drawable.ic_collect_gray);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // With no listener set, taps do nothing.
        if(listener != null) {
            switch (v.getId()) {
                // The comment icon and the comment text area report to different callbacks.
                case R.id.comment_lay:
                    listener.onCommentIconClick();
                    break;
                case R.id.text_view:
                    listener.onCommentClick();
                    break;
                case R.id.support_lay:
                    listener.onSupportClick();
                    break;
                case R.id.collect_lay:
                    listener.onCollectClick();
                    break;
                case R.id.image_view:
                    listener.onShareClick();
                    break;
                default:break;
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface OnOptionClickListener{
        void onCommentIconClick();
        void onCommentClick();
        void onSupportClick();
        void onCollectClick();
        void onShareClick();
    }
}
