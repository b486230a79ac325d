package com.selsavex.zixun.widget.cases;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selsavex.zixun.model.cases.CaseLabelBean;
import com.selsavex.zixun.model.cases.CaseListCategoryLabelEntity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.quavavo.o2o.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of four filter tabs (style, house type, area, sort). Each tab's open state is kept as a
 * Boolean tag on its TextView, and its arrow view turns 180 degrees to show that state.
 */
@NBSInstrumented
public class DesignerListSelectBar extends LinearLayout implements View.OnClickListener {

	public DesignerListSelectBar(Context context) {
		this(context, null);
	}
	private Context mContext;
	private TextView mTvStyle;
	private TextView mTvHouseType;
	private TextView mTvArea;
	private TextView mTvSort;
	private View mImgStyle;
	private View mImgHouseType;
	private View mImgArea;
	private View mImgSort;
	List<CaseLabelBean> mStyleList = new ArrayList<CaseLabelBean>();
	List<CaseLabelBean> mHouseTypeList = new ArrayList<CaseLabelBean>();
	List<CaseLabelBean> mAreaList = new ArrayList<CaseLabelBean>();
	List<CaseLabelBean> mSoryList = new ArrayList<CaseLabelBean>();
	List<View> mAnimList = new ArrayList<View>();
	List<View> mAnimChangeList = new ArrayList<View>();
	private DesignerListLabelSelectView mDesignListLabelSelectView;

	public DesignerListSelectBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Returns true when any tab other than tagView is currently open (its Boolean tag is true);
	 * tagView's own state is ignored. Every view in mAnimList must already carry a Boolean tag, or
	 * the unboxing cast throws.
	 */
	private boolean getShowFinishBegin(View tagView) {
		int closeNum = 0;
		for (int i = 0; i < mAnimList.size(); i++) {
			View view = mAnimList.get(i);
			boolean tagIsOpen = (Boolean) view.getTag();
			if (view != tagView) {
				if (tagIsOpen) {
					closeNum ++;
				}
			}
		}

		if (closeNum >= 1) {
			return true;
		} else {
			return false;
		}
	}

