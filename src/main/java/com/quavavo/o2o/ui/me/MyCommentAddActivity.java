package com.quavavo.o2o.ui.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.ImageGridAdapter;
import com.quavavo.o2o.album.LoadActivity;
import com.quavavo.o2o.album.SelectImageActivity;
import com.quavavo.o2o.callback.ApiCallback;
import com.quavavo.o2o.callback.ConfirmCallback;
import com.quavavo.o2o.common.ActivityHost;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.common.util.BitmapUtil;
import com.quavavo.o2o.dialog.DialogUtils;
import com.quavavo.o2o.network.api.RequestSender;
import com.quavavo.o2o.listview.NoScrollListenerGridView;
import com.quavavo.o2o.model.Commodity;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.model.FileImage;
import com.quavavo.o2o.model.ImageItem;
import com.quavavo.o2o.model.OrderDetail;
import com.quavavo.o2o.widget.CustomRatingBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价界面
 */
public class MyCommentAddActivity extends HeadActivity implements ActivityHost {

	public static final String TAG = "MyCommentAddActivity";
	private CustomRatingBar descriptionRatingBar, serviceRatingBar, speedRatingBar;
	private NoScrollListenerGridView imageGridView;
	private EditText commentEditText;
	private ArrayList<ImageItem> imageItems;
	private ImageGridAdapter imageAdapter;
	private Commodity commodity;
	private OrderDetail orderDetail;
	private ArrayList<FileImage> uploadedFiles;
	private String flowReviewId;

