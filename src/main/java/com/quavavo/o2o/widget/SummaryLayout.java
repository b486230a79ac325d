package com.quavavo.o2o.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.quavavo.o2o.R;
import com.quavavo.o2o.image.ImageLoader;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.callback.ApiCallback;
import com.quavavo.o2o.network.api.RequestSender;
import com.quavavo.o2o.log.StatLog;
import com.quavavo.o2o.model.Commodity;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.model.OrderDetail;
import com.quavavo.o2o.model.Rate;
import com.quavavo.o2o.ui.me.MyCommentAddActivity;
import com.quavavo.o2o.ui.me.MyCommentDetailActivity;
import com.quavavo.o2o.ui.me.order.MyOrderDetailActivity;
import com.quavavo.o2o.ui.me.service.ApplyForRefundActivity;
import com.quavavo.o2o.ui.me.service.ApplyForRefundDetailActivity;
import com.quavavo.o2o.ui.me.service.ComplaintActivity;
import com.quavavo.o2o.ui.me.service.ComplaintDetailActivity;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @decription 订单摘要
 */
public class SummaryLayout extends LinearLayout{

	/**
	 * Set by the MyOrderDetailActivity constructor, or by XML inflation inside that activity,
	 * and setParam passes it on to init.
	 */
	private MyOrderDetailActivity activity;
	/**订单明细*/
	private OrderDetail orderDetail;
	/**商品*/
	private Commodity commodity;
	private ImageView image;
	private TextView contentView,amountView,numView,descriptionView,commentView;
	private DataManager dataManager;
	private ImageLoader imageRequest;
	private View serviceView;


