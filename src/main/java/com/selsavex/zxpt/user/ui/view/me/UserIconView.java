package com.selsavex.zxpt.user.ui.view.me;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zixun.ImageLoader2;
import com.selsavex.zxpt.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Inflates view_user_icon into itself and shows a remote image in the circular icon it contains.
 */
@Instrumented
public class UserIconView extends RelativeLayout {

    private CircleImageView mCivUserIcon;

    public UserIconView(Context context) {
        super(context);
        initView(context);
    }

    public UserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (!(inflater instanceof LayoutInflater)) {
            inflater.inflate(R.layout.view_user_icon, this);
        } else {
            XMLParseInstrumentation.inflate(inflater, R.layout.view_user_icon, this);
        }
        // The layout must contain civ_user_icon; without it this field stays null and bindView
        // fails.
        mCivUserIcon = findViewById(R.id.civ_user_icon);
    }

    /**
     * Call only after construction; the image is loaded into the circular view found in initView.
     */
    public void bindView(String url) {
        ImageLoader2.displayImage(url, mCivUserIcon);
    }

}
