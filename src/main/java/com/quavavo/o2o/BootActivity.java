package com.quavavo.o2o;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.selsavex.android.track.Tracker;
import com.quavavo.o2o.boot.BootBackTask;
import com.quavavo.o2o.boot.BootFragmentBase;
import com.quavavo.o2o.boot.BootFragmentFirst;
import com.quavavo.o2o.boot.BootFragmentSecond;
import com.quavavo.o2o.boot.BootFragmentThird;
import com.quavavo.o2o.boot.UserLikeClassEntity;
import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.index.CityListService;
import com.quavavo.o2o.index.FragActivity;
import com.quavavo.o2o.service.BackgroundTaskService;

import java.util.ArrayList;
import java.util.List;

public class BootActivity extends HeadActivity implements View.OnClickListener {
    public Button bt_submit;

    /**
     * The array order is the questionnaire order: index 0..2 drives button text, tracking ids and
     * back navigation, so reordering changes all three.
     */
    private final BootFragmentBase[] fragments = {new BootFragmentFirst(), new BootFragmentSecond(), new BootFragmentThird()};    //问卷fragment实例数组

    /**
     * -1 means no fragment shown yet, so the first switchFragment(0) has nothing to hide and is
     * not skipped as a repeat.
     */
    private int nowIndex = -1;              //当前fragment index

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.boot);
        initView();
        initData();
    }

    private void initView() {
        bt_submit = (Button) this.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(this);

        int[] location = new int[2];
        bt_submit.getLocationOnScreen(location);
    }

    private void initData() {
        // Shows the first page before the city download starts, so a failure in the download
        // cannot leave the screen empty.
        switchFragment(0);
        // City list loading failures are only logged; the questionnaire keeps working without it.
        try {
            CityListService cityListService = new CityListService();
            if (!cityListService.cityLoaded()) {      //下载城市列表
                cityListService.requestData(getActivity(), false, null);
            }

        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("BOOT", "" + Log.getStackTraceString(e));
        }
    }

    /**
     * Index must be 0..2; a repeat of the current index does nothing, including no tracking call.
     */
    public void switchFragment(int index) {
        if (index != nowIndex) {
            BootFragmentBase fragment = fragments[index];
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // A fragment is added only once and then shown or hidden, so its checked answers
            // survive moving back and forth.
            if (!fragment.isAdded()) { // 先判断是否被add过
                fragmentTransaction.add(R.id.fl_fragment, fragment, fragment.getClass().getName());
            } else {
                // Button state is set here only for already added fragments; on first add the
                // fragment is expected to set it through setSubmitText and setSubmitEnible.
                switch (index) {
                    case 0:
                        bt_submit.setText("下一步");
                        bt_submit.setEnabled(TextUtils.isEmpty(fragment.getChecked()) ? false : true);
                        break;
                    case 1:
                        bt_submit.setText("下一步");
                        bt_submit.setEnabled(TextUtils.isEmpty(fragment.getChecked()) ? false : true);
                        break;
                    case 2:
                        bt_submit.setText("开启安心装修之旅");
                        bt_submit.setEnabled(true);
                        break;
                }
            }
            if (nowIndex >= 0) { // 隐藏当前的fragment
                fragmentTransaction.hide(fragments[nowIndex]);
            }
            fragmentTransaction.show(fragment).commit();
            nowIndex = index;

            String button_msg = "";
            switch (index) {
                case 0:
                    button_msg = "q_1_next";
                    break;
                case 1:
                    button_msg = "q_2_next";
                    break;
                case 2:
                    button_msg = "q_3_next";
                    break;
            }
            // Tracks the page being switched to, so going back also reports that page's id again.
            Tracker.trackUserAction(button_msg);


        }
    }

    // 获取并上报用户偏好标签
    private void reqGleanUserTag() {
        List<UserLikeClassEntity> list = new ArrayList<>();
        boolean isReq = false;
        // Only pages with a non-empty checked tag are sent; if none were answered nothing is
        // scheduled.
        for (BootFragmentBase f : fragments) {

            UserLikeClassEntity entity = new UserLikeClassEntity();
            entity.setId(String.valueOf(f.getPage()));
            entity.setTag(f.getChecked());
            if (!TextUtils.isEmpty(entity.getTag())) {
                isReq = true;
                entity.setTitle(f.getKeywords());
                entity.setList(f.getAllTag());
                list.add(entity);
            }

        }
        if (!isReq) {
            Log.d(TAG, "用户问卷信息为null");
        } else {
            Bundle bundle = new Bundle();
            String tags = JSON.toJSONString(list);
            bundle.putString("tags", tags);
            BackgroundTaskService.scheduleTask(this, BootBackTask.class, bundle);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Dropping saved fragment state stops the system from restoring copies next to the ones in
        // the fields array after process recreation.
        outState.remove("android:support:fragments");
    }

    public void setSubmitEnible(boolean enible) {
        bt_submit.setEnabled(enible);
    }

    public void setSubmitText(String text) {
        bt_submit.setText(text);
    }

    @Override
    public void onBackPressed() {
        // Back walks to the previous page; only on the first page does it leave the activity.
        if (nowIndex != 0) {
            this.switchFragment(nowIndex - 1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                switch (nowIndex) {
                    case 0:
                    case 1:
                        this.switchFragment(nowIndex + 1);
                        break;
                    case 2:
                        reqGleanUserTag();
                        this.startActivity(new Intent(this, FragActivity.class));
                        // Marks the questionnaire as done for this version before finishing.
                        Settings.save("old_version", "2.8.4");
                        this.finish();
                        break;
                }
                break;
        }
    }
}
