package com.quavavo.o2o.ui.me.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.rights.RightsMessageAdapter;
import com.quavavo.o2o.adapter.ImageGridAdapter;
import com.quavavo.o2o.album.LoadActivity;
import com.quavavo.o2o.album.SelectImageActivity;
import com.quavavo.o2o.callback.ApiCallback;
import com.quavavo.o2o.callback.ConfirmCallback;
import com.quavavo.o2o.network.api.RequestSender;
import com.quavavo.o2o.dialog.DialogUtils;
import com.quavavo.o2o.listview.NoScrollListenerGridView;
import com.quavavo.o2o.model.Commodity;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.model.FileImage;
import com.quavavo.o2o.model.ImageItem;
import com.quavavo.o2o.model.OrderDetail;
import com.quavavo.o2o.model.order.RightsDetailBean;
import com.quavavo.o2o.model.order.RightsMessage;
import com.quavavo.o2o.ui.me.order.BaseOrderActivity;
import com.quavavo.o2o.widget.QJEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

public class ComplaintDetailActivity extends BaseOrderActivity {
    public static final String TAG="ComplaintDetailActivity";

    private QJEditText editText;
    private TextView lengthCountView;
    private NoScrollListenerGridView imageGridView;
    private ImageGridAdapter imageGridAdapter;
    private ArrayList<ImageItem> imageItems;

    private OrderDetail orderDetail;
    private Commodity commodity;
    private RightsDetailBean rightsDetail;
    private List<RightsMessage> rightsMessages;

    private ListView messageListView;
    private RightsMessageAdapter messageAdapter;
    private View headerView;