	/**
	 * Each rating becomes one {question_id, rating} object in input order. A JSONException stops
	 * the loop and returns the entries built so far.
	 */
	private JSONArray buildRatingsJson(Float[] ratings) {
		JSONArray jsonArray = new JSONArray();
		int length = ratings.length;
		try {
			for (int i = 0; i < length; i++) {
				// 最后一项评分对应问题 6
				int questionIndex = i;
				// With three ratings the last one gets index 5, so the ratings go out as
				// question_id 1, 2 and 6, not 1, 2 and 3.
				if (i == (length - 1))
					questionIndex = 5;
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("question_id", questionIndex + 1);
				jsonObject.put("rating", ratings[i]);
				jsonArray.put(jsonObject);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonArray;
	}

	/**
	 * Builds the review payload from the three bars, the order extras and the uploaded images,
	 * then posts it. Any exception while building is only printed and nothing is sent.
	 */
	private void submitComment(final ArrayList<FileImage> files) {
		try {
			JSONObject jsonObject = new JSONObject();
			Float[] ratings = new Float[] { descriptionRatingBar.getRating(), serviceRatingBar.getRating(), speedRatingBar.getRating() };
			jsonObject.put("user_id", dataManager.readTempData("id"));
			jsonObject.put("user_name", dataManager.readTempData("login_name"));
			jsonObject.put("order_id", commodity.getNewOrderId());
			jsonObject.put("group_id", orderDetail.getOrderId());
			jsonObject.put("item_id", commodity.getItemId());
			jsonObject.put("item_name", commodity.getItemName());
			jsonObject.put("item_price", commodity.getItemPrice());
			jsonObject.put("shop_id", orderDetail.getShopId());
			jsonObject.put("shop_name", orderDetail.getShopName());
			// This is the plain mean of the three bars. For example, 5, 4 and 3 give 4.0; 5, 5 and
			// 4 give 4.6666665.
			jsonObject.put("avg_rating", (descriptionRatingBar.getRating() + serviceRatingBar.getRating() + speedRatingBar.getRating()) / 3.0f);

			if (orderDetail.getAttribute() != 0) {
				if (orderDetail.getAttribute() == 2) {
					jsonObject.put("orderType", 1);
				} else if (orderDetail.getAttribute() == 3 || orderDetail.getAttribute() == 4) {
					jsonObject.put("orderType", 2);
				}
			}

			jsonObject.put("sourceType", "android");
			// This put always runs after the attribute-based branch above and overwrites its
			// orderType, so the value sent is always orderDetail.getOrderType().
			jsonObject.put("orderType", orderDetail.getOrderType());

			jsonObject.put("content", commentEditText.getText().toString());
			jsonObject.put("ratings", buildRatingsJson(ratings));
			// The images key is left out for a null or empty list, so a comment without photos
			// carries no images array.
			if (files != null && files.size() > 0) {
				jsonObject.put("images", buildImagesJson(files));
			}

			// flowReviewId is sent only when it holds a real value. Absent, empty, the text "null"
			// and "0" all leave the key out.
			if (flowReviewId != null && !"".equals(flowReviewId) && !"null".equals(flowReviewId) && !"0".equals(flowReviewId)) {
				jsonObject.put("flowReviewId", flowReviewId);
			}

			RequestSender.postEncrypted(getContext(), dataManager, "item/review/do", jsonObject.toString(), new ApiCallback() {

				@Override
				public void onNetworkError(VolleyError error) {
					super.onNetworkError(error);
				}

				@Override
				public void onErrorCode(ErrorCode statusCode) {
					super.onErrorCode(statusCode);
					dataManager.showToast(statusCode.getErrorDesc(), false);
				}

				@Override
				public void onSuccess(JSONObject response) {
					super.onSuccess(response);
					try {
						JSONObject jsonObject2 = response.getJSONObject("msg_encrypted");
						// Success is read from msg_encrypted.statusCode being the string "200".
						// Any other code shows the server's msg and keeps the screen open.
						if (jsonObject2.getString("statusCode").equals("200")) {
							dataManager.showToast(getContext().getString(R.string.commont_order_success), false);
							Bundle b = new Bundle();
							b.putSerializable("orderDetail", orderDetail);
							float rating = (descriptionRatingBar.getRating() + serviceRatingBar.getRating() + speedRatingBar.getRating()) / 3.0f;
							b.putString("avg_rating", rating + "");
							b.putString("content", commentEditText.getText().toString());
							b.putSerializable("files", files);
							getContext().finish();
						} else {
							String msg = jsonObject2.getString("msg");
							dataManager.showToast(msg, false);
						}

					} catch (JSONException e) {
						e.printStackTrace();
						dataManager.showToast(e.getMessage(), false);
					}
				}
			}, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private JSONArray buildImagesJson(ArrayList<FileImage> files) {
		int length = files.size();
		JSONArray jsonArray = new JSONArray();
		try {
			for (int i = 0; i < length; i++) {
				JSONObject jsonObject = new JSONObject();
				// The field names and getters do not line up: imgTitle takes the size, shaName
				// takes the original name, and imgPath takes the URL.
				jsonObject.put("imgTitle", files.get(i).getSize());
				jsonObject.put("shaName", files.get(i).getOriginName());
				jsonObject.put("imgPath", files.get(i).getFileUrl());
				jsonArray.put(jsonObject);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonArray;
	}

	private void initData() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		commodity = (Commodity) bundle.getSerializable("commodity");
		orderDetail = (OrderDetail) bundle.getSerializable("orderDetail");
		flowReviewId = intent.getStringExtra("flowReviewId");
		imageItems = new ArrayList<ImageItem>();
		ImageItem addItem = new ImageItem();
		// The item with id 1 and an empty path is the "add photo" cell. Code elsewhere skips it
		// when uploading and keeps it as the last entry.
		addItem.id = 1;
		addItem.imagePath = "";
		imageItems.add(addItem);
	}

	private void initViews() {
		descriptionRatingBar = (CustomRatingBar) findViewById(R.id.description_ratingbar);
		serviceRatingBar = (CustomRatingBar) findViewById(R.id.service_ratingbar);
		speedRatingBar = (CustomRatingBar) findViewById(R.id.speed_ratingbar);
		imageGridView = (NoScrollListenerGridView) findViewById(R.id.grid_view);
		commentEditText = (EditText) findViewById(R.id.comment_message);

		titleComplete.setVisibility(View.VISIBLE);
		titleComplete.setText(R.string.submit);
		titleBar.setText(R.string.my_comment_add);

		imageAdapter = new ImageGridAdapter(getContext(), dataManager, imageItems);
		imageAdapter.setupGrid(imageGridView, R.dimen.height_60, R.dimen.height_60, 4);
		imageGridView.setNumColumns(4);
		imageGridView.setAdapter(imageAdapter);

		titleBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		titleComplete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// All three bars must be at least 1 before anything is uploaded or submitted.
				if (descriptionRatingBar.getRating() < 1 || serviceRatingBar.getRating() < 1 || speedRatingBar.getRating() < 1) {
					dataManager.showToast("您还没有评分", false);
				} else {
					// This check is true only if the list is empty. Once initData has run, the
					// list normally holds at least the add cell; if no photo is chosen, the
					// comment is submitted without images after the loop below.
					if (imageItems.size() <= 0) {
						submitComment(null);
					} else {
						HashMap<String, File> files = new HashMap<String, File>();
						for (int i = 0; i < imageItems.size(); i++) {
							if (imageItems.get(i).id != 1) {
								Bitmap bitmap = BitmapUtil.decodeFile(new File(imageItems.get(i).imagePath), getContext().getResources().getDimensionPixelSize(R.dimen.height_80));
								// The file name comes from the current millisecond. Two images
								// saved in the same millisecond would get the same name.
								File file = new File(dataManager.getmImageDir(), System.currentTimeMillis() + ".jpg");
								dataManager.saveLocalBitmap(bitmap, file);
								// The part name uses the list index, so keys can skip numbers
								// where the add cell sat.
								files.put("file[" + i + "]", file);
							}
						}

						if (files.isEmpty()) {
							submitComment(null);
							return;
						}

						RequestSender.uploadFiles(getContext(), files, dataManager, "sys/upload", "1.jpg", new ApiCallback() {
							@Override
							public void onResult(String response) {
								super.onResult(response);
								try {
									JSONObject jObject = new JSONObject(response);
									String result = jObject.getString("result");
									if (result != null && !result.equals("null")) {
										// The upload result is parsed into FileImage objects. The
										// comment is submitted only after handler message 1
										// arrives, which calls handleUploadMessage.
										uploadedFiles = (ArrayList<FileImage>) JSON.parseArray(result, FileImage.class);
										mHandler.sendEmptyMessage(1);
									}
								} catch (JSONException e) {
									dataManager.showToast(MyCommentAddActivity.class.getName(), "图片上传失败", false);
								}
							}

							@Override
							public void onFail(String errorMsg) {
								super.onFail(errorMsg);
								dataManager.showToast(MyCommentAddActivity.class.getName(), "此图片已经上传过了，请重新上传", false);
							}
						}, true);
					}

				}
			}
		});

		imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				DialogUtils.showChoiceDialog(getContext(), R.string.select_photo, R.string.camera_photo, new ConfirmCallback() {
					@Override
					public void onFirstOption(String msg) {
						super.onFirstOption(msg);
						Bundle b = new Bundle();
						// The picker gets a limit of 6 images and the current list, so it can
						// start from what is already chosen.
						b.putInt("size", 6);
						b.putSerializable("newImage", imageItems);
						dataManager.openActivity(getContext(), SelectImageActivity.class.getName(), "1", b);
					}

					@Override
					public void onSecondOption(String msg) {
						super.onSecondOption(msg);
						dataManager.openActivity(getContext(), LoadActivity.class.getName());
					}
				});
			}
		});

		imageGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

				// If only the add cell is present, there is nothing to delete.
				if (imageItems.size() == 1 && "".equals(imageItems.get(0).imagePath)) {
					return false;
				} else {
					if (imageItems.size() == 0) {
						ImageItem item = new ImageItem();
						item.id = 1;
						item.imagePath = "";
						imageItems.add(item);
					} else {
						// Removing an item by index shifts the later ones, so the loop below can
						// skip the entry right after a removed blank. After that, a single add
						// cell is appended to the end.
						imageItems.remove(position);
						if (imageItems.size() < 6) {
							for (int i = 0; i < imageItems.size(); i++) {
								if ("".equals(imageItems.get(i).imagePath)) {
									imageItems.remove(i);
								}
							}
							ImageItem item = new ImageItem();
							item.id = 1;
							item.imagePath = "";
							imageItems.add(item);
						}
						imageAdapter.setImageItems(imageItems);
					}
				}
				return false;
			}
		});
	}

	@Override
	protected void refreshImages(Intent data) {
		super.refreshImages(data);
		imageItems = (ArrayList<ImageItem>) data.getExtras().get("imageLists");
		// The list is capped at 6 entries. When the picker returns more, the last entry is
		// dropped, which leaves no add cell.
		if (imageItems.size() > 6) {
			imageItems.remove(imageItems.size() - 1);
		} else {
			if (imageItems.get(imageItems.size() - 1).id != 1) {
				ImageItem item = new ImageItem();
				item.id = 1;
				item.imagePath = "";
				imageItems.add(item);
			}
		}
		imageAdapter.setImageItems(imageItems);
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		// This is reached only after a successful upload, and it submits using the files the
		// server returned.
		submitComment(uploadedFiles);
	}

	@Override
	protected void addCapturedImage(Intent data) {
		super.addCapturedImage(data);
		ImageItem imageItem = (ImageItem) data.getExtras().get("image");
		imageItems.add(imageItem);
		// Items are sorted by id in descending order, so the add cell (id 1) ends up last as long
		// as the other ids are above 1. The comparator never returns 0.
		Collections.sort(imageItems, new Comparator<ImageItem>() {
			@Override
			public int compare(ImageItem lhs, ImageItem rhs) {
				if (lhs.id < rhs.id)
					return 1;
				else
					return -1;
			}
		});

		if (imageItems.size() > 6) {
			imageItems.remove(imageItems.size() - 1);
		} else {
			if (imageItems.get(imageItems.size() - 1).id != 1) {
				ImageItem item = new ImageItem();
				item.id = 1;
				item.imagePath = "";
				imageItems.add(item);
			}
		}
		imageAdapter.setImageItems(imageItems);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_comment_add);
		initBar();
		// initData must run before initViews, because the adapter is created from imageItems.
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
