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

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.ui.meitu.MeituListActivity;
import com.selsavex.zixun.ui.qa.QAHomePageActivity;
import com.selsavex.zixun.ui.raiders.RaidersStageActivity;
import com.quavavo.o2o.R;

/**
 * Empty-state panel for a collection tab; setType picks image, text and button, and onClick routes
 * the button by the same type code.
 */
@Instrumented
public class CollectEmptyView extends FrameLayout implements View.OnClickListener{

    public Button bottomButton;
    public ImageView imageView;
    public TextView titleView;
    public Context context;

    public Class intentClazz;
    public int type;

    public CollectEmptyView(Context context) {
        this(context, null);
    }

    public CollectEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollectEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // The condition is always false for a LayoutInflater, so inflation always goes through the
        // instrumentation wrapper; a null parent means the root gets default layout params when
        // added below.
        View root = !(inflater instanceof LayoutInflater)
                ? inflater.inflate(R.layout.layout_empty_collect, null)
                : XMLParseInstrumentation.inflate(inflater, R.layout.layout_empty_collect, null);
        imageView = root.findViewById(R.id.image_view);
        titleView = root.findViewById(R.id.text_view);
        bottomButton = root.findViewById(R.id.bottom_btn);
        bottomButton.setOnClickListener(this);
        addView(root);
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, CollectEmptyView.class);
        Intent intent;
        // Type codes match setType: 5 opens the list at index 3, 3 at index 1, 4 at index 0. Types
        // 0 and 2 hide the button, so they never reach here.
        if(5 == type) {//3D装修效果图
            intent = MeituListActivity.createIntentWithIndex(context, 3);
            context.startActivity(intent);
        } else if(3 == type) {//效果图
            context.startActivity(MeituListActivity.createIntentWithIndex(context, 1));
        } else if(4 == type) {//案例
            context.startActivity(MeituListActivity.createIntentWithIndex(context, 0));
        } else if(7 == type) {//资讯文章
            context.startActivity(RaidersStageActivity.newIntent(context));
        } else if(6 == type) {//小视频
            Router.openUrl(context, "zxtt://open/native?params={\"url\":\"video_channel\"}");
        }else if(9 == type) {//问答列表
            context.startActivity(com.selsavex.zixun.ui.qa.QAHomePageActivity.createIntent(context));
        } else if(8 == type) {//社区帖子，直接跳转到社区首页
            Router.openForumPage(context);
        } else if(1 == type) {//品牌专题
            Router.openUrl(context, "https://h5.m.selsavex.com/wangpu/ppzq/");
        }

        // Runs in addition to the type branch, so a view with both a routed type and an
        // intentClazz starts two screens on one tap.
        if(intentClazz != null) {
            context.startActivity(new Intent(context, intentClazz));
        }
        // Must run on every path after onClickEventEnter so the click trace is closed.
        MethodInfo.onClickEventEnd();
    }

    public void setEmptyState(int imageResId, String title, String buttonText) {
        setImageResource(imageResId);
        setTitle(title);
        setButtonText(buttonText);
    }

    public void setImageResource(int imageResId) {
        // Sets the background, not the image source, so the drawable is stretched to the view's
        // bounds; 0 clears it.
        imageView.setBackgroundResource(imageResId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setButtonText(String buttonText) {
        bottomButton.setText(buttonText);
    }

    public void setIntentClazz(Class intentClazz) {
        this.intentClazz = intentClazz;
    }

    /**
     * Codes 0 to 9 have their own states; any other code clears the image and leaves title and
     * button empty. A hidden button is never made visible again, so calling this twice with
     * different types can leave it hidden.
     */
    public void setType(int type) {

        // Default image for cases that do not set their own (2, 7, 8).
        int imgRes = R.drawable.img_info_empty;
        String text = "";
        String button = "";
        this.type = type;
        switch (type) {
            case 0:
                imgRes = R.drawable.img_empty_lingan;
                bottomButton.setVisibility(GONE);
                text = "暂无收藏的灵感图集～";
                button = "";
                break;
            case 1:
                text = "暂无收藏的品牌专题～";
                button = "建材怎么选看这里";
                imgRes = R.drawable.empty_icon_withdraw_record;
                break;
            case 2:
                bottomButton.setVisibility(GONE);
                button = "";
                break;
            case 3:
                bottomButton.setVisibility(GONE);
                text = "暂无收藏的效果图～";
                imgRes = R.drawable.empty_icon_withdraw_record;
                button = "";
                break;
            case 4:
                text = "暂无收藏的案例～";
                button = "去看看更多精美案例";
                imgRes = R.drawable.empty_icon_withdraw_record;
                break;
            case 5:
                imgRes = R.drawable.img_empty_3d;
                text = "暂无收藏的3D装修效果图～";
                button = "去看3D装修效果图";
                break;
            case 6:
                imgRes = R.drawable.img_empty_video;
                text = "暂无收藏的视频～";
                button = "去看看装修小视频";
                break;
            case 7:
                text = "暂无收藏的文章～";
                button = "看装修资讯学装修知识";
                break;
            case 8:
                text = "暂无收藏的帖子～";
                button = "去论坛看看";
                break;
            case 9:
                imgRes = R.drawable.img_empty_wenda;
                text = "暂无收藏的问答～";
                button = "装修有疑问看这里";
                break;
            default:
                // Zero is not a valid drawable id, so the background is removed rather than
                // showing the default image.
                imgRes = 0;
                button = "";
                break;
        }
        setEmptyState(imgRes, text, button);
    }
}