	/**
	 * @param context	上下文
	 * @param attrs	属性
	 */
	public SummaryLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (context instanceof MyOrderDetailActivity) {
			this.activity = (MyOrderDetailActivity) context;
		}
	}

	/**
	 * @param activity	Activity
	 */
	public SummaryLayout(MyOrderDetailActivity activity) {
		super(activity);
		this.activity = activity;
		
	}
	
	
	/**
	 * Needs commodity, orderDetail and dataManager already set, so it runs only from setParam.
	 * Each call adds another inflated summary_layout child and new click listeners.
	 */
	private void init(final MyOrderDetailActivity activity) {
		this.activity = activity;
		View view = View.inflate(activity, R.layout.summary_layout, null);
		addView(view);
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		image = (ImageView) view.findViewById(R.id.summary_image);
		contentView = (TextView) view.findViewById(R.id.summary_content);
		amountView = (TextView) view.findViewById(R.id.summary_amount);
		numView = (TextView) view.findViewById(R.id.summary_num);
		descriptionView = (TextView) view.findViewById(R.id.summary_description);
		commentView=(TextView) view.findViewById(R.id.summary_comment);
		// The ImageLoader built in setParam is not used here; the image goes through dataManager.
		dataManager.loadImage(commodity.getImageUrl(), image);
		contentView.setText(commodity.getItemName());
		serviceView = view.findViewById(R.id.order_service);

		// 总价(在预付的情况下，需要使用总价)
		double amount = 0.00;
		// A price string BigDecimal cannot parse is swallowed, and the amount shown stays 0.00.
		try {
			if(1 == orderDetail.getAttribute()) {
				amount = new BigDecimal(commodity.getItemPrice()).doubleValue();	
			} else {
				// Attribute 2 with a pre-order shows the order total in place of the unit price,
				// so the quantity is hidden below as well.
				if (2 == orderDetail.getAttribute() && 1 == orderDetail.getHasPreOrder()) {
					amount = new BigDecimal(orderDetail.getTotalAmount()).doubleValue();
				} else {
					amount = new BigDecimal(commodity.getItemPrice()).doubleValue();
				}
			}
		} catch (Throwable e) {}
		amountView.setText(dataManager.formatPrice("", amount, false, 16f, 14.0f));
		// 在预付的情况下，数量号设置不见
		if (2 == orderDetail.getAttribute() && 1 == orderDetail.getHasPreOrder()) {
			numView.setVisibility(View.INVISIBLE);
		} else {
			numView.setVisibility(View.VISIBLE);
			numView.setText("x" + commodity.getProductAccount());
		}
		int rightsStatus = commodity.getRightsStatus();
		// Status 91 is the only order status that can show the comment entry. Feedback 0 and 1
		// both offer a first comment, 2 offers a follow-up, and 3 or more stays hidden.
		if (91 == orderDetail.getStatusId()) {
			// 我来评价
			if (0 == commodity.getFeedbackStatus()) {
					commentView.setText("我来评价");
					commentView.setVisibility(View.VISIBLE);
			} else if (1 == commodity.getFeedbackStatus()) {
				commentView.setText("我来评价");
				commentView.setVisibility(View.VISIBLE);
			} else if (2 == commodity.getFeedbackStatus()) {
				commentView.setText("追加评价");
				commentView.setVisibility(View.VISIBLE);
			} else if(commodity.getFeedbackStatus() >= 3) {
				commentView.setText("查看评价");
				commentView.setVisibility(View.GONE);
			} else {
				commentView.setVisibility(View.GONE);
			}
		} else {
			commentView.setVisibility(View.GONE);
		}
		// 申请退款｜申请维权
		if (0 == rightsStatus || 7 == rightsStatus || 8 == rightsStatus) {
				if (91 == orderDetail.getStatusId()) {
				descriptionView.setText("申请维权");
				descriptionView.setVisibility(View.VISIBLE);
			} else if (41 == orderDetail.getStatusId() && orderDetail.getPayCount() > 0
					|| (orderDetail.getStatusId() > 41 && orderDetail.getStatusId() < 91)) {
				descriptionView.setText("申请退款");
				descriptionView.setVisibility(View.VISIBLE);
				// While a refund is on offer, the comment entry is hidden even if the block above
				// showed it.
				commentView.setVisibility(View.GONE);
			} else {
				commentView.setVisibility(View.GONE);
				descriptionView.setVisibility(View.GONE);
			}
		} else {
			switch (rightsStatus) {
			case 1:
				// 退款处理中
				descriptionView.setText("退款处理中");
				descriptionView.setVisibility(View.VISIBLE);
				break;
			case 2:
				descriptionView.setVisibility(View.GONE);
				break;
			case 4:
				descriptionView.setVisibility(View.GONE);
				break;
			case 5:
				descriptionView.setText("银行处理中");
				descriptionView.setVisibility(View.VISIBLE);
				break;
			case 6:
				// 退款完成
				descriptionView.setText("退款完成");
				descriptionView.setVisibility(View.VISIBLE);
				// The background is only set for 6, 12 and 20 and never reset. A view that is
				// reused keeps its last background for the other states.
				descriptionView.setBackgroundResource(R.drawable.style_cancel);
				break;
			case 11:
				descriptionView.setText("投诉进行中");
				descriptionView.setVisibility(View.VISIBLE);
				break;
			case 12:
				descriptionView.setText("维权关闭");
				descriptionView.setVisibility(View.VISIBLE);
				descriptionView.setBackgroundResource(R.drawable.style_cancel);
				break;
			case 20:
				// 客服中心的特殊处理
				descriptionView.setText("客服介入中");
				descriptionView.setVisibility(View.VISIBLE);
				descriptionView.setBackgroundResource(R.drawable.style_orderred);
				break;
			default:
				// 最后需要屏蔽不必要的显示，防止错误显示出来
				descriptionView.setVisibility(View.GONE);
				break;
			}
		}
		
		// The branches here must mirror the visibility rules above, since the text and target
		// screen are chosen from the same rightsStatus and statusId.
		descriptionView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("commodity", commodity);
				bundle.putSerializable("orderDetail", orderDetail);
				intent.putExtras(bundle);
				intent.putExtra("returnStatus", descriptionView.getText().toString());
				// Read again at click time instead of captured, so it reflects any change to
				// commodity made after init.
				int rightsStatus = commodity.getRightsStatus();
				if (0 == rightsStatus || 7 == rightsStatus
						|| 8 == rightsStatus) {
					if (orderDetail.getStatusId() == 91) {
						// 点击了申请维权按钮
						StatLog.trackUserAction(StatLog.Stat.COMPLAINT, "orderDetail");
						intent.setClass(activity, ComplaintActivity.class);
						activity.startActivityForResult(intent, 123);
					} else if (orderDetail.getStatusId() == 41 && orderDetail.getPayCount() > 0 || (orderDetail.getStatusId() > 41 && orderDetail.getStatusId() < 91)) {
						// 点击了申请退款按钮
						StatLog.trackUserAction(StatLog.Stat.APPLYFORREFUND, "orderDetail");
						intent.setClass(activity, ApplyForRefundActivity.class);
						activity.startActivityForResult(intent, 123);
					}
				} else if (rightsStatus == 1 || rightsStatus == 4
						|| rightsStatus == 5) {
					// 退款进行中
					StatLog.trackUserAction(StatLog.Stat.APPLYFORREFUNDDETAIL, "orderDetail");
					intent.putExtra("orderId", orderDetail.getOrderId());
					intent.setClass(activity, ApplyForRefundDetailActivity.class);
					activity.startActivityForResult(intent, 123);
				} else if (rightsStatus == 11) {
					// 维权进行中
					StatLog.trackUserAction(StatLog.Stat.COMPLAINTDETAIL, "orderDetail");
					intent.setClass(activity, ComplaintDetailActivity.class);
					activity.startActivityForResult(intent, 123);
				}
				
				// 客服介入中
				if (rightsStatus == 20) {
					if (orderDetail.getStatusId() == 91) {
						// 查看维权详情
						StatLog.trackUserAction(StatLog.Stat.COMPLAINTDETAIL, "orderDetail");
						intent.setClass(activity, ComplaintDetailActivity.class);
						activity.startActivityForResult(intent, 123);
					} else {
						// 查看退款详情
						StatLog.trackUserAction(StatLog.Stat.APPLYFORREFUNDDETAIL, "orderDetail");
						intent.putExtra("orderId", orderDetail.getOrderId());
						intent.setClass(activity, ApplyForRefundDetailActivity.class);
						activity.startActivityForResult(intent, 123);
					}
				}
			}
		});
		
		commentView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sets order type 1 on the shared orderDetail before it is placed in the bundle.
				orderDetail.setOrderType(1);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("commodity", commodity);
				bundle.putSerializable("orderDetail", orderDetail);
				// 注意判断是否已经评论
				if (orderDetail.getStatusId() == 91) {
					if (0 == commodity.getFeedbackStatus()) {
						intent.setClass(activity, MyCommentAddActivity.class);
						intent.putExtras(bundle);
						activity.startActivityForResult(intent, 123);
					} else if (1 == commodity.getFeedbackStatus()) {
						intent.setClass(activity, MyCommentAddActivity.class);
						intent.putExtras(bundle);
						activity.startActivityForResult(intent, 123);
						// 追加评价
					} else if (2 == commodity.getFeedbackStatus()) {
						openCommentAdd(orderDetail, commodity);
					} else if(commodity.getFeedbackStatus() >= 3) {
						// 查看评价：无操作
					}
				}
			}
		});
	}
	
	/**
	 * Same request as in openCommentAdd, but it opens the comment detail screen instead.
	 */
	private void loadRateDetail() {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("group_id", orderDetail.getOrderId());
			jsonObject.put("order_id", commodity.getNewOrderId());
			jsonObject.put("review_id", 0);
			RequestSender.postPlain(activity, dataManager, "order/review", jsonObject.toString(), new ApiCallback() {
				
				@Override
				public void onNetworkError(VolleyError error) {
					super.onNetworkError(error);
				}
				
				@Override
				public void onErrorCode(ErrorCode errorCode) {
					super.onErrorCode(errorCode);
					dataManager.showToast(errorCode.getErrorDesc(), false);
				}
				
				@Override
				public void onSuccess(JSONObject result) {
					super.onSuccess(result);
					try {
						JSONObject json = result.getJSONObject("msg_plaintext");
						String statusCode = json.getString("statusCode");
						if (statusCode.equals("200")) {
							// 是否评论
							Rate rate = JSON.parseObject(json.getString("content"), Rate.class);
							if (rate == null) {
								dataManager.showToast(R.string.no_comment_detail, false);
								return;
							}
							Bundle bundle = new Bundle();
							bundle.putSerializable("rate", rate);
							bundle.putSerializable("orderDetail", orderDetail);
							dataManager.openActivity(activity, MyCommentDetailActivity.class.getName(), "", bundle);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} 
			}, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Must be called before getItemId or showTip; until it runs, commodity and dataManager are
	 * null.
	 */
	public void setParam(Commodity commodity, DataManager dataManager, OrderDetail orderDetail) {
		this.commodity = commodity;
		this.orderDetail = orderDetail;
		this.dataManager=dataManager;
		imageRequest = ImageLoader.create(activity,dataManager, R.drawable.ic_default);
		init(activity);
	}

	public String getItemId() {
		return commodity.getItemId();
	}

	public void showTip(int textId) {
		dataManager.showOrderService(activity, serviceView, textId);
	}
	
	/**
	 * @decription	跳转到评论添加页面
	 * @param orderDetail 订单信息
	 * @param commodity	商品信息
	 */
	protected void openCommentAdd(final OrderDetail orderDetail, final Commodity commodity) {
		// Errors and failures are silent here, unlike loadRateDetail, which toasts failures. The
		// add screen opens only after a 200 status with a non-empty content.id.
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("group_id", orderDetail.getOrderId());
			jsonObject.put("order_id", commodity.getNewOrderId());
			jsonObject.put("review_id", 0);
			RequestSender.postPlain(activity, dataManager, "order/review", jsonObject.toString(), new ApiCallback() {
				
				@Override
				public void onNetworkError(VolleyError error) {
					super.onNetworkError(error);
				}
				
				@Override
				public void onErrorCode(ErrorCode errorCode) {
					super.onErrorCode(errorCode);
				}
				
				@Override
				public void onSuccess(JSONObject result) {
					super.onSuccess(result);
					try {
						JSONObject json = result.getJSONObject("msg_plaintext");
						String statusCode = json.getString("statusCode");
						if (statusCode.equals("200")) {
							JSONObject contentJson = json.getJSONObject("content");
							String flowReviewId = contentJson.getString("id");
							// getString throws when "id" is missing, and the catch below swallows
							// that, so this only guards against an empty id.
							if (null == flowReviewId || "".equals(flowReviewId)) {
								return;
							}
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putSerializable("commodity", commodity);
							bundle.putSerializable("orderDetail", orderDetail);
							intent.putExtras(bundle);
							intent.putExtra("flowReviewId", flowReviewId);
							intent.setClass(activity, MyCommentAddActivity.class);
							activity.startActivityForResult(intent, 123);
						}
					} catch (Throwable e) {
					}
				}
			}, true);
		} catch (Throwable e) {}
	}
}
