package com.quavavo.o2o.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.quavavo.o2o.R;
import com.quavavo.o2o.ViewPoster;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.index.FragActivity;
import com.quavavo.o2o.index.HomePageFragment;
import com.quavavo.o2o.model.IndexModel;
import com.quavavo.o2o.model.IndexModelItem;
import com.quavavo.o2o.ui.shop.ShopListActivity;

public class HomePageLinearLayout extends LinearLayout {

	/**
	 * Shared by every instance and loaded once; later changes to the cache are not re-read while
	 * it is non-null.
	 */
	public static IndexModel indexModel = null;

	private Context context;
    private DataManager dataManager;

    private HomePageFragment fragment;

    private ImageView iconView;
    private TextView titleView;
    private TextView lineView;
    private TextView firstCountView;
    private TextView secondCountView;
    private TextView thirdCountView;
    private LinearLayout layout1;
    private LinearLayout layout2;
    private ObjectAnimator layout1Animator;
    private ObjectAnimator layout2Animator;
    ViewPoster poster;

    /** 指定缩放程度。1.0表示无缩放，0.92则缩放到原始大小的92%。 */
    float normalScale = 1f;
    /**
     * Pressed size as a fraction of normal: 0.95 shrinks the view to 95%.
     */
    float pressedScale = 0.95f;
    
    View.OnTouchListener touchListener = new PressTouchListener(this);

    public HomePageLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HomePageLinearLayout(Context context) {
        super(context);
        this.context = context;
    }
    
    /**
     * 按数字类型获取标题名称
     */
    private String getCategoryTitle(int channelId) {
    	// An unknown channel id, including the 0 used for absent entries, falls back to the
    	// generic title.
    	String title = "场团购";
		switch (channelId) {
		case 1:
			title = "场建材团购";
			break;
		case 2:
			title = "场家居团购";
			break;
		case 5:
			title = "场装修团购";
			break;
		}
    	return title;
    }

