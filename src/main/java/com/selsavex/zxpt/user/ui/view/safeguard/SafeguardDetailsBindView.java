package com.selsavex.zxpt.user.ui.view.safeguard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zixun.DateUtils;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zxpt.user.R;

/**
 * Shows the bound phone number and the expiry date, each formatted into a string resource.
 */
@Instrumented
public class SafeguardDetailsBindView extends RelativeLayout {

    private TextView mTvPhoneNumber;
    private TextView mTvExpiryDate;

    public SafeguardDetailsBindView(Context context) {
        super(context);
        init(context);
    }

    public SafeguardDetailsBindView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (!(inflater instanceof LayoutInflater)) {
            inflater.inflate(R.layout.safeguard_details_bind_view, this);
        } else {
            XMLParseInstrumentation.inflate(inflater, R.layout.safeguard_details_bind_view, this);
        }
        // Both text views must exist in safeguard_details_bind_view or the setters below fail.
        mTvPhoneNumber = (TextView) findViewById(R.id.tv_bind_phone);
        mTvExpiryDate = (TextView) findViewById(R.id.tv_expiry_date);
    }

    public void setExpiryDate(long time) {
        // The time is passed to DateUtils.formatDate and its text is placed into the
        // me_expiry_date resource string.
        mTvExpiryDate.setText(ResourceUtils.getString(R.string.me_expiry_date, DateUtils.format(time)));
    }

    /**
     * The phone is taken as a long, so a leading zero or a plus sign cannot be shown.
     */
    public void setPhoneNumber(long phone) {
        mTvPhoneNumber.setText(ResourceUtils.getString(R.string.safeguard_details_bind_phone, String.valueOf(phone)));
    }

}
