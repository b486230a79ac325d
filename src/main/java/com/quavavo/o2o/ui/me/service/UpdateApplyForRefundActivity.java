package com.quavavo.o2o.ui.me.service;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.ImageGridAdapter;
import com.quavavo.o2o.album.LoadActivity;
import com.quavavo.o2o.album.SelectImageActivity;
import com.quavavo.o2o.image.ImageLoader;
import com.quavavo.o2o.common.util.BitmapUtil;
import com.quavavo.o2o.callback.ApiCallback;
import com.quavavo.o2o.callback.ConfirmCallback;
import com.quavavo.o2o.dialog.DialogUtils;
import com.quavavo.o2o.network.api.RequestSender;
import com.quavavo.o2o.listview.NoScrollListenerGridView;
import com.quavavo.o2o.model.Commodity;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.model.FileImage;
import com.quavavo.o2o.model.ImageItem;
import com.quavavo.o2o.model.OrderDetail;
import com.quavavo.o2o.model.order.OrderService;
import com.quavavo.o2o.model.order.ReturnDetail;
import com.quavavo.o2o.ui.me.order.BaseOrderActivity;
import com.quavavo.o2o.ui.me.order.OrderActionDialog;
import com.quavavo.o2o.ui.me.order.ReturnOrder;
import com.quavavo.o2o.widget.QJEditText;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改退款申请页面
 */
public class UpdateApplyForRefundActivity extends BaseOrderActivity{
	private static final String CLASS_NAME = UpdateApplyForRefundActivity.class.getName();
	private static final int REQUEST_CODE_PICK_IMAGE = 1;
	private static final int REQUEST_CODE_CAMERA = 2;
	
	private ReturnOrder returnOrder;
	private ReturnDetail returnDetail;
	
	private int returnStatus = 0;
	private OrderDetail orderDetail;
	private Commodity commodity;
	
	private TextView orderNameView;
	private ImageView productLogoView;
	
	private TextView totalAmountView ;
	
	private TextView orderNumView ;
	private TextView orderStatusView ;
		
	private EditText refundMoneyInput;
	private TextView refundReasonView;
	
	private TextView submitButton;
	
	private TextWatcher refundMoneyWatcher;
	private QJEditText refundDescInput;
	private TextView descLengthCountView;
	private CheckBox returnFeeCheckBox;
	private TextView maxRefundMoneyView;
	
	private ArrayList<ImageItem> imageItems;
	private NoScrollListenerGridView cameraGridView;
	private ImageGridAdapter imageAdapter;
	private ArrayList<FileImage> uploadedImages;
	
	private String refundReasonText = "";
	
	double maxRefundAmount = 0;
	private View orderServiceView;
	
