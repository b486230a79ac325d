package com.selsavex.zixun.ui.warm;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.selsavex.zixun.DeviceUtils;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.StatusBarUtils2;
import androidx.core.content.ContextCompat;
import com.selsavex.zixun.model.warm.WarmHomeBean;
import com.selsavex.zixun.model.warm.WarmHomeListEntity;
import androidx.fragment.app.FragmentPagerAdapter;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.warm.fragment.WarmHomeListFragment;
import com.selsavex.zixun.ui.warm.mvp.WarmHomeContract;
import com.selsavex.zixun.ui.warm.mvp.WarmHomePresenter;
import com.selsavex.zixun.widget.viewpager.JiaViewPager;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Page with one tab per warm home category, a toolbar that fades in as the app bar scrolls, and a
 * recruit icon that swings aside while a list scrolls.
 */
public class WarmHomeActivity extends BaseActivity<WarmHomePresenter>
    implements OnTabSelectListener, WarmHomeContract.WarmHomeView {

  @BindView(R.id.view)
  public View mStatusBarView;

  @BindView(R.id.tool_bar)
  public Toolbar mToolbar;

  @BindView(R.id.title_tv)
  public TextView mTitleTv;

  @BindView(R.id.icon_left)
  public ImageView mLeftIcon;

  @BindView(R.id.text_view)
  public TextView mAdTv;

  @BindView(R.id.app_bar)
  public AppBarLayout mAppBar;

  @BindView(R.id.tab_layout)
  public SlidingTabLayout mTabLayout;

  @BindView(R.id.view_pager)
  public JiaViewPager mViewPager;

  /**
   * Resting x position of mRecruitIcon in pixels, used to tell whether the icon is back at its
   * place.
   */
  public int recruitOriginX;
  /**
   * recruitSwingOutAnim is a {@link AnimatorSet} that swings mRecruitIcon out: it translates it
   * rightwards, scales it to size 0.7 and rotates it 30 degrees counter clockwise.
   *
   * <p>recruitSwingBackAnim is the backward version of what recruitSwingOutAnim does, they are
   * almost the same, except the start values and end values of each animation are exchanged.
   */
  public AnimatorSet recruitSwingOutAnim, recruitSwingBackAnim;
  /**
   * Travel distance is equal to distance travelled between start position and end position for
   * translate effects.
   */
  public int recruitTravelDistance;
  /**
   * Keeps the swing out animation from being started again while the list keeps scrolling.
   */
  public boolean recruitAnimStarted;

  /**
   * Minus one means no tab has been styled as selected yet.
   */
  public int selectedTabIndex = -1;
  public String warmHomeLink = "https://h5.m.home.example/zx/nndxj6.html";
  public Handler handler = new Handler();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    ActivityInfo.startTraceActivity(this.getClass().getName());
    // The window flags must be set before super.onCreate, which is where the content view is
    // expected to be inflated.
    setupTranslucentWindow();
    super.onCreate(savedInstanceState);
    ActivityInfo.endTraceActivity(this.getClass().getName());
  }

  @Override
  public int getContentViewLayoutId() {
    return R.layout.activity_warming_house;
  }

  @Override
  public String getPageId() {
    return "page_nuanjia";
  }

  @Override
  public void initData() {
    presenter = new WarmHomePresenter(this);
    presenter.loadList(
        new TaskSource.ResultCallback<WarmHomeListEntity, Error>() {
          @Override
          public void onRemoteResultSuccess(WarmHomeListEntity data) {
            // With null or empty records no adapter is set, so the tabs stay empty, but the link
            // below is still read.
            if (null != data.getRecords() && !data.getRecords().isEmpty()) {
              WarmPagerAdapter adapter =
                  new WarmPagerAdapter(getSupportFragmentManager(), data.getRecords(), scrollListener);
              mViewPager.setAdapter(adapter);
              mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                  onTabSelect(position);
                }
              });
              mTabLayout.setViewPager(mViewPager);
              mTabLayout.setOnTabSelectListener(WarmHomeActivity.this);
              // The page listener does not fire for the first page, so tab 0 is styled by hand.
              onTabSelect(0);
            }
            // The built-in link is kept unless the response gives a non-empty one.
            if (!TextUtils.isEmpty(data.getWarmHomeLink())) {
              warmHomeLink = data.getWarmHomeLink();
            }
          }

          @Override
          public void onRemoteResultFail(Error error) {

          }
        });
  }

  @Override public void initStatusBarColor() {
    int currentApiVersion = android.os.Build.VERSION.SDK_INT;
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
      StatusBarUtils2.setColor(this,
          0, true);
    }

    // The status bar spacer and the toolbar grow by the status bar height so the content under the
    // transparent status bar is not covered.
    if (currentApiVersion >= android.os.Build.VERSION_CODES.KITKAT) {
      mStatusBarView.setVisibility(View.VISIBLE);
      ViewGroup.LayoutParams layoutParams = mStatusBarView.getLayoutParams();
      layoutParams.height = ScreenUtils2.getStatusBarHeight(this);
      mStatusBarView.setLayoutParams(layoutParams);

      ViewGroup.LayoutParams windowParams = mToolbar.getLayoutParams();
      // For example, with a 24 dp status bar the toolbar height becomes 24 + 44 = 68 dp in pixels.
      windowParams.height = ScreenUtils2.getStatusBarHeight(this) + ScreenUtils2.dp(44f);
      mToolbar.setLayoutParams(windowParams);
    }
  }

  @Override
  public void initViews() {
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    mAppBar.addOnOffsetChangedListener(
        (AppBarLayout appBarLayout, int verticalOffset) ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset));
    // This waits 1000 ms so that the icon has been laid out before its x position and width are
    // read.
    handler.postDelayed(() -> initRecruitPosition(), 1000);
  }

  private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    int currentApiVersion = Build.VERSION.SDK_INT;
    // distance is how far the top of the ad text has passed under the toolbar and status bar. For
    // example, with a 300 px offset, a 132 px toolbar, a 72 px bar and the text at y 480, it is 24
    // px.
    int distance =
        (int) (Math.abs(verticalOffset) + ScreenUtils2.dp(44f) + mStatusBarView.getHeight() - mAdTv
            .getY());
    if (distance > 0 && distance <= ScreenUtils2.dp(44f)) {
      // transRatio runs from 0 to 1 across the 44 dp band and sets the toolbar alpha. Halfway, 0.5
      // gives alpha 127.
      float transRatio = distance / (float) ScreenUtils2.dp(44f);
      if (transRatio > 0.5f && mTitleTv.getVisibility() == View.INVISIBLE) {
        mTitleTv.setVisibility(View.VISIBLE);
      }
      mLeftIcon.setImageResource(R.drawable.ic_back_nav);
      mToolbar.setBackgroundColor(Color.argb((int) (255 * transRatio), 255, 255, 255));
      if (DeviceUtils.isMiui() && currentApiVersion >= 21) {
        StatusBarUtils2.setColor(this, 0, true);
      }
    } else if (distance <= 0) {
      mToolbar.setBackgroundColor(Color.TRANSPARENT);
      mLeftIcon.setImageResource(R.drawable.ic_back_white);
      if (mTitleTv.getVisibility() == View.VISIBLE) {
        mTitleTv.setVisibility(View.INVISIBLE);
      }
      if (DeviceUtils.isMiui() && currentApiVersion >= 21) {
        StatusBarUtils2.setColor(this,
            ContextCompat.getColor(getContext(), R.color.transparent_20), false);
      }
    } else {
      mToolbar.setBackgroundResource(R.drawable.bg_bottom_shadow);
      mLeftIcon.setImageResource(R.drawable.ic_back_nav);
      if (DeviceUtils.isMiui() && currentApiVersion >= 21) {
        StatusBarUtils2.setColor(this, 0, true);
      }
      if (mTitleTv.getVisibility() == View.INVISIBLE) {
        mTitleTv.setVisibility(View.VISIBLE);
      }
    }
  }

  // recruit swing animation
  @BindView(R.id.recruit_icon)
  public ImageView mRecruitIcon;

  private void initRecruitPosition() {
    recruitOriginX = (int) mRecruitIcon.getX();
    // The icon moves right until only a third of its width stays on screen. For example, width
    // 1080, x 900 and icon 90 give 1080 - 900 - 60 = 120.
    recruitTravelDistance = ScreenUtils2.getScreenWidth() - recruitOriginX - mRecruitIcon.getWidth() * 2 / 3;
    buildSwingOutAnim();
    buildSwingBackAnim();
  }

  @OnClick(R.id.recruit_icon)
  public void recruit() {
    Router.openUrl(this, "https://h5.m.home.example/nndxj8");
  }

  @OnClick(R.id.icon_left)
  public void back() {
    finish();
  }


  @OnClick(R.id.check_img)
  public void acceptAward() {
    tracker.trackEvent("rj_index_coupon");
    Router.openUrl(getContext(), warmHomeLink);
  }

  @Override
  public void onTabSelect(int position) {
    // The old tab is reset only if its title view still exists for the stored index.
    if (selectedTabIndex != -1 && null != mTabLayout.getTitleView(selectedTabIndex)) {
      TextView previewTxt = mTabLayout.getTitleView(selectedTabIndex);
      previewTxt.setTextSize(15);
      previewTxt.setTypeface(null, Typeface.NORMAL);
      previewTxt.invalidate();
    }
    if (null != mTabLayout.getTitleView(position)) {
      TextView currentTv = mTabLayout.getTitleView(position);
      currentTv.setTextSize(18);
      currentTv.setTypeface(null, Typeface.BOLD);
      currentTv.invalidate();
      // The index is stored only when the new title view exists, so a missing view leaves the old
      // one marked.
      selectedTabIndex = position;
    }
  }

  @Override
  public void onTabReselect(int position) {

  }

  /**
   * Must run after recruitTravelDistance is set, because the value is captured when the animator
   * is built.
   */
  public final void buildSwingBackAnim() {
    ObjectAnimator translateBack =
        ObjectAnimator.ofFloat(mRecruitIcon, "translationX", recruitTravelDistance, 0);
    ObjectAnimator scaleBackX = ObjectAnimator.ofFloat(mRecruitIcon, "scaleX", .7f, 1);
    ObjectAnimator scaleBackY = ObjectAnimator.ofFloat(mRecruitIcon, "scaleY", .7f, 1);
    ObjectAnimator rotateBack = ObjectAnimator.ofFloat(mRecruitIcon, "rotation", -30f, 0);
    recruitSwingBackAnim = new AnimatorSet();
    recruitSwingBackAnim.playTogether(translateBack, scaleBackX, scaleBackY, rotateBack);
    recruitSwingBackAnim.setDuration(500);
  }

  public final void buildSwingOutAnim() {
    ObjectAnimator translateOut =
        ObjectAnimator.ofFloat(mRecruitIcon, "translationX", 0, recruitTravelDistance);
    ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(mRecruitIcon, "scaleX", 1f, .7f);
    ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(mRecruitIcon, "scaleY", 1f, .7f);
    ObjectAnimator rotateOut = ObjectAnimator.ofFloat(mRecruitIcon, "rotation", 0, -30f);
    recruitSwingOutAnim = new AnimatorSet();
    recruitSwingOutAnim.playTogether(translateOut, scaleOutX, scaleOutY, rotateOut);
    recruitSwingOutAnim.setDuration(500);
  }

  public final void startSwingOnce() {
    // The flag lets dragging and settling start the swing only once per gesture. An idle state
    // resets it.
    if (!recruitAnimStarted) {
      playSwingOut();
      recruitAnimStarted = true;
    }
  }

  public final void playSwingOut() {
    if (mRecruitIcon != null
        && recruitSwingOutAnim != null
        && Math.abs(mRecruitIcon.getX() - recruitOriginX) <= 5.f
        && !recruitSwingOutAnim.isRunning()) {
      recruitSwingOutAnim.start();
    }
  }

  public final void scheduleSwingRestart() {
    if (recruitSwingBackAnim != null) {
      // Removing the pending runnable first means a series of quick idle states restarts the back
      // swing only once, 100 ms after the last one.
      handler.removeCallbacks(swingRestartRunnable);
      handler.postDelayed(swingRestartRunnable, 100);
    }
  }

  public final void setupTranslucentWindow() {
    int currentApiVersion = android.os.Build.VERSION.SDK_INT;
    if (currentApiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window
          .getDecorView()
          .setSystemUiVisibility(
              android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                  | android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
    } else if (currentApiVersion >= android.os.Build.VERSION_CODES.KITKAT) {
      getWindow()
          .addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
  }

  public Runnable swingRestartRunnable = new Runnable() {
    @Override
    public void run() {
      // The swing back is skipped while it is already running. If one starts while the swing out
      // runs, both drive the same properties.
      if (!recruitSwingBackAnim.isRunning()) {
        recruitSwingBackAnim.start();
      }
    }
  };

  public final void resetSwing() {
    scheduleSwingRestart();
    recruitAnimStarted = false;
  }

  public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      switch (newState) {
        case RecyclerView.SCROLL_STATE_DRAGGING:
          startSwingOnce();
          break;
        case RecyclerView.SCROLL_STATE_SETTLING:
          startSwingOnce();
          break;
        case RecyclerView.SCROLL_STATE_IDLE:
          resetSwing();
          break;
      }
    }
  };

  /**
   * One page per WarmHomeBean. All pages share the activity's scroll listener so that any list can
   * drive the recruit icon.
   */
  public static class WarmPagerAdapter extends FragmentPagerAdapter {
    public final List<WarmHomeBean> warmHomes;
    public final RecyclerView.OnScrollListener scrollListener;

    public WarmPagerAdapter(
        FragmentManager fm, List<WarmHomeBean> warmHomes, RecyclerView.OnScrollListener scrollListener) {
      super(fm);
      this.warmHomes = warmHomes;
      this.scrollListener = scrollListener;
    }

    @Override
    public int getCount() {
      return warmHomes.size();
    }

    @Override
    public Fragment getItem(int position) {
      return WarmHomeListFragment.newInstance(warmHomes.get(position).getList(), scrollListener);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return warmHomes.get(position).getCategoryName();
    }
  }
}
