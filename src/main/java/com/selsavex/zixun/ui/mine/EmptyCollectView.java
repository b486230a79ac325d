package com.selsavex.zixun.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavex.zixun.ui.cases.CaseListActivity;
import com.selsavex.zixun.ui.meitu.MeituListActivity;
import com.selsavex.zixun.ui.qa.QAHomePageActivity;
import com.selsavex.zixun.ui.raiders.RaidersStageActivity;
import com.selsavex.zixun.ui.video.VideoListActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

/**
 * Empty-state view for the collection lists; setType picks the image, text and button target for
 * one content kind.
 */
@NBSInstrumented
public class EmptyCollectView extends FrameLayout implements View.OnClickListener {

    Context context;
    private int type;

    ImageView imageView;

    TextView titleView;
    private Class intentClazz;
    Button buttonView;

    public EmptyCollectView(Context context) {
        this(context, null);
    }

    public EmptyCollectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyCollectView(Context context,
                            AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflated with no parent and then added by hand, so the layout's root layout params are
        // not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty_collect, null);
        imageView = (ImageView) view.findViewById(R.id.image_view);
        titleView = (TextView) view.findViewById(R.id.text_view);
        buttonView = (Button) view.findViewById(R.id.bottom_btn);
        buttonView.setOnClickListener(this);
        addView(view);
    }

    public void setEmptyContent(int imageRes, String title, String buttonString) {
        setImageResource(imageRes);
        setTitle(title);
        setButtonText(buttonString);
    }

    public void setImageResource(int imageRes) {
        imageView.setBackgroundResource(imageRes);
    }

    public void setTitle(String titleStr) {
        titleView.setText(titleStr);
    }

    public void setButtonText(String buttonStr) {
        buttonView.setText(buttonStr);
    }

    public void setIntentClazz(Class intentClazz) {
        this.intentClazz = intentClazz;
    }

    /**
     * Types 0-5 each get their own image and text; any other type leaves the image at 0 and the
     * texts empty.
     */
    public void setType(int type) {
        this.type = type;

        int imageRes = 0;
        String title = "";
        String buttonText = "";
        switch (type) {
            case 0:
                imageRes = R.drawable.img_empty_lingan;
                title = "暂无收藏的灵感图集～";
                // Type 0 hides the button and sets no button text; other types never make it
                // visible again, so a view switched away from type 0 keeps it hidden.
                buttonView.setVisibility(View.GONE);
                break;
            case 1:
                imageRes = R.drawable.empty_icon_withdraw_record;
                title = "暂无收藏的案例～";
                buttonText = "去看看更多精美案例";
                break;
            case 2:
                imageRes = R.drawable.img_empty_3d;
                title = "暂无收藏的3D装修效果图～";
                buttonText = "去看3D装修效果图";
                break;
            case 3:
                imageRes = R.drawable.img_empty_video;
                title = "暂无收藏的视频～";
                buttonText = "去看看装修小视频";
                break;
            case 4:
                imageRes = R.drawable.img_info_empty;
                title = "暂无收藏的文章～";
                buttonText = "看装修资讯学装修知识";
                break;
            case 5:
                imageRes = R.drawable.img_empty_wenda;
                title = "暂无收藏的问答～";
                buttonText = "装修有疑问看这里";
                break;
        }

        setEmptyContent(imageRes, title, buttonText);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Each type starts its own list screen; type 0 and unknown types start nothing here.
        if (2 == type) {
            Intent intent = MeituListActivity.createIntent(context);
            // "index" 2 asks the image list screen for its third tab, matching the 3D content of
            // type 2.
            intent.putExtra("index", 2);
            context.startActivity(intent);
        } else if (1 == type) {
            Intent intent = new Intent(context, CaseListActivity.class);
            context.startActivity(intent);
        } else if (4 == type) {
            Intent intent = RaidersStageActivity.newIntent(context);
            context.startActivity(intent);
        } else if (3 == type) {
            Intent intent = VideoListActivity.newIntent(context);
            context.startActivity(intent);
        } else if (5 == type) {
            Intent intent = QAHomePageActivity.getStartIntent(context);
            context.startActivity(intent);
        }
        // An explicit class is started in addition to the type's screen, so setting both opens two
        // activities.
        if (intentClazz != null)
            context.startActivity(new Intent(context, intentClazz));
        NBSActionInstrumentation.onClickEventExit();
    }

}