	private void updateRefundApply(ArrayList<FileImage> uploadedImages){
		JSONArray fileImages = new JSONArray();
		try {
			JSONObject json = new JSONObject();
			json.put("id", returnOrder.getId());
			json.put("appid", 310);
			json.put("userId",dataManager.readTempData("id"));
			json.put("handlerName", dataManager.readTempData("login_name"));
			json.put("contactName", dataManager.readTempData("login_name"));
			json.put("contactPhone", dataManager.readTempData("mobile"));
			
			json.put("createBy", 0);
			json.put("groupId", returnOrder.getOrderGroupId());
			json.put("isReturnFee", returnDetail.getIsReturnFee());
			json.put("orderId", returnOrder.getOrderId());
			json.put("price", returnDetail.getPrice());
			// refundDesc is left out of the request when it is empty.
			if(!"".equals(returnDetail.getRefundDesc())){
				json.put("refundDesc", returnDetail.getRefundDesc());
			}
			json.put("refundReason", returnDetail.getRefundReason());
			json.put("returnType", returnOrder.getReturnType());
			StringBuffer voucherBuffer = new StringBuffer();
			// Only ids above zero are sent. The comma is tied to the index rather than to what was
			// appended, so a skipped first entry gives a leading comma.
			if(uploadedImages != null && uploadedImages.size() > 0){
				for(int i=0;i<uploadedImages.size();i++){
					if(uploadedImages.get(i).getImageId() > 0){
						if (i > 0) {
							voucherBuffer.append(",");
						}
						voucherBuffer.append(uploadedImages.get(i).getImageId());
					
					}
				}
				if(voucherBuffer != null && voucherBuffer.length() > 0){
					json.put("voucherImgs",voucherBuffer.toString());
				}
			}else{
				// With no new uploads, the vouchers already on the return order are sent again, so
				// existing images are kept.
				json.put("voucherImgs",returnOrder.getVoucherImgs());
			}
			
			
			RequestSender.postPlain(this, dataManager,
					"order/return/update", json.toString(),
					new ApiCallback() {

						@Override
						public void onSuccess(JSONObject jsonObject) {
							super.onSuccess(jsonObject);
							try {
								jsonObject = jsonObject
										.getJSONObject("msg_plaintext");

								if (jsonObject != null) {
									int status = jsonObject
											.getInt("statusCode");
									if (status == 200) {
										dataManager.showToast("updateapplyforrefundactivity", "退款申请修改成功", false);
										UpdateApplyForRefundActivity.this.finish();
										
									} else {
										dataManager.showToast("", "退款申请修改失败", false);
									}

								}
							} catch (Throwable e) {
							}

						}

					}, true);
			

		} catch (Throwable e) {
		}

	}
	