	public DesignerListSelectBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initData();
		init();
	}
	private OnClickPositionListener mListener;

	/**
	 * Clears the four label lists before the first layout. It runs only from the constructor.
	 */
	private void initData() {
		mStyleList.clear();
		mHouseTypeList.clear();
		mAreaList.clear();
		mSoryList.clear();
	}


	/**
	 * The JSON array in the named asset is parsed into CaseLabelBean items.
	 */
	private ArrayList<CaseLabelBean> assembleDataList(String name) {
		ArrayList<CaseLabelBean> mSoryList = (ArrayList<CaseLabelBean>) JSON.parseArray(
				getJson(mContext, name), CaseLabelBean.class);
		return mSoryList;
	}

	/**
	 * Joins the lines without line breaks, which JSON does not need. On an IOException, it returns
	 * whatever was read so far, possibly an empty string.
	 */
	public String getJson(Context context, String fileName) {

		StringBuilder stringBuilder = new StringBuilder();
		try {
			AssetManager assetManager = context.getAssets();
			BufferedReader bf = new BufferedReader(new InputStreamReader(
					assetManager.open(fileName)));
			String line;
			while ((line = bf.readLine()) != null) {
				stringBuilder.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return stringBuilder.toString();
	}

	private void init() {
		View layoutView = LayoutInflater.from(mContext).inflate(R.layout.layout_designer_list_select, this);
		mTvStyle = (TextView) layoutView.findViewById(R.id.tv_style);
		// All four tabs start closed. getShowFinishBegin and beginAnim unbox these tags, so they
		// must be set before any click.
		mTvStyle.setTag(false);
		mTvHouseType = (TextView) layoutView.findViewById(R.id.tv_house_type);
		mTvHouseType.setTag(false);
		mTvArea = (TextView) layoutView.findViewById(R.id.tv_area);
		mTvArea.setTag(false);
		mTvSort = (TextView) layoutView.findViewById(R.id.tv_sort);
		mTvSort.setTag(false);

		mImgStyle = layoutView.findViewById(R.id.img_arrow_style);
		mImgHouseType = layoutView.findViewById(R.id.img_arrow_housetype);
		mImgArea = layoutView.findViewById(R.id.img_arrow_area);
		mImgSort = layoutView.findViewById(R.id.img_arrow_sort);

		// The order here (style, house type, area, sort) must match mAnimChangeList below and the
		// index values 0 to 3 used in onClick and setIndexValue.
		mAnimList.add(mTvStyle);
		mAnimList.add(mTvHouseType);
		mAnimList.add(mTvArea);
		mAnimList.add(mTvSort);

		mAnimChangeList.add(mImgStyle);
		mAnimChangeList.add(mImgHouseType);
		mAnimChangeList.add(mImgArea);
		mAnimChangeList.add(mImgSort);

		findViewById(R.id.linear_layout1).setOnClickListener(this);
		findViewById(R.id.linear_layout2).setOnClickListener(this);
		findViewById(R.id.linear_layout3).setOnClickListener(this);
		findViewById(R.id.linear_layout4).setOnClickListener(this);

		mTvStyle.setText("风格");
		mTvHouseType.setText("户型");
		mTvArea.setText("面积");
		mTvSort.setText("排序");
	}

	/**
	 *
	 *@param tagView		文案
	 *@param imgTagShow		动画view
	 */
	public void beginAnim(TextView tagView, final View imgTagShow) {
		// Flips this tab between open and closed. The tag is read before it is toggled, so on an
		// open tab the branch below closes it.
		boolean tagIsOpen = (Boolean) tagView.getTag();
		imgTagShow.clearAnimation();
		if (tagIsOpen) {
			tagView.setTextColor(mContext.getResources().getColor(R.color.color_282828));
			((ImageView)imgTagShow).setBackgroundResource(R.drawable.icon_arrow_down_black);
			animClose(imgTagShow);
			if (mDesignListLabelSelectView != null) {
				mDesignListLabelSelectView.setVisible(false);
			}
		} else {
			tagView.setTextColor(mContext.getResources().getColor(R.color.color_ee2d1b));
			((ImageView)imgTagShow).setBackgroundResource(R.drawable.icon_arrow_down_red);
			animOpen(imgTagShow);
			if (mDesignListLabelSelectView != null) {
				mDesignListLabelSelectView.setVisible(true);
			}
		}
		tagView.setTag(!tagIsOpen);
	}

	public void setDesignListLabelSelectView(DesignerListLabelSelectView DesignerListLabelSelectView) {
		this.mDesignListLabelSelectView = DesignerListLabelSelectView;
	}


	//关闭已打开的标签时的动画，带监听
	private void animInitClose(View aniView, final Animator.AnimatorListener listener) {
		// Same rotation as animClose (180 to 0 over 500 ms), but with a listener. initAnim uses
		// that listener to chain the next tab's opening.
		ObjectAnimator animator = ObjectAnimator.ofFloat(aniView, "rotation", new float[]{180f, 0f});
		animator.addListener(listener);
		animator.setDuration(500);
		animator.start();
	}

	//关闭时开始启动动画
	private void animClose(View aniView) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(aniView, "rotation", new float[]{180f, 0f});
		animator.setDuration(500);
		animator.start();
	}

	//打开时开始启动动画
	private void animOpen(final View aniView) {
		// Opens in 200 ms, faster than the 500 ms close. When it ends, the red arrow is set again.
		ObjectAnimator animator = ObjectAnimator.ofFloat(aniView, "rotation", new float[]{0f, 180f});
		animator.setDuration(200);
		animator.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				((ImageView)aniView).setBackgroundResource(R.drawable.icon_arrow_down_red);
				super.onAnimationEnd(animation);
			}

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
			}

		});
		animator.start();
	}

	/**
	 * Closes every open tab one by one. When a tab's close animation ends, it runs beginAnim on
	 * the clicked view, so the new tab opens only after the old arrow has turned back. Passing
	 * null for either argument closes the tabs without opening one.
	 */
	public void initAnim(final TextView view, final View tagAnimView) {
		for (int i = 0; i < mAnimList.size(); i++) {
			final TextView tabView = (TextView) mAnimList.get(i);
			// The two lists are matched by index, so mAnimList and mAnimChangeList must be filled
			// in the same order.
			final View tagView = mAnimChangeList.get(i);
			final boolean isOpen = (Boolean)tabView.getTag();
			if (isOpen) {
				if (mDesignListLabelSelectView != null) {
					if (mDesignListLabelSelectView != null) {
						mDesignListLabelSelectView.setIsClose(false);
					}
					mDesignListLabelSelectView.setVisible(false);
					mDesignListLabelSelectView.setUserLaseHeight();
				}
				animInitClose(tagView, new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						tabView.setTextColor(mContext.getResources().getColor(R.color.color_282828));
						((ImageView)tagView).setBackgroundResource(R.drawable.icon_arrow_down_black);
						if (view != null && tagAnimView != null) {
							beginAnim(view, tagAnimView);
						}
					}

					@Override
					public void onAnimationStart(Animator animation) {
						super.onAnimationStart(animation);
					}
				});
				// The tag is flipped at once, not when the animation ends, so a second click
				// during the 500 ms close already sees this tab as closed.
				tabView.setTag(!isOpen);
			}
		}
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// The listener fires on every click, before any id is matched, so it also fires for a
		// click that closes a tab.
		if (mListener != null) {
			mListener.onTopBar();
		}
		switch (v.getId()) {
		case R.id.linear_layout1:
			if (mDesignListLabelSelectView != null) {
				mDesignListLabelSelectView.setData(0, mStyleList);
				mDesignListLabelSelectView.setIsClose(true);
			}
			// If another tab is open, close it first and let its animation callback open this one.
			// Returning here skips the direct beginAnim below, which would otherwise toggle this
			// tab twice.
			if (getShowFinishBegin(mTvStyle)){
				initAnim(mTvStyle, mImgStyle);
				NBSActionInstrumentation.onClickEventExit();
				return;
			}
			beginAnim(mTvStyle, mImgStyle);
			break;
		case R.id.linear_layout2:
			if (mDesignListLabelSelectView != null) {
				mDesignListLabelSelectView.setData(1, mHouseTypeList);
				mDesignListLabelSelectView.setIsClose(true);
			}
			if (getShowFinishBegin(mTvHouseType)){
				initAnim(mTvHouseType, mImgHouseType);
				NBSActionInstrumentation.onClickEventExit();
				return;
			}
			beginAnim(mTvHouseType, mImgHouseType);
			break;
		case R.id.linear_layout3:
			if (mDesignListLabelSelectView != null) {
				mDesignListLabelSelectView.setData(2, mAreaList);
				mDesignListLabelSelectView.setIsClose(true);
			}
			if (getShowFinishBegin(mTvArea)){
				initAnim(mTvArea, mImgArea);
				NBSActionInstrumentation.onClickEventExit();
				return;
			}
			beginAnim(mTvArea, mImgArea);
			break;
		case R.id.linear_layout4:
			if (mDesignListLabelSelectView != null) {
				mDesignListLabelSelectView.setData(3, mSoryList);
				mDesignListLabelSelectView.setIsClose(true);
			}
			if (getShowFinishBegin(mTvSort)){
				initAnim(mTvSort, mImgSort);
				NBSActionInstrumentation.onClickEventExit();
				return;
			}
			beginAnim(mTvSort, mImgSort);
			break;
		default:
			break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	/**
	 * Marks the tab at index as closed and shows the chosen label. For tabs 0 to 2, the label "全部"
	 * puts back the default tab title. Tab 3 always shows the text it is given. Any index outside
	 * 0 to 3 is ignored. text must not be null.
	 */
	public void setIndexValue(int index, String text) {
		switch (index) {
		case 0:
			mTvStyle.setTag(false);
			animClose(mImgStyle);
			if (text.equals("全部")) {
				mTvStyle.setText("风格");
			} else {
				mTvStyle.setText(text);
			}
			break;
		case 1:
			mTvHouseType.setTag(false);
			animClose(mImgHouseType);
			if (text.equals("全部")) {
				mTvHouseType.setText("户型");
			} else {
				mTvHouseType.setText(text);
			}
			break;
		case 2:
			mTvArea.setTag(false);
			animClose(mImgArea);
			if (text.equals("全部")) {
				mTvArea.setText("面积");
			} else {
				mTvArea.setText(text);
			}
			break;
		case 3:
			mTvSort.setTag(false);
			animClose(mImgSort);
			mTvSort.setText(text);
			break;
		default:
			break;
		}
	}

	public interface OnClickPositionListener {
		public void onTopBar();
	}

	public void setOnClickPositionListener(
			OnClickPositionListener OnClickPositionListener) {
		this.mListener = OnClickPositionListener;
	}

	private List<CaseListCategoryLabelEntity> mLabelCategoryList;
	public void setLabelData(List<CaseListCategoryLabelEntity> mLabelCategoryList) {
		this.mLabelCategoryList = mLabelCategoryList;
		dealLabelData();
	}

	/**
	 * Adds to the existing lists without clearing them, so calling setLabelData again adds the
	 * labels a second time. Categories with other names are skipped. The sort options come from an
	 * asset file, not from the passed data.
	 */
	private void dealLabelData() {

		if (mLabelCategoryList == null || mLabelCategoryList.isEmpty()) {
			return;
		}
		for (CaseListCategoryLabelEntity entity : mLabelCategoryList) {
			String categoryName = entity.getCategoryName();
			switch (categoryName) {
				case "风格":
					mStyleList.addAll(entity.getLabelList());
					break;
				case "户型":
					mHouseTypeList.addAll(entity.getLabelList());
					break;
				case "面积":
					mAreaList.addAll(entity.getLabelList());
					break;
				default:
					break;

			}
		}
		//排序选项从本地json文件读取
		mSoryList.addAll(assembleDataList("designer_list_label_sort.json"));

	}


}