    /**
     * android小于11 控件没有setAlpha方法
     */
    final void playFadeAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        // layout1 fades in first and layout2 after it; each animator runs for 2000 ms.
        animatorSet.play(layout1Animator).before(layout2Animator);
        animatorSet.setDuration(2000);
        animatorSet.start();
    }

    /**
     * View初始化，提取数据绑定。
     */
    @SuppressLint("NewApi")
	private void bindViews(LinearLayout viewGroup) {
        iconView = (ImageView) viewGroup.findViewById(R.id.home_img);
        titleView = (TextView) viewGroup.findViewById(R.id.home_title);
        lineView = (TextView) viewGroup.findViewById(R.id.home_line);
        firstCountView = (TextView) viewGroup.findViewById(R.id.home_tv1);
        secondCountView = (TextView) viewGroup.findViewById(R.id.home_tv2);
        thirdCountView = (TextView) viewGroup.findViewById(R.id.home_tv3);
        layout1 = (LinearLayout) viewGroup.findViewById(R.id.home_layout_1);
        layout2 = (LinearLayout) viewGroup.findViewById(R.id.home_layout_2);
        // On API 11 and above alpha is set directly; older versions fake it with the compatibility
        // animators.
        if (Build.VERSION.SDK_INT >= 11) {
            layout1.setAlpha(0f);
            layout2.setAlpha(0f);
        } else {
            layout1Animator = ObjectAnimator.ofFloat(layout1, "alpha", 1f, 0f);
            layout2Animator = ObjectAnimator.ofFloat(layout2, "alpha", 1f, 0f);
            layout1Animator.start();
            layout2Animator.start();
        }

        // 为了版本兼容，使用nineoldandroids兼容类。
        layout1Animator = ObjectAnimator.ofFloat(layout1, "alpha", 0f, 1f);
        layout2Animator = ObjectAnimator.ofFloat(layout2, "alpha", 0f, 1f);
        // poster must be set before bindViews runs, which initialize does; the fade starts 500 ms
        // later.
        poster.postDelayed(new Runnable() {
            @Override
            public void run() {
                playFadeAnimation();
            }
        }, 500);

        // 判断是否已有缓存
        if (null == HomePageLinearLayout.indexModel) {
            HomePageLinearLayout.indexModel = loadIndexModel();
        }

        // The tag holds the type code ("1" to "5"); a null tag throws in the string switch.
        setType((String) getTag());

        setOnTouchListener(touchListener);
    }

    /**
     * Safe to call before bindViews only when dataManager has already been set, since loading
     * reads the cache through it.
     */
    public void ensureIndexModel() {
        if (null == HomePageLinearLayout.indexModel) {
            indexModel =  loadIndexModel();
        }
    }

    private void handleClick(int viewId) {
		switch (viewId) {
		case R.id.material:
            // 开启建材商列表页
            dataManager.openActivity(fragment.getActivity(), ShopListActivity.class.getName(), "10");
			break;
		case R.id.brand_sale:
            // 切换到特卖页
            FragActivity mainActivity = (FragActivity) fragment.getActivity();
            mainActivity.showBrandSale();
			break;
		case R.id.home:
            // 开启商家列表页
            dataManager.openActivity(fragment.getActivity(), ShopListActivity.class.getName(), "15");
			break;
		}
    }

    /**
     * 初始化。
     * @param fragment 宿主Fragment
     * @param dataManager 数据管理器
     * @param poster 异步post工具
     * @param viewGroup View
     */
    public void initialize(HomePageFragment fragment, DataManager dataManager, ViewPoster poster, LinearLayout viewGroup) {
        // 宿主Fragment
        this.fragment = fragment;
        // 数据管理器
        this.dataManager = dataManager;
        // 异步工具
        this.poster = poster;

        bindViews(viewGroup);
    }

    /**
     * 根据类型更新Channel内的显示内容。
     * @param type 类型编码
     */
    public void setType(String type) {
        updateByType(type);
    }

    /**
     * 按类型更新项目中数据。
     * @param type 类型
     */
    private void updateByType(String type) {
        // Every branch first clears the counts with zeros, so a missing model hides the count row
        // rather than leaving old text.
        switch (type) {
            // 家居商
            case "1":
                setCounts(0, 0, 0, null, null, null);
                if (null != indexModel) {
                    setCounts(indexModel.getJiaJuShopCounts(), indexModel.getJiaJuPromotionCounts(), 0, "个家居供应商", "套促销方案", null);
                }

                iconView.setImageResource(R.drawable.home_homemall);
                titleView.setText(context.getResources().getString(R.string.home_shop));
                break;
            // 建材商
            case "2":
                setCounts(0, 0, 0, null, null, null);
                if (null != indexModel) {
                    setCounts(indexModel.getJianCaiShopCounts(), indexModel.getJianCaiPromotionCounts(), 0, "个建材供应商", "套促销方案", null);
                }

                iconView.setImageResource(R.drawable.home_material);
                titleView.setText(context.getResources().getString(R.string.material_shop));
                break;
            // 装修公司
            case "5":
                setCounts(0, 0, 0, null, null, null);
                if (null != indexModel) {
                    setCounts(indexModel.getCompany_count(), indexModel.getDesigner_count(), indexModel.getCase_count(), "家装修公司", "个设计师", "套装修案例");
                }

                iconView.setImageResource(R.drawable.home_decoration);
                titleView.setText(context.getResources().getString(R.string.decoration));
                break;
            // 特卖商品
            case "3":
                setCounts(0, 0, 0, null, null, null);
                if (null != indexModel) {
                    setCounts(indexModel.getShopItemCounts(), 0, 0, "个特卖品牌", null, null);
                }
                iconView.setImageResource(R.drawable.brand_sale);
                titleView.setText(context.getResources().getString(R.string.sales));
                break;
            // 客户
            case "4":
                setCounts(0, 0, 0, null, null, null);
                // With several items on the same channel, only the last one's count is kept.
                if (null != indexModel && null != indexModel.getItem()) {
                	// 判定是否有有效数据，如果有就添加
                	if (null != indexModel.getItem() && indexModel.getItem().size() > 0) {
                		int countJianCai = 0;
                		int categoryJianCai = 0;
                		int countJiaJu = 0;
                		int categoryJiaJu = 0;
                		int countZhuangXiu = 0;
                		int categoryZhuangXiu = 0;
                		for (int i = 0; i < indexModel.getItem().size(); i++) {
                            switch (indexModel.getItem().get(i).getChannel_id()) {
                                case 1:
                                	countJianCai = indexModel.getItem().get(i).getActions_count();
                                	categoryJianCai = 1;
                                    break;
                                case 2:
                                	countJiaJu = indexModel.getItem().get(i).getActions_count();
                                	categoryJiaJu = 2;
                                    break;
                                case 5:
                                	countZhuangXiu = indexModel.getItem().get(i).getActions_count();
                                	categoryZhuangXiu = 5;
                                    break;
                            }
                        }
                        // A channel with no item keeps count 0 and is hidden by setCounts.
                        setCounts(countJianCai, countJiaJu, countZhuangXiu, getCategoryTitle(categoryJianCai), getCategoryTitle(categoryJiaJu), getCategoryTitle(categoryZhuangXiu));
                	}
                }
                iconView.setImageResource(R.drawable.home_customer);
                titleView.setText(context.getResources().getString(R.string.customer));
                break;
        }

        setLineWidth();
    }

    /**
     * 从缓存中加载首页统计数信息。
     */
    private IndexModel loadIndexModel() {
        IndexModel model = null;

        try {
            // A missing cache entry returns null, so callers must handle a null model.
            String data = dataManager.getCache("INDEX_COUNT");

            if (null != data) {
                JSONObject result = JSONObject.parseObject(data);

                if (null != result && null != result.getString("shop_result")) {
                    model = JSON.parseObject(result.getString("shop_result"), IndexModel.class);
                }

                // Guarantees a model to merge decoration counts into even when shop_result is
                // absent or empty.
                if (null == model) {
                    model = new IndexModel();
                }

                if (null != result && null != result.getString("decorate_result")) {
                    IndexModel decorationModel = JSON.parseObject(result.getString("decorate_result"), IndexModel.class);

                    if (null != decorationModel) {
                        model.setCompany_count(decorationModel.getCompany_count());
                        model.setDesigner_count(decorationModel.getDesigner_count());
                        model.setCase_count(decorationModel.getCase_count());
                    }
                }

                // 给客户类型中的数量进行更新
                if (null != result && null != result.getString("activity_result") && !result.getString("activity_result").equals("null") && !result.getString("activity_result").equals("false")) {
                    model.setItem(JSON.parseArray(result.getString("activity_result"), IndexModelItem.class));
                } else {
                	model.setItem(null);
                }
            }
        } catch (Exception ex) {}

        return model;
    }

    /**
     * 创建按下时的缩小动画。
     */
    final AnimationSet createPressAnimation() {
        AnimationSet set = new AnimationSet(true);
        // Fill-after keeps the view shrunk until the release animation restores it.
        set.setFillAfter(true);
        set.setDuration(150);

        Animation animation = new ScaleAnimation(normalScale, pressedScale,
                normalScale, pressedScale, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

        set.addAnimation(animation);
        return set;
    }

    /**
     * 创建松开时的还原动画。
     */
    public AnimationSet createReleaseAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.setFillAfter(true);
        set.setDuration(150);

        // The exact reverse of the press animation, scaling about the centre back to 1.0.
        Animation animation = new ScaleAnimation(pressedScale, normalScale,
                pressedScale, normalScale, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

        set.addAnimation(animation);
        return set;
    }

    /**
     * 根据标题的字数多少，设定下划线的宽度。
     */
    public void setLineWidth() {
    	int textSize = 20;
    	if (titleView.getText() != null) {
    		// Text size in pixels times character count: a 30 px font with 4 characters gives a
    		// 120 px line.
    		textSize = (int)titleView.getPaint().getTextSize() * titleView.getText().length();
    	}
        LayoutParams params = (LinearLayout.LayoutParams)lineView.getLayoutParams();
        params.width = textSize;
        lineView.setLayoutParams(params);
    }

    /**
    * 更新文字
    */
    public void setCounts(int countFirst, int countSecond, int countThird, String typeFirst, String typeSecond, String typeThird) {

        // All three zero hides the whole row; otherwise each entry also needs a non-empty label to
        // show.
        if (0 == countFirst && 0 == countSecond && 0 == countThird) {
            layout2.setVisibility(GONE);
        } else {
            if (View.GONE == layout2.getVisibility()) {
                layout2.setVisibility(VISIBLE);
            }
			if (countFirst != 0 && typeFirst != null && !typeFirst.equals("")) {
				firstCountView.setText(countFirst + typeFirst);
				firstCountView.setVisibility(VISIBLE);
			} else {
				firstCountView.setVisibility(GONE);
			}
			if (countSecond != 0 && typeSecond != null && !typeSecond.equals("")) {
				secondCountView.setText(countSecond + typeSecond);
				secondCountView.setVisibility(VISIBLE);
			} else {
				secondCountView.setVisibility(GONE);
			}
			if (countThird != 0 && typeThird != null && !typeThird.equals("")) {
				thirdCountView.setText(countThird + typeThird);
				thirdCountView.setVisibility(VISIBLE);
			} else {
				thirdCountView.setVisibility(GONE);
			}
        }
    }
}