	private void checkServiceStatus(String itemId){
		try {
				JSONObject jsonObject  = new JSONObject();
				JSONArray array = new JSONArray();
				array.put(itemId);
				try {
					jsonObject.put("itemIdList", array);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				RequestSender.postPlain(this, dataManager,
						"order/service/status",jsonObject.toString()
						, new ApiCallback() {

							@Override
							public void onNetworkError(VolleyError error) {
								super.onNetworkError(error);
							}

							@Override
							public void onSuccess(JSONObject jsonObject) {
								super.onSuccess(jsonObject);
								
								try {
									jsonObject = jsonObject.getJSONObject("msg_plaintext");
									if (jsonObject != null) {
										int status = jsonObject
												.getInt("statusCode");
										if (status == 200) {
											boolean isSZ = false;
											List<OrderService> result = JSON.parseArray(jsonObject.getJSONArray("result").toString(), OrderService.class);
											if(result != null &&  result.size() > 0 ){
												// An id of 0 or less in the first entry is treated
												// as having no service. Otherwise service 6 is shown
												// if any entry has it.
												if(result.get(0).getId() > 0){
													for(OrderService orderService: result){
														if(orderService.getOrderService_id() == 6){
															isSZ = true;
														}
													}
													if(isSZ){
														dataManager.showOrderService(UpdateApplyForRefundActivity.this,orderServiceView ,6);
													}else{
														dataManager.showOrderService(UpdateApplyForRefundActivity.this, orderServiceView, -1);
													}
												}else{
													dataManager.showOrderService(UpdateApplyForRefundActivity.this, orderServiceView, -1);
												}
											}else{
												dataManager.showOrderService(UpdateApplyForRefundActivity.this, orderServiceView, -1);
											}
										}
									}
									
								} catch (JSONException e) {
									e.printStackTrace();
								}

							}

						}, false);

			} catch (Throwable e) {
			}
		
	}
	
	private void initImageList(){
		imageItems = new ArrayList<ImageItem>();
		ImageItem imageItem = new ImageItem();
		imageItem.id = 1;
		imageItem.imagePath = "";
		imageItems.add(imageItem);
	}
	
	private void loadOrderInfo(){
		try {
				JSONObject json = new JSONObject();
				json.put("appid", 310);
				json.put("groupId", orderDetail.getOrderId());
				// With a commodity the sub-order id comes from it and the service status is
				// fetched. Without one, the service view is shown with -1.
				if(commodity != null){
					json.put("id", commodity.getNewOrderId());
					checkServiceStatus(commodity.getItemId());
				}else{
					json.put("id", orderDetail.getSubOrderId());
					dataManager.showOrderService(UpdateApplyForRefundActivity.this, orderServiceView, -1);
				}
				RequestSender.postPlain(this, dataManager,
						"order/info",json.toString()
						, new ApiCallback() {

							@Override
							public void onNetworkError(VolleyError error) {
								super.onNetworkError(error);
								
							}

							@Override
							public void onErrorCode(ErrorCode errorCode) {
								super.onErrorCode(errorCode);
							}

							@Override
							public void onSuccess(JSONObject jsonObject) {
								super.onSuccess(jsonObject);
								try {
									jsonObject = jsonObject.getJSONObject("msg_plaintext");
									if (jsonObject != null) {
										int status = jsonObject
												.getInt("statusCode");
										if (status == 200) {
											JSONObject resultObject = jsonObject.getJSONObject("result");
											if(resultObject != null){
												JSONObject orderGroup = resultObject.getJSONObject("orderGroupVo");
												if(orderGroup != null){
													int isableShippingFee = orderGroup.getInt("isableShippingFee");
													// A fee that was already chosen forces the box
													// enabled and checked. Otherwise the box is disabled
													// when the order says its shipping fee is not
													// refundable.
													if(returnOrder.getIsReturnFee() == 1){
														returnFeeCheckBox.setEnabled(true);
														returnFeeCheckBox.setChecked(true);
													}else if(isableShippingFee == 0){
														returnFeeCheckBox.setEnabled(false);
													}
												}

											}
										}
										
									}
								}catch (Throwable e) {
								}

							}

						}, true);

			} catch (Throwable e) {
			}
		
	}
	
	private void initViews(){
		
		ImageLoader imageLoader = ImageLoader.create(this, dataManager,R.drawable.ic_default);
		productLogoView = (ImageView) findViewById(R.id.productLogo);
		if(commodity != null){
			imageLoader.displayImage(commodity.getImageUrl(), productLogoView,
					 getResources().getDimensionPixelSize(R.dimen.height_60));
		}else{
			dataManager.loadImage(null, productLogoView);
		}
		
		orderNameView = (TextView)  findViewById(R.id.orderName);
		totalAmountView = (TextView) findViewById(R.id.order_show_totalAmount);

		orderNumView = (TextView) findViewById(R.id.order_show_num);
		if(commodity != null){
			orderNameView.setText(commodity.getItemName());
			totalAmountView.setText(dataManager.formatMoney("", commodity.getItemPrice()));
			orderNumView.setText("x"+commodity.getProductAccount());
		}else{
			orderNameView.setText(orderDetail.getActName());
			totalAmountView.setText(dataManager.formatMoney("", orderDetail.getTotalAmount()));
			orderNumView.setText("x"+1);
		}
		
		refundMoneyInput = (EditText) findViewById(R.id.refundMoney);
		maxRefundMoneyView = (TextView) findViewById(R.id.returnMaxMoney);
		refundReasonView = (TextView) findViewById(R.id.refundFor);
		
		submitButton = (TextView) findViewById(R.id.btnSubmit);
		returnFeeCheckBox = (CheckBox) findViewById(R.id.isReturnFee);
		
		cameraGridView = (NoScrollListenerGridView) findViewById(R.id.refundCameraGridView);
		imageAdapter = new ImageGridAdapter(getActivity(), dataManager, imageItems);
		imageAdapter.setupGrid(cameraGridView,R.dimen.height_60,R.dimen.height_60,4);
		cameraGridView.setNumColumns(4);
		cameraGridView.setAdapter(imageAdapter);
		
		cameraGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				DialogUtils.showChoiceDialog(getActivity(),R.string.select_photo,R.string.camera_photo,new ConfirmCallback() {
		    		
		    		@Override
					public void onFirstOption(String param) {
						super.onFirstOption(param);
						
						Bundle bundle = new Bundle();
						bundle.putInt("size", 3);
						bundle.putSerializable("newImage", imageItems);
						dataManager.openActivity(getActivity(), SelectImageActivity.class.getName(), "1", bundle);
					}
					@Override
					public void onSecondOption(String param) {
						super.onSecondOption(param);
						dataManager.openActivity(getActivity(),LoadActivity.class.getName());
					}
				});
			}
		});
		
		
		cameraGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A list holding only the camera placeholder (empty path) has nothing to delete.
				if(imageItems.size() == 1 && "".equals(imageItems.get(0).imagePath) ){
					return false;
				}if(imageItems.size() == 0){
					ImageItem imageItem = new ImageItem();
					imageItem.id = 1;
					imageItem.imagePath = "";
					imageItems.add(imageItem);
				}else{
					// After a removal, any placeholder is dropped and one is appended again at the
					// end, so the camera cell stays last while the list has fewer than three
					// items.
					imageItems.remove(position);
					if(imageItems.size() < 3){
						for(int i=0;i<imageItems.size();i++){
							if("".equals(imageItems.get(i).imagePath)){
								imageItems.remove(i);
							}
						}
						ImageItem imageItem = new ImageItem();
						imageItem.id = 1;
						imageItem.imagePath = "";
						imageItems.add(imageItem);
					}
					
					imageAdapter.setImageItems(imageItems);
				}
				return false;
			}
		});
		
		// The reason "无" is shown as empty, and the preselected text becomes the default
		// negotiated reason used by the dialog.
		if(!"".equals(refundReasonText) && refundReasonText != null){
			if("无".equals(refundReasonText)){
				refundReasonView.setText("");
				refundReasonText = "与卖家协商一致退款";
			}else{
				refundReasonView.setText(refundReasonText);
			}
		}
		double totalPrice ;
		double subtotals ;
		double shippingFee = 0;
		try {
		 shippingFee = new BigDecimal(orderDetail.getShippingFee()).doubleValue();
		}catch (Throwable e) {
		}
		try {
			 // Works in fen: (payAmount - shippingFee) * 100, rounded. For example pay 105.50 and
			 // fee 5.50 gives 10000 fen, so the cap is 100.00 yuan once divided by 100.
			 subtotals = new BigDecimal(orderDetail.getPayAmount()).doubleValue() * 100 - shippingFee * 100;
			 maxRefundAmount = Math.round(subtotals);
			 if(commodity != null){
				 if(orderDetail.getAttribute() == 2 && orderDetail.getHasPreOrder() == 1){
					totalPrice = Double.parseDouble(orderDetail.getTotalAmount());
				 }else{
					 // Subtotals is taken as fen and turned into a unit price in yuan. The cap is
					 // lowered to unit price * quantity * 100 fen when the paid amount would allow
					 // more than this line's goods.
					 double salePrice = new BigDecimal(commodity.getSubtotals()/100.0).doubleValue();
					 if(maxRefundAmount > commodity.getProductAccount() * salePrice * 100){
						 maxRefundAmount = salePrice * commodity.getProductAccount() * 100;
					 }
				 }
			 }
			 // Turns the cap back into yuan for the submit check. On any parse failure the cap
			 // becomes 0, which makes every positive amount fail the max check.
			 maxRefundAmount = maxRefundAmount/100.0;
		}catch (Throwable e) {
			maxRefundAmount = 0;
		}
		
		try {
			 if(commodity != null){
				 totalPrice = Double.parseDouble(commodity.getItemPrice());
			 }else{
				 totalPrice = Double.parseDouble(orderDetail.getTotalAmount());
				 totalPrice -= shippingFee;
			 }
		}catch (Throwable e) {
		}
		
		 DecimalFormat df = new DecimalFormat("0.##");
		 maxRefundMoneyView.setText(Html.fromHtml("退款金额"
					+ "<font color=#db0000>" + "*" + "</font>"));
		// The stored price is in fen. "0.##" shows it in yuan without trailing zeros, so 1250 is
		// shown as 12.5.
		refundMoneyInput.setText(""+df.format(Double.parseDouble(returnOrder.getPrice())/100.00));
		refundMoneyWatcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s != null && s.length()>0){
						String info = s.toString();
						int dotPosition = info.indexOf(".");
						// A leading dot is cleared in a posted Runnable rather than inside the
						// callback, and the watcher is detached around setText so it does not
						// re-enter itself.
						if(dotPosition == 0){ // 避免以小数点开头
							refundMoneyInput.post(new Runnable() {
								
								@Override
								public void run() {
									refundMoneyInput.removeTextChangedListener(refundMoneyWatcher);
									refundMoneyInput.setText("");
									refundMoneyInput.addTextChangedListener(refundMoneyWatcher);
								}
							});
							
						}
						if(dotPosition > 0){
							// More than two digits after the dot are cut back to two: "3.456"
							// becomes "3.45". The cursor is moved to the end because setText
							// resets it.
							if(info.length() - dotPosition > 2){ //小数点后最多保留两位
								info = info.substring(0, dotPosition + 2);
								refundMoneyInput.removeTextChangedListener(refundMoneyWatcher);
								String lastInputStr = s.toString().substring(0, s.toString().indexOf(".")+3);
								refundMoneyInput.setText(lastInputStr);
								refundMoneyInput.setSelection(lastInputStr.length());
								refundMoneyInput.addTextChangedListener(refundMoneyWatcher);
							}
						}
						// Leading zeros on a whole number are stripped, "007" to "7". An all-zero
						// input keeps a single "0".
						if(info.indexOf("0") == 0 && info.length() > 1 && info.indexOf(".") == -1 ){ //出现0开头的字符串的时候
							refundMoneyInput.removeTextChangedListener(refundMoneyWatcher);
							String replaceInputStr = info.replaceFirst("^0*", "");
							if("".equals(replaceInputStr)){
								replaceInputStr = "0";
							}
							refundMoneyInput.setText(replaceInputStr);
							refundMoneyInput.setSelection(replaceInputStr.length());
							refundMoneyInput.addTextChangedListener(refundMoneyWatcher);
						}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		refundMoneyInput.addTextChangedListener(refundMoneyWatcher);
		
		refundReasonView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new OrderActionDialog(UpdateApplyForRefundActivity.this, "refund"
						,refundReasonText, v,new ConfirmCallback() {
					
					@Override
					public void onResult(final String param) {
						super.onResult(param);

						if("negative".equals(param)){
							refundReasonView.post(new Runnable() {
								
								@Override
								public void run() {
									refundReasonView.setText(refundReasonText);
								}
							});
							
						}else{
							refundReasonView.post(new Runnable() {
								
								@Override
								public void run() {
									refundReasonView.setText(param);
								}
							});
							
						}
					}
				});
			}
		});

		// Only the exact string "0" hides the fee box. Other zero forms such as "0.00" still show
		// it.
		if("0".equals(orderDetail.getShippingFee())){
			returnFeeCheckBox.setVisibility(View.GONE);
		}else{
			returnFeeCheckBox.setText(Html.fromHtml("退还运费"+" "+"<font color=red>"+""+orderDetail.getShippingFee()+
					"</font>" +" 元 "+ "(运费只能退一次)"));

		}
		
		refundDescInput = (QJEditText) findViewById(R.id.editTextView);
		descLengthCountView = (TextView) findViewById(R.id.editTextViewLengthCount);
		
		refundDescInput.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(final CharSequence s, int start, int before, int count) {
				System.out.println("============"+s+"    "+s.toString().length());
				System.out.println(s+"==="+start+"==="+before+"==="+count);
				descLengthCountView.post(new Runnable() {
					
					@Override
					public void run() {
						// Shows how many of 200 characters remain. This is the count only and does
						// not limit the input.
						descLengthCountView.setText(""+(200 - s.toString().length()));
					}
				});
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		refundDescInput.setText(returnOrder.getRefundDesc() == null ? "" : ""+returnOrder.getRefundDesc());
		submitButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(returnDetail == null){
					returnDetail = new ReturnDetail();
				}
				
				String refundReason = refundReasonView.getText().toString();
				if(refundReason != null && !"".equals(refundReason)){
					returnDetail.setRefundReason(refundReason);
				}else{
					dataManager.showToast(CLASS_NAME, "请选择退款理由",false);
					return ;
				}
				
				String refundMoney = refundMoneyInput.getText().toString();
				if(refundMoney != null && !"".equals(refundMoney) && refundMoney.length() > 0){
					// A trailing dot such as "12." gives length minus dot index of 1 and is
					// rejected. With no dot, indexOf is -1 and the difference is length+1, so
					// plain integers pass.
					if(refundMoney.length() - refundMoney.indexOf(".") == 1){
						dataManager.showToast(ApplyForRefundActivity.class.getName(), "请填写正确的退款金额",false);
						return ;
					}
					try{
						if(!returnFeeCheckBox.isChecked() && "0".equals(refundMoney)){
							dataManager.showToast(ApplyForRefundActivity.class.getName(), "退款金额必须大于0或选择退运费",false);
							return ;
						}
						// When the fee box is checked and the amount is exactly "0", the range
						// checks are skipped, so a refund of only the shipping fee is allowed.
						if(!returnFeeCheckBox.isChecked() || !"0".equals(refundMoney)){
							double moneyValue =  Double.parseDouble(refundMoney);
							if(moneyValue <= 0){
								dataManager.showToast(ApplyForRefundActivity.class.getName(), "退款金额必须大于0",false);
								return ;
							}
							// maxRefundAmount is in yuan here, after the division in initViews, so
							// it is compared with the typed yuan value.
							if(maxRefundAmount < moneyValue){
								dataManager.showToast(ApplyForRefundActivity.class.getName(), "最多可退"+maxRefundAmount +"元",false);
								return ;
							}
						}
					}catch (Throwable e) {
					}

					// Converts the yuan string to whole fen (cents) by dropping the dot and
					// padding to two decimals: "12.5" becomes "1250", "12.50" becomes "1250", "12"
					// becomes "1200". The watcher keeps at most two decimals, so case 3 is the
					// normal longest form.
					if(refundMoney.indexOf(".") > 0){
						int lastDecimalCount = refundMoney.length() - refundMoney.indexOf(".");
						switch (lastDecimalCount) {
						case 1:
							refundMoney = refundMoney.replace(".", "")+"00";
							break;
						case 2:
							refundMoney = refundMoney.replace(".", "")+"0";
							break;
						case 3:
							refundMoney = refundMoney.replace(".", "");
							break;
						default:
							refundMoney = refundMoney.replace(".", "");
							break;
						}
					}else if(refundMoney.indexOf(".") == -1){
						refundMoney = refundMoney+"00";
					}
					returnDetail.setPrice(refundMoney);
				}else{
					dataManager.showToast(ApplyForRefundActivity.class.getName(), "请填写退款金额", false);
					return ;
				}
				if(returnFeeCheckBox.isChecked() ){
					returnDetail.setIsReturnFee(1);
				}else{
					returnDetail.setIsReturnFee(2);
				}
				
				String refundDesc = refundDescInput.getText().toString();
				if(refundDesc != null && !"".equals(refundDesc)){
					returnDetail.setRefundDesc(refundDesc);
				}
				// Images are uploaded first only when the first cell is a real image. Otherwise
				// the update is sent right away with uploadedImages, which may still be null.
				if(imageItems != null && imageItems.size() >0 && !"".equals(imageItems.get(0).imagePath)){
					uploadImages();
				}else{
					updateRefundApply(uploadedImages);
				}
				
				
			}
		});
		
	}
	
	/**
	 * This is reached by the message that uploadImages sends after a successful upload, so the
	 * update goes out with the new image ids.
	 */
	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		updateRefundApply(uploadedImages);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data != null){
			Bundle bundle = data.getExtras();
			 if(bundle.get("imageLists") != null){
				 imageItems = (ArrayList<ImageItem>) bundle.get("imageLists");
			 }else if(bundle.get("image") != null){
				 ImageItem imageItem = (ImageItem) bundle.get("image");
				 imageItems.add(imageItem);
			 }
		}
		
		// Sorts by id in descending order. The camera placeholder has id 1, so it normally ends up
		// last, and the checks below depend on that.
		if(imageItems != null && imageItems.size() > 1){
			Collections.sort(imageItems, new Comparator<ImageItem>() {
				@Override
				public int compare(ImageItem item1, ImageItem item2) {
					return item1.id < item2.id ? 1 : -1;
				}
			});
		}
		if(imageItems.size() == 0){
			ImageItem imageItem = new ImageItem();
			imageItem.id = 1;
			imageItem.imagePath = "";
			imageItems.add(imageItem);
		}else if(imageItems.size() > 3) {
			imageItems.remove(imageItems.size()-1);
		}else if(imageItems.get(imageItems.size()-1).id != 1){ //用 1 表示照相机
			ImageItem imageItem = new ImageItem();
			imageItem.id = 1;
			imageItem.imagePath = "";
			imageItems.add(imageItem);
		}
		if(imageItems.size() > 3){
			for(int i = 0;i<imageItems.size();i++){
				if("".equals(imageItems.get(i).imagePath)){
					imageItems.remove(i);
				}
			}
			if(imageItems.size() > 3){
				imageItems.remove(imageItems.size()-1);
			}
		
		}
		imageAdapter.setImageItems(imageItems);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_for_refund);
		initBar();
		titleBar.setText("修改退款申请");
		titleBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		commodity = (Commodity) bundle.getSerializable("commodity");
		orderDetail = (OrderDetail) bundle.getSerializable("orderDetail");
		returnOrder = (ReturnOrder) bundle.getSerializable("returnOrder");
		refundReasonText = intent.getStringExtra("returnForWhat");
		// orderDetail is replaced with an empty one so that the later calls on it do not hit null.
		if(orderDetail == null){
			orderDetail = new OrderDetail();
		}
		orderServiceView = findViewById(R.id.order_service);
		// The image list must exist before initViews, which builds the adapter from it.
		initImageList();
		loadOrderInfo();
		initViews();
	}
	
	protected void uploadImages() {
		
		HashMap<String, File> params = new HashMap<String, File>();

		// The placeholder (id 1) is skipped. Each other image is scaled down, saved under a
		// timestamp name, and sent with its list index as the form key.
		for(int i=0;i<imageItems.size();i++){
			if(imageItems.get(i).id != 1){
			Bitmap bitmap = BitmapUtil.decodeFile(new File(imageItems.get(i).imagePath) ,
					 getActivity().getResources().getDimensionPixelSize(R.dimen.height_80));
			File file = new File(dataManager.getmImageDir(),System.currentTimeMillis()+".jpg");
			dataManager.saveLocalBitmap(bitmap, file); 
			params.put("file["+i+"]",file);
			}
		}
		RequestSender.uploadFiles(this, params, dataManager, "sys/upload",
				"1.jpg", new ApiCallback() {

					@Override
					public void onResult(String info) {
						super.onResult(info);
						try {
							JSONObject json = new JSONObject(info);
							String data = json.getString("result");
							if (data == null || data.equals("null")) {
								return;
							}
							uploadedImages = (ArrayList<FileImage>) JSON.parseArray(data, FileImage.class);
							mHandler.sendEmptyMessage(1);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(String message) {
						super.onFail(message);
						dataManager.showToast(CLASS_NAME,"此图片已经上传过了，请重新上传", false);
					}
				}, true);
	}



}
