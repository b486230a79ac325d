package com.selsavex.zixun.ui.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.BackClickListener;
import com.selsavex.zixun.EventBus2;
import androidx.fragment.app.FragmentTransaction;
import com.selsavex.zixun.SearchEvent;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.home.quanzi.ForumIndexFragment;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.ui.post.MyForumActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.quavavo.o2o.R;

@NBSInstrumented
public class ForumActivity extends BaseActivity implements ForumIndexFragment.ForumIndexListener {

    @BindView(R.id.unread_count)
    public TextView mTvUnreadCount;

    public static Intent newIntent(Context context) {
        return new Intent(context, ForumActivity.class);
    }

    @OnClick(R.id.ivRedPoint)
    public void clickToToolbarNotification() {
        // Without a login, the notification icon sends the user to phone login instead of the
        // user's own forum page.
        if (UserManager.isLogin()) {
            startActivity(MyForumActivity.newIntent(getContext()));
        } else {
            startActivity(LoginByPhoneActivity.createIntent(getContext()));
        }
    }

    @OnClick(R.id.ic_search)
    public void doSearch() {
        // The search is only announced as an event tagged "Forum"; whatever is subscribed decides
        // what opens.
        EventBus2.getInstance().post(new SearchEvent(4));
    }

    @Override
    public void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        ((TextView) findViewById(butterknife.R.id.title)).setText("论坛");
        // The fragment gets its header and this activity as listener before the commit, so unread
        // counts it reports reach updateUnreadCount.
        ForumIndexFragment newFragment = ForumIndexFragment.newInstance();
        newFragment.setShowHeader(true);
        newFragment.setListener(this);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Using replace rather than add keeps a single fragment in the container if initView runs
        // again.
        ft.replace(R.id.frameLayout, newFragment);
        ft.commit();
    }

    @Override
    public void updateUnreadCount(int cnt) {
        // A count of zero or below hides the badge instead of showing "0"; above 99 the text is
        // capped, e.g. 150 shows "99+".
        if (cnt > 0) {
            if (cnt > 99) {
                mTvUnreadCount.setText("99+");
            } else {
                mTvUnreadCount.setText(String.valueOf(cnt));
            }
            mTvUnreadCount.setVisibility(View.VISIBLE);
        } else {
            mTvUnreadCount.setVisibility(View.GONE);
        }
    }

    @Override
    public String getPageName() {
        return "page_luntan";
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forum;
    }

    //AOP注入代码
    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the timing covers the base class setup, and ends
        // only after it returns.
        NBSTraceEngine.startTracing(ForumActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i, ForumActivity.class.getName());
        return super.onKeyDown(i, keyEvent);
    }


    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ForumActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();

    }


    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ForumActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ForumActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }


    @Override
    public void onStop() {
        // The stop is reported before super.onStop, while onStart reports its start ahead of
        // super.onStart as well.
        NBSApplicationStateMonitor.getInstance().activityStopped(ForumActivity.class.getName());
        super.onStop();
    }
}
