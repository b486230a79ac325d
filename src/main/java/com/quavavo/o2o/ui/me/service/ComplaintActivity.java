package com.quavavo.o2o.ui.me.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.ImageGridAdapter;
import com.quavavo.o2o.album.LoadActivity;
import com.quavavo.o2o.album.SelectImageActivity;
import com.quavavo.o2o.callback.ApiCallback;
import com.quavavo.o2o.callback.ConfirmCallback;
import com.quavavo.o2o.dialog.DialogUtils;
import com.quavavo.o2o.image.ImageLoader;
import com.quavavo.o2o.listview.NoScrollListenerGridView;
import com.quavavo.o2o.model.Commodity;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.model.FileImage;
import com.quavavo.o2o.model.ImageItem;
import com.quavavo.o2o.model.OrderDetail;
import com.quavavo.o2o.model.order.OrderService;
import com.quavavo.o2o.network.api.RequestSender;
import com.quavavo.o2o.ui.me.order.BaseOrderActivity;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.widget.QJEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintActivity extends BaseOrderActivity {

    public static final String TAG = "ComplaintActivity";

    private TextView submitButton;
    private EditText usernameInput;
    private EditText phoneInput;
    private QJEditText contentInput;
    private TextView lengthCounter;

    private NoScrollListenerGridView imageGridView;
    private ArrayList<ImageItem> imageItems;
    private ImageGridAdapter imageGridAdapter;

    private Commodity commodity;
    private OrderDetail orderDetail;

    private ImageView productLogo;
    private TextView orderNameView;
    private TextView totalAmountView;
    private TextView orderNumView;
    private View orderServiceView;
    private TextView orderStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_complaint);

        initBar();
        titleBar.setText("维权投诉");
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getExtras() is used without a null check, so this screen must be started with extras
        // containing at least "commodity" or "orderDetail".
        Bundle bundle = getIntent().getExtras();
        commodity = (Commodity) bundle.getSerializable("commodity");
        orderDetail = (OrderDetail) bundle.getSerializable("orderDetail");
        // An empty OrderDetail stands in when none is passed, so later getters never hit null.
        // Getters may still return null values.
        if (orderDetail == null) {
            orderDetail = new OrderDetail();
        }
        orderServiceView = findViewById(R.id.order_service);
        initOrderInfo();
        initImageGridAndInput();
        initSubmitButton();
    }

    /**
     * Builds the complaint request and sends it encrypted. On status 200 the activity finishes.
     * Exceptions while building or sending are dropped silently, so a failure here shows nothing
     * to the user.
     */
    private void submitComplaint(Context context, ArrayList<FileImage> imageIds) {
        try {
            JSONObject paramJson = new JSONObject();
            paramJson.put("appid", 310);
            paramJson.put("userId", dataManager.readTempData("id"));
            paramJson.put("contactName", usernameInput.getText().toString());
            paramJson.put("contactPhone", phoneInput.getText().toString());
            paramJson.put("groupId", orderDetail.getOrderId());

            // Per-item complaints, opened with a commodity, use the commodity's new order id.
            // Otherwise the sub-order id of the whole order is sent. groupId is always the parent
            // order id.
            if (commodity != null) {
                paramJson.put("orderId", commodity.getNewOrderId());
            } else {
                paramJson.put("orderId", orderDetail.getSubOrderId());
            }
            paramJson.put("message", contentInput.getText().toString());
            // imageIds joins the positive image ids into one comma-separated value. When no images
            // were uploaded, the key is left out entirely rather than sent empty.
            if (imageIds != null && imageIds.size() > 0) {
                try {
                    StringBuffer idBuffer = new StringBuffer();
                    for (int i = 0; i < imageIds.size(); i++) {
                        if (imageIds.get(i).getImageId() > 0) {
                            // The comma is keyed to the loop index, not to whether something has
                            // been written yet. So if the first item has imageId <= 0, the result
                            // starts with a comma. For example, ids [0, 5, 7] give ",5,7".
                            if (i > 0 && i < imageIds.size()) {
                                idBuffer.append(",");
                            }
                            idBuffer.append(imageIds.get(i).getImageId());
                        }
                    }
                    paramJson.put("imageIds", idBuffer);
                } catch (Throwable e) {
                }
            }
            RequestSender.postEncrypted(context, dataManager, "order/complaint/create", paramJson.toString(),
                    new ApiCallback() {
                        @Override
                        public void onNetworkError(VolleyError error) {
                            super.onNetworkError(error);
                        }

                        @Override
                        public void onErrorCode(ErrorCode errorCode) {
                            super.onErrorCode(errorCode);
                        }

                        @Override
                        public void onSuccess(JSONObject response) {
                            super.onSuccess(response);
                            try {
                                // Success is read only from msg_encrypted.statusCode. Any parse
                                // failure is swallowed, so the screen stays open with no toast.
                                if (response.getJSONObject("msg_encrypted").getInt("statusCode") == 200) {
                                    dataManager.showToast(TAG, "维权申请成功", false);
                                    finish();
                                } else {
                                    dataManager.showToast(TAG, "维权申请失败", false);
                                }
                            } catch (Throwable e) {
                            }
                        }
                    }, true);
        } catch (Throwable e) {
        }

    }

    // Called once the selected images have been uploaded
    @Override
    protected void handleMessage(Message message) {
        super.handleMessage(message);
        // fileImages is filled by the base class upload, so the submit must come after
        // super.handleMessage has run.
        submitComplaint(ComplaintActivity.this, fileImages);
    }


    /**
     * Asks for the service status of one item id, sent unencrypted. Non-200 responses leave the
     * status view untouched.
     */
    private void loadServiceStatus(String itemId) {
        try {
            JSONObject paramJson = new JSONObject();
            JSONArray itemIdArray = new JSONArray();
            itemIdArray.put(itemId);
            try {
                paramJson.put("itemIdList", itemIdArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestSender.postPlain(ComplaintActivity.this, dataManager, "order/service/status",
                    paramJson.toString(), new ApiCallback() {
                        @Override
                        public void onNetworkError(VolleyError volleyError) {
                            super.onNetworkError(volleyError);
                        }

                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            super.onSuccess(jsonObject);
                            try {
                                JSONObject msgPlaintext = jsonObject
                                        .getJSONObject("msg_plaintext");

                                if (msgPlaintext != null
                                        && msgPlaintext.getInt("statusCode") == 200) {

                                    List<OrderService> orderServiceList = null;
                                    orderServiceList = JSON.parseArray(
                                            msgPlaintext.getJSONArray("result").toString(),
                                            OrderService.class);

                                    boolean isInService = false;
                                    // The list counts as valid only if its first entry has a
                                    // positive id. Any entry with service id 6 marks the item as
                                    // in service. Everything else, including an empty result,
                                    // shows status -1.
                                    if (orderServiceList != null && orderServiceList.size() > 0
                                            && orderServiceList.get(0).getId() > 0) {
                                        for (OrderService orderService : orderServiceList) {
                                            if (orderService.getOrderService_id() == 6) {
                                                isInService = true;
                                            }
                                        }

                                        if (isInService) {
                                            dataManager.showOrderService(ComplaintActivity.this, orderServiceView,
                                                    6);
                                        } else {
                                            dataManager.showOrderService(ComplaintActivity.this, orderServiceView,
                                                    -1);
                                        }
                                    } else {
                                        dataManager.showOrderService(ComplaintActivity.this, orderServiceView,
                                                -1);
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

    private void initOrderInfo() {
        ImageLoader imageDisplayHelper = ImageLoader.create(this, dataManager, R.drawable.ic_default);

        productLogo = (ImageView) findViewById(R.id.productLogo);
        if (commodity != null) {
            imageDisplayHelper.displayImage(commodity.getImageUrl(), productLogo,
                    getResources().getDimensionPixelSize(R.dimen.height_60));
        } else {
            dataManager.loadImage(null, productLogo);
        }

        orderNameView = (TextView) findViewById(R.id.orderName);
        totalAmountView = (TextView) findViewById(R.id.order_show_totalAmount);
        orderNumView = (TextView) findViewById(R.id.order_show_num);

        if (commodity != null) {
            orderNameView.setText(commodity.getItemName());
            totalAmountView.setText(dataManager.formatMoney("", commodity.getItemPrice()));
            orderNumView.setText("x" + commodity.getProductAccount());
            loadServiceStatus(commodity.getItemId());
        } else {
            orderNameView.setText(orderDetail.getShopName());
            totalAmountView.setText(dataManager.formatMoney("", orderDetail.getTotalAmount()));
            // A whole-order complaint always shows quantity 1 and no service status, because no
            // per-item status is queried.
            orderNumView.setText("x" + 1);
            dataManager.showOrderService(this, orderServiceView, -1);
        }
    }

    private void initImageGridAndInput() {
        imageItems = new ArrayList<ImageItem>();
        // An item with id 1 and an empty path is the "add image" cell
        ImageItem emptyItem = new ImageItem();
        emptyItem.id = 1;
        emptyItem.imagePath = "";
        imageItems.add(emptyItem);
        imageGridView = (NoScrollListenerGridView) findViewById(R.id.cameraGridView);
        imageGridAdapter = new ImageGridAdapter(ComplaintActivity.this, dataManager, imageItems);
        // Grid cells are a fixed 60dp square in 4 columns. The adapter and the grid are both set
        // to 4 so they agree.
        imageGridAdapter.setupGrid(imageGridView, R.dimen.height_60, R.dimen.height_60, 4);
        imageGridView.setNumColumns(4);
        imageGridView.setAdapter(imageGridAdapter);
        imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DialogUtils.showChoiceDialog(getActivity(), R.string.select_photo, R.string.camera_photo,
                        new ConfirmCallback() {
                            @Override
                            public void onFirstOption(String paramString) {
                                super.onFirstOption(paramString);
                                Bundle bundle = new Bundle();
                                // The picker is limited to 3 images, matching the 3-image cap kept
                                // in onActivityResult. The current list is passed so existing
                                // selections carry over.
                                bundle.putInt("size", 3);
                                bundle.putSerializable("newImage", imageItems);
                                dataManager.openActivity(getActivity(), SelectImageActivity.class.getName(), "1",
                                        bundle);
                            }

                            @Override
                            public void onSecondOption(String paramString) {
                                super.onSecondOption(paramString);
                                dataManager.openActivity(
                                        getActivity(),
                                        LoadActivity.class.getName()
                                );
                            }
                        });
            }
        });

        imageGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position,
                                           long id) {
                // A long press on the lone placeholder does nothing. Otherwise the pressed cell is
                // removed, and this may be the placeholder itself.
                if (imageItems.size() == 1 && "".equals(imageItems.get(0).imagePath)) {
                } else {
                    if (imageItems.size() == 0) {
                        ImageItem emptyItem = new ImageItem();
                        emptyItem.id = 1;
                        emptyItem.imagePath = "";
                        imageItems.add(emptyItem);
                    } else {
                        imageItems.remove(position);
                        // Below 3 entries, every placeholder is stripped and a fresh one is
                        // appended so it ends up last. At 3 entries, three real images fill the
                        // grid and no "add" cell is shown.
                        if (imageItems.size() < 3) {
                            for (int i = 0; i < imageItems.size(); i++) {
                                if ("".equals(imageItems.get(i).imagePath)) {
                                    imageItems.remove(i);
                                }
                            }
                            ImageItem emptyItem = new ImageItem();
                            emptyItem.id = 1;
                            emptyItem.imagePath = "";
                            imageItems.add(emptyItem);
                        }
                        imageGridAdapter.setImageItems(imageItems);
                    }
                }
                // Returning false also lets the click listener fire after the long press.
                return false;
            }
        });

        contentInput = (QJEditText) findViewById(R.id.editTextView);
        lengthCounter = (TextView) findViewById(R.id.editTextViewLengthCount);
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence charSequence, int start, int before,
                                      final int count) {
                System.out.println("============" + charSequence + "    "
                        + charSequence.toString().length());
                System.out.println(charSequence + "===" + start + "===" + before + "===" + count);
                lengthCounter.post(new Runnable() {
                    @Override
                    public void run() {
                        // The counter shows remaining characters out of 200, for example 200 - 15
                        // = 185. It goes below zero if QJEditText allows longer input. Posting to
                        // the view defers the update until after the text change has been
                        // dispatched.
                        lengthCounter.setText(200 - charSequence.toString().length() + "");
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initSubmitButton() {
        usernameInput = (EditText) findViewById(R.id.comp_username);
        phoneInput = (EditText) findViewById(R.id.comp_phoneNum);
        submitButton = (TextView) findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = usernameInput.getText().toString();
                String phoneNum = phoneInput.getText().toString();
                String content = contentInput.getText().toString();
                if (username == null || "".equals(username) || username.length() <= 0) {
                    dataManager.showToast(TAG, "请输入您的姓名", false);
                    return;
                }

                if (phoneNum == null || "".equals(phoneNum) || phoneNum.length() <= 0) {
                    dataManager.showToast(TAG, "请输入您的手机号码", false);
                    return;
                }

                // The phone must pass ValidateUtils.isMobile after the empty check, so each case
                // shows its own message.
                if (!DataManager.IsMobile(phoneNum)) {
                    dataManager.showToast(TAG, "请输入正确手机号码", false);
                    return;
                }

                // Whitespace-only content is rejected through trim, unlike name and phone, which
                // only need to be non-empty.
                if (content == null || "".equals(content) || content.length() <= 0
                        || content.trim().length() <= 0) {
                    dataManager.showToast(TAG, "请输入您要维权的内容", false);
                    return;
                }

                // Only entry 0 is checked. Because the placeholder is kept last, a non-empty path
                // at index 0 means at least one real image was picked, and those are uploaded
                // before submitting. Otherwise the complaint goes out with no images.
                if (imageItems != null
                        && !"".equals(imageItems.get(0).imagePath)) {
                    uploadImages(imageItems);
                } else {
                    submitComplaint(ComplaintActivity.this, null);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A full "imageLists" extra replaces the list outright, while a single "image" extra is
        // appended to the current list. The later trimming then restores the placeholder layout.
        if (data != null) {
            Bundle image = (Bundle) data.getExtras();
            if (image.get("imageLists") != null) {
                imageItems = (ArrayList<ImageItem>) image.get("imageLists");
            } else {
                if (image.get("image") != null) {
                    ImageItem firstImageItem = (ImageItem) image.get("image");
                    imageItems.add(firstImageItem);
                }
            }
        }
        // Sort by id descending, so the "add image" cell (id 1) lands last when the picked images
        // carry larger ids. The comparator never returns 0, so equal ids have no stable order.
        if (imageItems != null && imageItems.size() > 1) {
            Collections.sort(imageItems, new Comparator<ImageItem>() {
                @Override
                public int compare(ImageItem lhs, ImageItem rhs) {
                    if (lhs.id < rhs.id) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            });
        }

        // An empty result, for example a picker that returned an empty list, is turned back into
        // the single "add image" cell so the grid always has something to tap.
        if (imageItems.size() == 0) {
            ImageItem emptyItem = new ImageItem();
            emptyItem.id = 1;
            emptyItem.imagePath = "";
            imageItems.add(emptyItem);
        } else {
            // Keeps the grid at most 3 image cells: with more than 3 entries the last one is
            // dropped, which after the descending sort is the id-1 "add" cell if one is present.
            if (imageItems.size() > 3) {
                imageItems.remove(imageItems.size() - 1);
            } else {
                // With 3 or fewer entries, an "add" cell is appended only when the last entry is
                // not already one. This keeps exactly one trailing placeholder after the sort.
                if (imageItems.get(imageItems.size() - 1).id != 1) {
                    ImageItem emptyItem = new ImageItem();
                    emptyItem.id = 1;
                    emptyItem.imagePath = "";
                    imageItems.add(emptyItem);
                }
            }
        }
        // A second pass after the placeholder is added. Removing inside an index loop skips the
        // element that shifts into slot i, so two adjacent empty-path items would leave one
        // behind.
        if (imageItems.size() > 3) {
            for (int i = 0; i < imageItems.size(); i++) {
                if ("".equals(imageItems.get(i).imagePath)) {
                    imageItems.remove(i);
                }
            }
            if (imageItems.size() > 3) {
                imageItems.remove(imageItems.size() - 1);
            }
        }
        imageGridAdapter.setImageItems(imageItems);
    }

}
