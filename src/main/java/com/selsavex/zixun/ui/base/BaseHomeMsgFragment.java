package com.selsavex.zixun.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.zixun.event.TextEvent;
import com.selsavex.zixun.typeface.ZxttFont;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.ui.user.MessageActivity;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.util.IconHelper;
import com.quavavo.o2o.R;

/**
 * Adds the message icon and unread red point on top of the search header.
 */
public abstract class BaseHomeMsgFragment<P extends BasePresenter> extends BaseHomeSearchFragment<P> {

    @BindView(R.id.msg_icon)
    ImageView mMsgIcon;
    @BindView(R.id.red_point)
    View mRedPoint;

    /** Bus events other than the message count; a page that takes its events in onEvent needs none. */
    public void handleEvent(Object event) {
    }

    @OnClick(R.id.msg_icon)
    void toMsgCenter() {
        // When logged out, login is opened with request code 1000. A successful result re-enters
        // this method, which checks login again.
        if (AppSettings.isLoggedIn()) {
            startActivity(MessageActivity.newIntent(getActivityContext()));
        } else {
            tracker.trackEvent("index_message_box");
            startActivityForResult(LoginByPhoneActivity.createIntent(getActivityContext()), 1000);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        mMsgIcon.setImageDrawable(IconHelper.buildIcon(getActivityContext(), ZxttFont.Icon.ico_msg, 20, R.color.color_333333));
    }

    @Override
    protected void onEvent(Object event) {
        if (event instanceof TextEvent) {
            // Mode 2 shows the red point and mode 3 hides it. Other modes are ignored, and
            // non-TextEvent events go to handleEvent.
            switch (((TextEvent) event).getMode()) {
                case 2:
                    showRedPoint();
                    break;
                case 3:
                    hideRedPoint();
                    break;
            }
        } else {
            handleEvent(event);
        }
    }

    public void showRedPoint() {
        mRedPoint.setVisibility(View.VISIBLE);
    }

    public void hideRedPoint() {
        mRedPoint.setVisibility(View.GONE);
    }

    /** The page shows again: a tab that holds a web page resumes it (BaseHomeWebFragment). */
    public void onResumeWeb() {
    }

    /** The page goes out of view: a tab that holds a web page stops it. */
    public void onPauseWeb() {
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeWeb();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseWeb();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login started from toMsgCenter retries opening messages.
        if (Activity.RESULT_OK == resultCode && requestCode == 1000) {
            toMsgCenter();
        }
    }
}