    private void initInputViews() {
        imageItems = new ArrayList<>();
        //最后一项是相机
        ImageItem newInfo = new ImageItem();
        newInfo.id = 1;
        newInfo.imagePath = "";
        imageItems.add(newInfo);
        imageGridView = (NoScrollListenerGridView) headerView.findViewById(R.id.cameraGridView);

        imageGridAdapter = new ImageGridAdapter(this, dataManager, imageItems);
        imageGridAdapter.setupGrid(imageGridView, R.dimen.height_60, R.dimen.height_60, 4);
        imageGridView.setNumColumns(4);
        imageGridView.setAdapter(imageGridAdapter);

        imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                DialogUtils.showChoiceDialog(getActivity(), R.string.select_photo, R.string.camera_photo, new ConfirmCallback() {
                            @Override
                            public void onFirstOption(String gstr) {
                                super.onFirstOption(gstr);
                                Bundle bundle = new Bundle();
                                // The picker receives the current list and a limit of 3, matching
                                // the three-image cap kept in onActivityResult.
                                bundle.putInt("size", 3);
                                bundle.putSerializable("newImage", imageItems);
                                dataManager.openActivity(getActivity(), SelectImageActivity.class.getName(), "1", bundle);
                            }

                            @Override
                            public void onSecondOption(String gstr) {
                                super.onSecondOption(gstr);
                                dataManager.openActivity(getActivity(), LoadActivity.class.getName());
                            }
                        }
                );
            }
        });
        imageGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                //判断是否是空白项(判断是否是最后一个)
                if (imageItems.size() == 1 && "".equals(imageItems.get(0).imagePath)) {

                } else {
                    if (imageItems.size() == 0) {
                        ImageItem addItem = new ImageItem();
                        addItem.id = 1;
                        addItem.imagePath = "";
                        imageItems.add(addItem);
                    } else {
                        // The position comes straight from the grid, so it indexes imageItems;
                        // pressing the placeholder itself removes it and the block below puts it
                        // back.
                        imageItems.remove(position);
                        //若有删除空白处理
                        if (imageItems.size() < 3) {
                            for (int i = 0; i < imageItems.size(); i++) {
                                if ("".equals(imageItems.get(i).imagePath)) {
                                    imageItems.remove(i);
                                }
                            }
                            ImageItem addItem = new ImageItem();
                            addItem.id = 1;
                            addItem.imagePath = "";
                            imageItems.add(addItem);
                        }
                        imageGridAdapter.setImageItems(imageItems);
                    }
                }
                return false;
            }
        });

        //维权信息
        editText = (QJEditText) headerView.findViewById(R.id.editTextView);
        lengthCountView = (TextView) headerView.findViewById(R.id.editTextViewLengthCount);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                System.out.println("============" + charSequence + "    " + charSequence.toString().length());
                System.out.println(charSequence + "===" + i + "===" + i1 + "===" + i2);

                lengthCountView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The counter shows the remaining characters out of 200, e.g. 37 typed
                        // characters show 163; posting to the view defers the update until after
                        // the edit is applied.
                        lengthCountView.setText("" + (200 - charSequence.toString().length()));
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    private void submitRights(Context ctx, ArrayList<FileImage> fileImages) {
        try {
            JSONObject dataJsonObject = new JSONObject();
            dataJsonObject.put("appid", 310);
            dataJsonObject.put("userId", dataManager.readTempData("id"));
            dataJsonObject.put("rightsId", rightsDetail.getId());
            dataJsonObject.put("handlerName", dataManager.readTempData("login_name"));
            dataJsonObject.put("role", "1");
            dataJsonObject.put("message", editText.getText().toString());
            // Without images the request simply carries no imageIds field; any failure while
            // joining ids is swallowed and the message is still posted.
            if (fileImages != null)
                try {
                    StringBuffer reqImageIds = new StringBuffer();
                    for (int i = 0; i < fileImages.size(); i++) {
                        if (fileImages.get(i).getImageId() > 0) {
                            // A comma is written before every entry except index 0, so if the
                            // first image has no id (id <= 0) the result starts with a comma, e.g.
                            // ids 0, 5, 7 give ",5,7".
                            if (i > 0 && i < fileImages.size()) {
                                reqImageIds.append(",");
                            }
                            reqImageIds.append(fileImages.get(i).getImageId());
                        }
                    }
                    dataJsonObject.put("imageIds", reqImageIds);
                } catch (Throwable e1) {
                }
            RequestSender.postPlain(this, dataManager, "order/rights/add", dataJsonObject.toString(), new ApiCallback() {
                @Override
                public void onNetworkError(VolleyError error) {
                    super.onNetworkError(error);
                }

                @Override
                public void onErrorCode(ErrorCode error) {
                    super.onErrorCode(error);
                }

                @Override
                public void onSuccess(JSONObject result) {
                    super.onSuccess(result);
                    try {
                        JSONObject msgPlainText = result.getJSONObject("msg_plaintext");
                        if (msgPlainText.getInt("statusCode") == 200) {
                            dataManager.showToast("ComplaintDetailActivity", "留言添加成功", false);
                            // After a successful post the text, counter and image grid are rebuilt
                            // and the message list is fetched again, so the new message appears in
                            // the list.
                            resetComplaintForm();
                        } else {
                            dataManager.showToast("ComplaintDetailActivity", "留言添加失败", false);
                        }
                    } catch (Throwable e) {
                    }
                }
            }, true);

        } catch (Throwable throwable) {
        }
    }

    /**
     * An empty string leaves the current detail and messages untouched; otherwise both
     * rightsDetail and the adapter's list are replaced from the server result.
     */
    private void parseRightsDetail(String rightsJsonStr) {
        if (rightsJsonStr.length() > 0) {
            rightsDetail = JSON.parseObject(rightsJsonStr.toString(), RightsDetailBean.class);
            rightsMessages = rightsDetail.getReturnOrderInfoVo().getRightsMessages();
            messageAdapter.setMessages(rightsMessages);
            messageAdapter.notifyDataSetChanged();
        }
    }

    private void loadRightsInfo() {
        try {
            JSONObject dataJsonObject = new JSONObject();
            dataJsonObject.put("appid", 310);
            dataJsonObject.put("groupId", orderDetail.getOrderId());
            // The order id comes from the commodity when one was passed in, otherwise from the
            // order detail's sub-order id.
            if (commodity != null)
                dataJsonObject.put("orderId", commodity.getNewOrderId());
            else
                dataJsonObject.put("orderId", orderDetail.getSubOrderId());

            RequestSender.postPlain(this, dataManager, "order/rights/info", dataJsonObject.toString(),
                    new ApiCallback() {
                        @Override
                        public void onNetworkError(VolleyError error) {
                            super.onNetworkError(error);
                        }

                        @Override
                        public void onErrorCode(ErrorCode error) {
                            super.onErrorCode(error);
                        }

                        @Override
                        public void onSuccess(JSONObject result) {
                            super.onSuccess(result);
                            try {
                                JSONObject respObject = result.getJSONObject("msg_plaintext");
                                // The status code is not acted on here: the result object is
                                // parsed either way, and a missing result throws into the empty
                                // catch.
                                if (respObject.getInt("statusCode") == 200) {

                                } else {

                                }
                                JSONObject resultObject = respObject.getJSONObject("result");
                                parseRightsDetail(resultObject.toString());
                            } catch (Throwable e) {
                            }

                        }
                    }, true
            );
        } catch (Throwable throwable) {
        }

    }

    private void reservedHook() {

    }

    private void initViews() {
        messageListView = (ListView) findViewById(R.id.rightsMessages);

        // The input form is inflated as the list header so it scrolls together with the messages;
        // initInputViews looks up its views in headerView, so this must run first.
        headerView = View.inflate(this, R.layout.activity_complaint_detail, null);
        messageListView.addHeaderView(headerView);

        TextView cancelRightsTextView = (TextView) headerView.findViewById(R.id.cancelRights);
        cancelRightsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showConfirm(ComplaintDetailActivity.this, "您是否关闭维权投诉", new ConfirmCallback() {
                    @Override
                    public void onConfirm(String gstr) {
                        super.onConfirm(gstr);
                        cancelRights();
                    }
                });
            }
        });
        initHeaderExtras();

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The adapter starts on an empty list and is refilled by parseRightsDetail when the detail
        // arrives.
        rightsMessages = new ArrayList<RightsMessage>();
        messageAdapter = new RightsMessageAdapter(dataManager, this, rightsMessages);
        messageListView.setAdapter(messageAdapter);
    }

    private void initHeaderExtras() {
    }

    private void cancelRights() {
        try {
            JSONObject dataJsonObject = new JSONObject();
            dataJsonObject.put("appid", 310);
            dataJsonObject.put("userId", dataManager.readTempData("id"));
            // rightsDetail is set only after loadRightsInfo succeeds, so cancelling before that
            // throws here and the empty catch drops the request.
            dataJsonObject.put("rightsId", rightsDetail.getId());
            dataJsonObject.put("orderId", 0);
            RequestSender.postPlain(this, dataManager, "order/rights/cancel", dataJsonObject.toString(),
                    new ApiCallback() {
                        @Override
                        public void onNetworkError(VolleyError error) {
                            super.onNetworkError(error);
                        }

                        @Override
                        public void onErrorCode(ErrorCode error) {
                            super.onErrorCode(error);
                        }

                        @Override
                        public void onSuccess(JSONObject result) {
                            super.onSuccess(result);

                            try {
                                JSONObject msgPlainText = result.getJSONObject("msg_plaintext");
                                if (msgPlainText.getInt("statusCode") == 200) {
                                    dataManager.showToast("ComplaintDetailActivity", "维权已成功取消", false);
                                    finish();
                                } else {
                                    dataManager.showToast("ComplaintDetailActivity", "撤销维权失败", false);
                                }
                            } catch (Throwable e) {
                            }
                        }
                    }, true
            );
        } catch (Throwable throwable) {
        }
    }


    private void resetComplaintForm() {
        editText.setText("");
        lengthCountView.setText("200");
        initInputViews();
        loadRightsInfo();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any message delivered to this handler triggers a submit with the inherited fileImages
        // list.
        submitRights(this, fileImages);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Bundle b = data.getExtras();
            // A full list from the picker replaces imageItems outright, while a single camera
            // image is appended to the current list before the placeholder rules below run.
            if (b.get("imageLists") != null) {
                imageItems = (ArrayList<ImageItem>) b.get("imageLists");
            } else if (b.get("image") != null) {
                ImageItem info = (ImageItem) b.get("image");
                imageItems.add(info);
            }
        }

        if (imageItems != null && imageItems.size() > 1) {
            Collections.sort(imageItems, new Comparator<ImageItem>() {
                @Override
                public int compare(ImageItem item1, ImageItem item2) {
                    // The comparator never returns 0 and sorts by id descending, so the
                    // placeholder (id 1) ends up last only when every picked image has a larger
                    // id; equal ids give an inconsistent order that Collections.sort may reject.
                    return item1.id < item2.id ? 1 : -1;
                }
            });
        }
        // The grid always ends with one placeholder whose imagePath is empty: add it when the list
        // is empty or the last item is not id 1, and drop the last item once the list holds more
        // than three, so at most three entries are shown.
        if (imageItems.size() == 0) {
            ImageItem newInfo = new ImageItem();
            newInfo.id = 1;
            newInfo.imagePath = "";
            imageItems.add(newInfo);
        } else if (imageItems.size() > 3) {
            imageItems.remove(imageItems.size() - 1);
        } else {
            if (imageItems.get(imageItems.size() - 1).id != 1) {
                ImageItem newInfo = new ImageItem();
                newInfo.id = 1;
                newInfo.imagePath = "";
                imageItems.add(newInfo);
            }
        }
        // Removing by index inside a forward loop skips the element that shifts into slot i, so
        // two adjacent empty-path items leave one behind; the second size check then trims the
        // tail down to three.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_message_list);
        initBar();
        titleBar.setText("维权投诉详情");
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ComplaintDetailActivity.this.finish();
            }
        });
        titleComplete.setText("提交");
        titleComplete.setVisibility(View.VISIBLE);
        titleComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile = editText.getText().toString();
                // Blank or whitespace-only text is refused before anything is sent.
                if (mobile == null || "".equals(mobile) || mobile.length() <= 0 || mobile.trim().length() <= 0) {
                    dataManager.showToast("ComplaintDetailActivity", "请输入留言内容！", false);
                } else if (imageItems.size() == 0 || "".equals(imageItems.get(0).imagePath)) {
                    //右上角的完成要做的事情
                    submitRights(ComplaintDetailActivity.this, null);
                } else {//从相册或者是相机返回来的数据
                    uploadImages(imageItems);
                }
            }
        });

        Bundle bundle = getIntent().getExtras();
        commodity = (Commodity) bundle.getSerializable("commodity");
        orderDetail = (OrderDetail) bundle.getSerializable("orderDetail");
        // A missing order detail is replaced with an empty one so that loadRightsInfo can still
        // read its ids.
        if (orderDetail == null)
            orderDetail = new OrderDetail();

        // Views must exist before initInputViews, which uses headerView, and before
        // loadRightsInfo, whose result fills messageAdapter.
        initViews();
        initInputViews();
        loadRightsInfo();
    }
}
