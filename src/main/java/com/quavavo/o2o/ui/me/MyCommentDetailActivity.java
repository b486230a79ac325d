package com.quavavo.o2o.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.ImageDetailAdapter;
import com.quavavo.o2o.common.ActivityHost;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.common.util.PriceFormatter;
import com.quavavo.o2o.listview.NoScrollListenerGridView;
import com.quavavo.o2o.model.ItemPicture;
import com.quavavo.o2o.model.OrderDetail;
import com.quavavo.o2o.model.Rate;
import com.quavavo.o2o.model.tuangou.CommentImageBean;

import java.util.ArrayList;

public class MyCommentDetailActivity extends HeadActivity implements ActivityHost {

	public static final String TAG = "MyCommentDetailActivity";

	private RatingBar ratingBar;
	private NoScrollListenerGridView imageGridView;
	private ImageDetailAdapter imageAdapter;
	private TextView phoneNumText, orderNumText, markText, timeText, contentText;
	private OrderDetail orderDetail;
	private Rate rate;
	private ArrayList<CommentImageBean> imageBeans;

	/**
	 * Appends one bean holding only the image path, and returns the same shared list.
	 */
	private ArrayList<CommentImageBean> addImage(String imagePath) {
		CommentImageBean imageBean = new CommentImageBean();
		imageBean.setImgPath(imagePath);
		imageBeans.add(imageBean);
		return imageBeans;
	}

	private void initData() {
		imageBeans = new ArrayList<CommentImageBean>();
		Bundle bundle = getIntent().getExtras();
		orderDetail = (OrderDetail) bundle.getSerializable("orderDetail");
		rate = (Rate) bundle.getSerializable("rate");
		// getImageForAppList must not return null; it is iterated directly here.
		ArrayList<ItemPicture> pictures = rate.getImageForAppList();
		for (int i = 0; i < pictures.size(); i++) {
			imageBeans = addImage(pictures.get(i).getImgPath());
		}
	}

	private void initViews() {
		ratingBar = (RatingBar) findViewById(R.id.ratingbarShow);
		imageGridView = (NoScrollListenerGridView) findViewById(R.id.ivGirdView);
		phoneNumText = (TextView) findViewById(R.id.tvPhoneNum);
		orderNumText = (TextView) findViewById(R.id.tvOrderNum);
		markText = (TextView) findViewById(R.id.tvCommentMark);
		timeText = (TextView) findViewById(R.id.tvCommentTime);
		contentText = (TextView) findViewById(R.id.tvCommentContent);

		titleComplete.setVisibility(View.GONE);
		titleBar.setText(R.string.my_comment_detail);

		// The adapter receives both the raw picture list and the beans built from it in initData.
		imageAdapter = new ImageDetailAdapter(getContext(), dataManager, rate.getImageForAppList(), imageBeans);
		imageAdapter.setGridSize(imageGridView, R.dimen.height_60, R.dimen.height_60, 4);
		imageGridView.setNumColumns(4);
		imageGridView.setAdapter(imageAdapter);

		fillViews();

		titleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void fillViews() {
		phoneNumText.setText(dataManager.readTempData("login_name"));
		// getTotalAmount must be a parseable number, or parseFloat throws while the screen is
		// being built. Printing the float drops formatting, so "12" shows as "12.0".
		orderNumText.setText("订单金额: " + Float.parseFloat(orderDetail.getTotalAmount()) + "元");
		markText.setText(PriceFormatter.format("" + rate.getAvgRating()));
		timeText.setText(rate.getLastModifyTime());
		// The fraction is truncated before setting the bar, so an average of 4.67 shows as 4 stars
		// while the text shows the exact value.
		ratingBar.setRating((int) Float.parseFloat(rate.getAvgRating()));
		contentText.setText(rate.getContent());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData must come before initViews, because the adapter and fillViews read rate and
		// imageBeans.
		setContentView(R.layout.shop_comment);
		initBar();
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.info(TAG, "onDestroy");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.info(TAG, "onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.info(TAG, "onResume");
	}

	@Override
	protected void onStart() {
		super.onStart();
		Logger.info(TAG, "onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Logger.info(TAG, "onStop");
	}
}
