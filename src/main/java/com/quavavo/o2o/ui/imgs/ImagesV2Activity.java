package com.quavavo.o2o.ui.imgs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.log.Logger;
import com.selsavex.android.track.Tracker;

import info.zenrovik.android.uiutils.LayoutViewHelper;
import info.zenrovik.android.uiutils.annotation.LayoutView;

import java.util.HashMap;
import java.util.List;

/**
 * 图库页面, 通过顶部tab切换两类图库
 */
public class ImagesV2Activity extends HeadActivity implements RadioGroup
        .OnCheckedChangeListener {

    private final String logTag = ImagesV2Activity.class.getSimpleName();
    /**
     * 顶部tab控件
     */
    @LayoutView(R.id.images_bt)
    private RadioGroup typeGroup;

    @LayoutView(R.id.left_bt)
    private RadioButton leftButton;

    @LayoutView(R.id.right_bt)
    private RadioButton rightButton;

    /**
     * 返回按钮
     */
    @LayoutView(R.id.images_back)
    private View backView;

    /**
     * 分享按钮
     */
    @LayoutView(R.id.images_share)
    private View shareView;

    /**
     * 标签 当前界面显示的图库类型
     */
    private int galleryType;

    /**
     * 从其他界面跳转进入时传入的菜单类型
     */
    private String menuType;

    /**
     * fragment管理与跳转
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * 当前fragment
     */
    private BaseGalleryFragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_images_v2);
        LayoutViewHelper.initLayout(this);
        this.galleryType = 1;
        // A missing extra falls back to 1 (left tab). Any value other than 1 selects the right
        // tab.
        this.galleryType = getIntent().getIntExtra("tag.gallery.type", 1);
        this.menuType = getIntent().getStringExtra("tag.menu.type");
        this.fragmentManager = getSupportFragmentManager();
        // The listener must be attached before the tab is checked below. Checking a button is what
        // builds and shows the first fragment.
        this.typeGroup.setOnCheckedChangeListener(this);
        this.shareView.setVisibility(View.GONE);
        this.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dataManager = DataManager.getInstance(this);
        // No fragment is added here. Checking a button fires onCheckedChanged, which calls
        // switchTab and creates the fragment for that tab.
        if (this.galleryType == 1) {
            this.leftButton.setChecked(true);
        } else {
            this.rightButton.setChecked(true);
        }
    }


    /**
     * 根据当前tab标签,切换并显示fragment
     *
     * @param appTag 切换tab标签
     */
    private void switchTab(final String appTag) {
        // Fragments are found by the tags "MT" and "TT". These must match the tags passed to
        // showFragment, or a new instance would be added on every switch.
        BaseGalleryFragment fragment = (BaseGalleryFragment) this.fragmentManager.findFragmentByTag(appTag);
        if (fragment == null) {
            // For a tag other than "MT" or "TT", no fragment is created and currentFragment
            // becomes null.
            if ("MT".equals(appTag)) {
                Bundle bundle = new Bundle();
                bundle.putInt("tag.gallery.type", 1);
                // The menu type is forwarded only when non-empty, so the fragment sees no key
                // rather than an empty value.
                if (!TextUtils.isEmpty(menuType)) {
                    bundle.putString("tag.menu.type", menuType);
                }
                fragment = new MTFragment();
                showFragment(fragment, "MT", bundle);
            } else if ("TT".equals(appTag)) {
                Bundle mum = new Bundle();
                mum.putInt("tag.gallery.type", 2);
                if (!TextUtils.isEmpty(menuType)) {
                    mum.putString("tag.menu.type", menuType);
                }
                fragment = new TTFragment();
                showFragment(fragment, "TT", mum);
            }
        } else {
            final List<Fragment> fragments = this.fragmentManager.getFragments();
            if (fragments != null && fragments.size() > 0) {
                this.fragmentTransaction = this.fragmentManager.beginTransaction();
                for (int i = 0; i < fragments.size(); ++i) {
                    this.fragmentTransaction.hide(fragments.get(i));
                }
                this.fragmentTransaction.commit();
            }
            this.fragmentTransaction = this.fragmentManager.beginTransaction();
            if (this.currentFragment != null) {
                this.fragmentTransaction.hide(this.currentFragment);
            }
            this.fragmentTransaction.show(fragment);
            this.fragmentTransaction.commit();
        }
        // This is updated on both paths, so the back handling always checks the fragment on
        // screen.
        this.currentFragment = fragment;

    }

    /**
     * 根据传入的Fragment和appTag显示界面
     *
     * @param fragment 需要显示的fragment实例
     * @param appTag   tab标签
     * @param mum      需要传入fragment的bundle数据
     * @return 此次fragment的跳转
     */
    private FragmentTransaction showFragment(Fragment fragment, String appTag, Bundle mum) {
        final List<Fragment> fragments = this.fragmentManager.getFragments();
        if (fragments != null && fragments.size() > 0) {
            this.fragmentTransaction = this.fragmentManager.beginTransaction();
            for (int i = 0; i < fragments.size(); ++i) {
                this.fragmentTransaction.hide(fragments.get(i));
            }
            this.fragmentTransaction.commit();
        }
        Fragment tab = this.fragmentManager.findFragmentByTag(appTag);
        this.fragmentTransaction = this.fragmentManager.beginTransaction();
        if (tab != null) {
            this.fragmentTransaction.remove(tab);
        }
        // Arguments are set before the fragment is added in the same transaction.
        fragment.setArguments(mum);
        this.fragmentTransaction.add(R.id.contentPanel, fragment, appTag);
        this.fragmentTransaction.disallowAddToBackStack();
        this.fragmentTransaction.commit();
        return this.fragmentTransaction;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        final HashMap<String, String> attr = new HashMap<String, String>();
        switch (checkedId) {
            case R.id.left_bt: {
                attr.put("button_id", "MT");
                Tracker.trackUserAction("Images_title_click", attr);
                Logger.debug(this.logTag, "checked mt.");
                this.switchTab("MT");
                break;
            }
            case R.id.right_bt: {
                attr.put("button_id", "TT");
                Tracker.trackUserAction("Images_title_click", attr);
                Logger.debug(this.logTag, "checked tt.");
                this.switchTab("TT");
                break;
            }
        }
    }


    @Override
    public void onBackPressed() {
        // The back press finishes the activity only when the current fragment allows it. Otherwise
        // nothing happens, because super is not called. With no fragment, back is ignored.
        if (this.currentFragment != null && this.currentFragment.onBackPressed()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The two caches are static and outlive the fragments, so they are emptied only when this
        // page is destroyed.
        TTFragment.mEntities.clear();
        MTFragment.mEntities.clear();
    }
}
