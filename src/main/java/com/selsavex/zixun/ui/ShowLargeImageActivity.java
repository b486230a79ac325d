package com.selsavex.zixun.ui;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.selsavex.common.fresco.drawee_view.JiaPhotoDraweeView;
import com.selsavex.zixun.ActivityStack;
import androidx.core.content.ContextCompat;
import com.selsavex.zixun.DialogUtil;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.drawee.controller.BaseControllerListener;
import com.selsavex.zixun.PhotoPagerAdapter;
import com.selsavex.zixun.OnDragListener;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.StatusBarUtils;
import com.selsavex.zixun.BaseMvpFragment;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.ui.base.AbsActivity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.home.HomeActivity;
import com.selsavex.zixun.widget.MyViewPager;
import com.selsavex.zixun.widget.jia.JiaVideoView2;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图的界面
 */

@Instrumented
public class ShowLargeImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Extra key for a single image; when present it replaces any list passed under
     * EXTRA_IMAGE_LIST.
     */
    public final static String EXTRA_IMAGE = "extra_img";
    /**
     * Extra key for the image list; onBackPressed also reuses it to return the remaining images to
     * the caller.
     */
    public final static String EXTRA_IMAGE_LIST = "extra_img_list";
    /**
     * Result key under which onBackPressed returns the images removed by the delete button.
     */
    public final static String EXTRA_DEL_IMAGE_LIST = "extra_del_img_list";
    /**
     * Extra key for the page to open on; when it is absent, currentIndex stays -1 and no
     * page-change listener is registered.
     */
    public final static String EXTRA_PAGE_INDEX = "extra_page_index";
    /**
     * Extra key for the delete button's visibility; it defaults to true when the caller leaves it
     * out.
     */
    public final static String EXTRA_SHOW_DEL_BTN = "extra_show_btn";
    /**
     * Returned as the page id and used as the page name in tracked events.
     */
    public final static String EXTRA_PAGE_NAME = "page_look_big_photos";
    private static final String TAG = "ShowLargeImageActivity";
    public MyViewPager viewPager;
    public ArrayList<ImageEntity> imageList;
    /**
     * Holds one view per entry of imageList, in the same order. Deleting removes the same index
     * from both lists so that they stay aligned.
     */
    public List<View> pageViews;
    public ImageView trashButton;
    public TextView pageIndexText;
    /**
     * Set to -1 until a page is known. onPageSelected reads it as the previously shown page before
     * it overwrites it with the new one.
     */
    public int currentIndex = -1;
    public boolean showButton = true;
    /**
     * Collects removed images so the caller can act on them after this screen closes.
     */
    public ArrayList<ImageEntity> deletedImages = new ArrayList<>();

    /**
     * Opens a single image with the delete button visible, because EXTRA_SHOW_DEL_BTN defaults to
     * true.
     */
    public static Intent createIntent(Context context, ImageEntity imgUrl) {
        Intent intent = new Intent(context, ShowLargeImageActivity.class);
        intent.putExtra(EXTRA_IMAGE, imgUrl);
        return intent;
    }

    public static Intent createIntentWithButton(Context context, ImageEntity imgUrl, boolean showDelBtn) {
        Intent intent = createIntent(context, imgUrl);
        intent.putExtra(EXTRA_SHOW_DEL_BTN, showDelBtn);
        return intent;
    }

    public static Intent createListIntent(Context context, ArrayList<ImageEntity> images) {
        Intent intent = new Intent(context, ShowLargeImageActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_IMAGE_LIST, images);
        return intent;
    }

    public static Intent createListIntentAtIndex(Context context, ArrayList<ImageEntity> images, int index) {
        Intent intent = createListIntent(context, images);
        intent.putExtra(EXTRA_PAGE_INDEX, index);
        return intent;
    }

    /**
     * Sets the list, start page and button flag in one call, which matches createListIntentAtIndex
     * plus the button extra.
     */
    public static Intent createListIntentAtIndexWithButton(Context context, ArrayList<ImageEntity> images, int index, boolean showDelBtn) {
        Intent intent = createListIntent(context, images);
        intent.putExtra(EXTRA_PAGE_INDEX, index);
        intent.putExtra(EXTRA_SHOW_DEL_BTN, showDelBtn);
        return intent;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_show_large_image;
    }

    @Override
    public String getPageId() {
        return EXTRA_PAGE_NAME;
    }

    @Override
    public void initStatusBarColor() {
        StatusBarUtils.setStatusBarColor(this, Color.BLACK);
    }

    @Override
    public void initViews() {

        showGestureGuide();
        setNavigationBarColor(ContextCompat.getColor(getContext(), R.color.black));

        // A single image gets a different click area than a list does. Both areas close the
        // screen.
        if (imageList.size() == 1) {
            findViewById(R.id.click_container).setVisibility(View.GONE);
            findViewById(R.id.click_container1).setVisibility(View.VISIBLE);
            findViewById(R.id.click_container1).setOnClickListener(backClickListener);
        } else {
            findViewById(R.id.click_container).setVisibility(View.VISIBLE);
            findViewById(R.id.click_container).setOnClickListener(backClickListener);
            findViewById(R.id.click_container1).setVisibility(View.GONE);
        }

        showButton = getIntent().getBooleanExtra(EXTRA_SHOW_DEL_BTN, true);
        trashButton = (ImageView) findViewById(R.id.trash);
        pageIndexText = (TextView) findViewById(R.id.page_index);
        if (showButton) {
            trashButton.setOnClickListener(deleteClickListener);
        } else {
            trashButton.setVisibility(View.GONE);
        }

        viewPager = (MyViewPager) findViewById(R.id.view_pager);
        // A limit of size - 1 keeps every page alive. Views in pageViews therefore stay attached,
        // and their animations or videos can be stopped and started when pages change.
        if (imageList != null && !imageList.isEmpty()) {
            viewPager.setOffscreenPageLimit(imageList.size() - 1);
        }

        if (imageList != null && !imageList.isEmpty()) {

            // The same tap and long-press listeners are shared by every photo page.
            OnDragListener tapListener = (view, x, y) -> onPhotoTap(view, x, y);
            View.OnLongClickListener listener = view -> onPhotoLongClick(view);
            pageViews = new ArrayList<>();

            for (ImageEntity entity : imageList) {
                // Video pages show the entity's url as the thumbnail and play its video url.
                if (entity.isVideo()) {
                    JiaVideoView2 jiaVideoView2 = new JiaVideoView2(this);
                    jiaVideoView2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    jiaVideoView2.setThumbUrl(entity.getUrl());
                    jiaVideoView2.setUp(entity.getVideoUrl());
                    pageViews.add(jiaVideoView2);
                } else if (entity.getDim() == 1) {
                    FrameLayout dimView = new FrameLayout(this);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View inflate;
                    if (!(inflater instanceof LayoutInflater)) {
                        inflate = inflater.inflate(R.layout.layout_large_image_dim, null);
                    } else {
                        inflate = XMLParseInstrumentation.inflate(inflater, R.layout.layout_large_image_dim, null);
                    }
                    JiaPhotoDraweeView photoView = inflate.findViewById(R.id.photo_view);
                    photoView.setOnPhotoTapListener(tapListener);
                    photoView.setOnLongClickListener(listener);

                    // The aspect ratio is applied only when both sizes are positive, which avoids
                    // dividing by zero.
                    if (entity.getWidth() > 0 && entity.getHeight() > 0) {
                        photoView.setAspectRatio(entity.getWidth() / entity.getHeight());
                    }
                    GenericDraweeHierarchy hierarchy = photoView.getHierarchy();
                    hierarchy.setPlaceholderImage(R.drawable.bg_default_mid);
                    // An http(s) url loads over the network, any other non-empty url is treated as
                    // a local file, and an empty url falls back to the resource id.
                    if (!TextUtils.isEmpty(entity.getUrl())) {
                        if (entity.getUrl().startsWith("http")) {
                            photoView.load(entity.getUrl(), null, new BaseControllerListener<ImageInfo>() {

                                @Override
                                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                                    // An animated image may finish loading after its page has been
                                    // selected or left. It runs only if its entity is at the
                                    // current index. indexOf matches by equals, so the first equal
                                    // entry decides.
                                    if (null != animatable) {
                                        if (currentIndex != imageList.indexOf(entity)) {
                                            animatable.stop();
                                        } else {
                                            animatable.start();
                                        }
                                    }
                                }
                            });
                        } else {
                            photoView.setLocalImage(entity.getUrl());
                        }
                    } else {
                        photoView.setImageResource(entity.getResId());
                    }
                    dimView.addView(inflate);
                    pageViews.add(dimView);
                } else {
                    JiaPhotoDraweeView photoView = new JiaPhotoDraweeView(this);
                    photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    photoView.setOnPhotoTapListener(tapListener);
                    photoView.setOnLongClickListener(listener);

                    if (entity.getWidth() > 0 && entity.getHeight() > 0) {
                        photoView.setAspectRatio(entity.getWidth() / entity.getHeight());
                    }
                    GenericDraweeHierarchy hierarchy = photoView.getHierarchy();
                    hierarchy.setPlaceholderImage(R.drawable.bg_default_mid);
                    if (!TextUtils.isEmpty(entity.getUrl())) {
                        if (entity.getUrl().startsWith("http")) {
                            photoView.load(entity.getUrl(), null, new BaseControllerListener<ImageInfo>() {

                                @Override
                                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                                    if (null != animatable) {
                                        if (currentIndex != imageList.indexOf(entity)) {
                                            animatable.stop();
                                        } else {
                                            animatable.start();
                                        }
                                    }
                                }
                            });
                        } else {
                            photoView.setLocalImage(entity.getUrl());
                        }
                    } else {
                        photoView.setImageResource(entity.getResId());
                    }
                    pageViews.add(photoView);
                }
            }

            PhotoPagerAdapter adapter = new PhotoPagerAdapter(pageViews);
            viewPager.setAdapter(adapter);

        }
        // With no start index the pager is shown without listening for page changes.
        if (currentIndex != -1) {
            viewPager.addOnPageChangeListener(this);
            viewPager.setCurrentItem(currentIndex);
            // setCurrentItem(0) on a pager that is already at page 0 does not fire onPageSelected.
            // It is called here directly so that the index text and the first animation start.
            if (currentIndex == 0) {
                onPageSelected(currentIndex);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // The launching intent is reused as the result, with the remaining images and the deleted
        // ones added.
        Intent intent = getIntent();
        intent.putParcelableArrayListExtra(EXTRA_IMAGE_LIST, imageList);
        intent.putParcelableArrayListExtra(EXTRA_DEL_IMAGE_LIST, deletedImages);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    // 删除点击监听器
    public View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MethodInfo.onClickEventEnter(v, ShowLargeImageActivity.class);
            ObjectInfo objectInfo = new ObjectInfo();
            // Tracks the id of the image about to be deleted. The bound check skips the id when
            // the index is past the end.
            int index = shownIndex();
            if (imageList != null && index < imageList.size()) {
                objectInfo.putObjectId(imageList.get(index).getTempOriginId());
            }
            // The event is tracked on every click, even if the user then cancels the dialog.
            tracker.trackEvent("contract_photos_delete_click", getPageId(), objectInfo);
            DialogUtil.show(getContext(), "确认删除", "", "确认", getString(R.string.cancel), this::onConfirmDelete,
                    v1 -> DialogUtil.getDialog().dismiss(), true);
            DialogUtil.getDialog().getConfirmButton().setTextColor(ContextCompat.getColor(getContext(), R.color.color_fe2b2b));
            MethodInfo.onClickEventEnd();
        }

        // Runs only after the user confirms. The image is moved to deletedImages and its page view
        // is removed at the same index before the adapter is refreshed.
        private void onConfirmDelete(View v) {
            int index = shownIndex();
            if (imageList != null) {
                if (index < imageList.size()) {
                    deletedImages.add(imageList.get(index));
                    imageList.remove(index);
                }
                if (currentIndex >= imageList.size() && !imageList.isEmpty()) {
                    currentIndex = imageList.size() - 1;
                }
                // A screen opened without a page index shows no counter, as it follows no page
                // changes.
                if (currentIndex != -1) {
                    updatePageIndex(currentIndex + 1, imageList.size());
                }
            }

            if (pageViews != null && index < pageViews.size()) {
                pageViews.remove(index);
            }

            if (viewPager != null && viewPager.getAdapter() != null) {
                viewPager.getAdapter().notifyDataSetChanged();
            }

            // Removing the last image closes the screen and returns the result.
            if (imageList.isEmpty()) {
                onBackPressed();
            }
        }
    };

    private int shownIndex() {
        return currentIndex != -1 ? currentIndex : viewPager.getCurrentItem();
    }

    private void onPhotoTap(View view, float x, float y) {
        // Tapping a photo closes the viewer.
        onBackPressed();
    }
    public View.OnClickListener backClickListener = view -> onBackClick(view);

    /**
     * Tracks a long press under the page id of the activity at the top of the stack, or under the
     * current fragment's page id when that activity is HomeActivity.
     */
    private boolean onPhotoLongClick(View view) {

        ImageEntity entity = imageList.get(shownIndex());
        Activity topActivity = ActivityStack.getInstance().getTopActivity();

        String pageId;

        if (topActivity instanceof HomeActivity) {
            pageId = ((BaseMvpFragment) ((HomeActivity) topActivity).getCurrentFragment()).getPageId();
            String message = "AbsFragment -> getPageId: " + pageId;
        } else {
            pageId = ((AbsActivity) topActivity).getPageId();
            String message = "AbsActivity -> getPageId: " + pageId;
        }

        tracker.trackEvent("large_image_long_click", pageId, new ObjectInfo().putAction(entity.getUrl()));
        // Returns false so the long press is not consumed.
        return false;
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both image fields are filled before super.onCreate, so they are ready when the views are
        // built. If both extras are given, the single image wins because it is read second.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        // 如果传进来的是一个列表, 就显示一个viewpager
        if (getIntent().getParcelableArrayListExtra(EXTRA_IMAGE_LIST) != null) {
            imageList = getIntent().<ImageEntity>getParcelableArrayListExtra(EXTRA_IMAGE_LIST);
        }
        // 如果传进来是一张图片, 就显示一张
        if (getIntent().getParcelableExtra(EXTRA_IMAGE) != null) {
            imageList = new ArrayList<>();
            imageList.add((ImageEntity) getIntent().getParcelableExtra(EXTRA_IMAGE));
        }
        currentIndex = getIntent().getIntExtra(EXTRA_PAGE_INDEX, -1);

        super.onCreate(savedInstanceState);
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        MethodInfo.onPageSelectedEnter(position, this);
        // The index is still updated below even when the selected entry has an empty url; only the
        // play and stop switching is skipped.
        if (imageList != null && !imageList.isEmpty() && !TextUtils.isEmpty(imageList.get(position).getUrl())) {
            // At this point currentIndex still holds the previous page. On the first manual call
            // for page 0, the old page and the new one are the same view, so it is stopped and
            // then restarted.
            if (currentIndex != -1) {
                View currentView = pageViews.get(currentIndex);
                if (currentView instanceof JiaPhotoDraweeView) {
                    JiaPhotoDraweeView photoView = (JiaPhotoDraweeView) currentView;
                    // The controller or its animatable may be unavailable before an image has
                    // loaded, so failures are only logged.
                    try {
                        if (photoView.getController().getAnimatable() != null) {
                            photoView.getController().getAnimatable().stop();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (currentView instanceof JiaVideoView2) {
                    JiaVideoView2 jiaVideoView2 = (JiaVideoView2) currentView;
                    if (jiaVideoView2.isPlaying()) {
                        jiaVideoView2.pauseWhenPlaying();
                    }
                } else if (currentView instanceof FrameLayout) {
                    JiaPhotoDraweeView photoView = currentView.findViewById(R.id.photo_view);
                    try {
                        if (photoView.getController().getAnimatable() != null) {
                            photoView.getController().getAnimatable().stop();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                View targetView = pageViews.get(position);
                if (targetView instanceof JiaPhotoDraweeView) {
                    JiaPhotoDraweeView targetPhotoView = (JiaPhotoDraweeView) targetView;
                    try {
                        if (targetPhotoView.getController().getAnimatable() != null) {
                            targetPhotoView.getController().getAnimatable().start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (targetView instanceof JiaVideoView2) {
                    JiaVideoView2 jiaVideoView2 = (JiaVideoView2) targetView;
                    if (!jiaVideoView2.isPlaying()) {
                        jiaVideoView2.startPlay();
                    }
                } else if (targetView instanceof FrameLayout) {
                    JiaPhotoDraweeView photoView = targetView.findViewById(R.id.photo_view);
                    try {
                        if (photoView.getController().getAnimatable() != null) {
                            photoView.getController().getAnimatable().start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // This is updated only after the old page has been handled, so that the earlier block
        // could find it.
        currentIndex = position;
        // The page number shown is 1-based: position 0 of 5 shows "1/5".
        updatePageIndex(currentIndex + 1, imageList.size());
        MethodInfo.onPageSelectedEnd();
    }

    /**
     * Shows the swipe hint once per user. The flag is saved before inflating, so the hint will not
     * show again even if the user never watches it.
     */
    public void showGestureGuide() {
        if (!UserManager.isGuideShown()) {
            // 展示引导页后 修改标志位 表示用户已经看过了
            UserManager.setGuideShown(true);

            ViewStub stub = ((ViewStub) findViewById(R.id.vs_json));

            stub.setLayoutResource(R.layout.layout_json_gesture_guide);
            View inflate = stub.inflate();
            View ll_guide = inflate.findViewById(R.id.ll_guide);
            LottieAnimationView lottieAnimationView = ((LottieAnimationView) inflate.findViewById(R.id.lav_guide));
            TextView guideTipTv = ((TextView) inflate.findViewById(R.id.tv_guide));

            ll_guide.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent_60));
            ll_guide.setOnClickListener(v -> {
                lottieAnimationView.cancelAnimation();
                ll_guide.setVisibility(View.GONE);
            });

            // A repeat count of 2 plays the animation three times in total. The hint then hides
            // itself when the animation ends, or earlier if the user taps it.
            lottieAnimationView.setRepeatCount(2);

            // The animation is square, 200dp on each side, converted to pixels.
            int width = ScreenUtils2.dp2px(200.0F);
            lottieAnimationView.getLayoutParams().width = width;
            lottieAnimationView.getLayoutParams().height = width;
            lottieAnimationView.setAnimation(R.raw.slide_left);
            lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    System.out.println(TAG + " onAnimationEnd");
                    ll_guide.setVisibility(View.GONE);

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            guideTipTv.setVisibility(View.VISIBLE);
            guideTipTv.setText("向左滑动 切换照片");
        }
    }

    /**
     * Shows "current/total" with the current number and the slash at 18dp. For example, "3/10" has
     * the slash at index 1, so the span covers characters 0 to 2, which is "3/".
     */
    public final void updatePageIndex(int current, int total) {
        if ( pageIndexText != null) {
            pageIndexText.setVisibility(View.VISIBLE);
            String str = current + "/" + total;
            int endIndex = str.indexOf("/");
            SpannableString spannableString = new SpannableString(str);
            // endIndex is always greater than 0 here, because the number before the slash has at
            // least one character.
            if (endIndex > 0) {
                int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                        this.getResources().getDisplayMetrics());
                spannableString.setSpan(new AbsoluteSizeSpan(textSize), 0, endIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            pageIndexText.setText(spannableString);
        }
    }
}
