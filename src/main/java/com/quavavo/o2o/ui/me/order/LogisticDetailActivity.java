package com.quavavo.o2o.ui.me.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.order.TransportDetailAdapter;
import com.quavavo.o2o.callback.ApiCallback;
import com.quavavo.o2o.common.util.DensityUtil;
import com.quavavo.o2o.common.util.DipUtil;
import com.quavavo.o2o.network.api.RequestSender;
import com.quavavo.o2o.listview.RefreshListView;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.model.order.Transport;
import com.quavavo.o2o.model.order.TransportDetail;
import com.quavavo.o2o.util.IntArrayUtil;
import com.quavavo.o2o.common.util.NetUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class LogisticDetailActivity extends HeadActivity implements RefreshListView.OnRefreshListener {

    private TransportDetailAdapter adapter;
    private Transport transport;//订单物流实体类
    private List<TransportDetail> detailList;//订单物流信息列表
    private String orderId;
    private View endLine;
    private TextView extraText;
    private TextView orderText;//订单日期
    private TextView shopNameText;//店铺名称
    private TextView totalText;//总商品数量
    private TextView moneyText;//总价
    private TextView comNameText;//物流公司
    private TextView comUrlText;//公司查詢網站
    private TextView sendIdText;//運單號碼
    private LinearLayout imagesLayout;//订单图片列表

    private Boolean isLoading = false;
    private boolean refreshed = false;
    private RefreshListView listView;

    private final static String TAG = LogisticDetailActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_order_logistic_detail);
        initBar();
        titleBar.setText("物流详情页");
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        initViews(intent);
        loadTransport();
    }

    private void initViews(Intent intent) {
        List<String> images = (ArrayList<String>) intent.getExtras().getSerializable("images");// 图片url列表
        int shopId = intent.getIntExtra("shopId", 0);// 店铺id
        // Defaults to 2, which the order-type check below treats as a goods order.
        int attribute = intent.getIntExtra("attribute", 2);
        String shopName = intent.getStringExtra("shopName");// 店铺名称
        int total = intent.getIntExtra("total", 1);// 总数量
        String money = intent.getStringExtra("money");// 总价
        String addTime = intent.getStringExtra("addTime");// 下单时间
        int hasPreOrder = intent.getIntExtra("hasPreOrder", 0);

        View v = View.inflate(this, R.layout.item_logistic_detail, null);
        imagesLayout = (LinearLayout) v.findViewById(R.id.orderImages);
        if (images != null && images.size() > 0) {
            // at most three images, then a "more" marker
            int see = images.size() > 3 ? 3 : images.size();
            for (int i = 0; i < images.size(); i++) {
                ImageView imgV = new ImageView(this);
                LinearLayout.LayoutParams imgP = new LinearLayout.LayoutParams(
                        DipUtil.dipToPixels(this, 80), DipUtil.dipToPixels(this, 80));
                int h = DensityUtil.spToPx(this, 3);
                imgP.setMargins(h, h, h, h);
                imgV.setLayoutParams(imgP);
                // Both branches re-set layout params on this view; the 80dp params set just above
                // are replaced for the marker only.
                if (i == see) {
                    imgP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    imgP.setMargins(h, h, h, h);
                    imgV.setLayoutParams(imgP);
                    imgV.setImageResource(R.drawable.order_more);
                    imagesLayout.addView(imgV);
                    break;
                }
                dataManager.loadImage(images.get(i), imgV);
                imagesLayout.addView(imgV);
            }
        } else {
            ImageView imgV = new ImageView(this);
            LinearLayout.LayoutParams imgP = new LinearLayout.LayoutParams(
                    DipUtil.dipToPixels(this, 80), DipUtil.dipToPixels(this, 80));
            int h = DipUtil.dipToPixels(this, 5);
            imgP.setMargins(h, h, h, h);
            imgV.setLayoutParams(imgP);
            imgV.setImageResource(R.drawable.ic_default);
            imagesLayout.addView(imgV);
        }

        orderText = (TextView) v.findViewById(R.id.orderAddTime);
        orderText.setText("下单时间："
                + dataManager.formatDate(
                new SimpleDateFormat("yyyy.MM.dd HH:mm",
                        Locale.getDefault()), addTime));
        orderText = (TextView) v.findViewById(R.id.orderStyle);
        // Attribute 2 is a goods order, marked as a sale order when the shop id is in the
        // sale_array resource; any other attribute is a group-buy order, or a reservation order
        // when hasPreOrder is non-zero.
        if (attribute == 2) {
            if (IntArrayUtil.contains(shopId,
                    getResources().getIntArray(R.array.sale_array))) {
                orderText.setText("特卖订单");
                orderText.setBackgroundResource(R.drawable.style_ordertemai);
            } else {
                orderText.setText("商品订单");
                orderText.setBackgroundResource(R.drawable.style_ordershangping);
            }
        } else {
            if (hasPreOrder == 0)
                orderText.setText("团购订单");
            else
                orderText.setText("预约订单");
            orderText.setBackgroundResource(R.drawable.style_orderyuyue);
        }
        shopNameText = (TextView) v.findViewById(R.id.shopName);
        shopNameText.setText(shopName);
        totalText = (TextView) v.findViewById(R.id.orderTotal);
        totalText.setText("共" + total + "件商品");
        moneyText = (TextView) v.findViewById(R.id.orderMoney);
        moneyText.setText(dataManager.formatMoney("总价：", money));

        comNameText = (TextView) v.findViewById(R.id.comName);
        sendIdText = (TextView) v.findViewById(R.id.sendId);
        comUrlText = (TextView) v.findViewById(R.id.comUrl);
        listView = (RefreshListView) findViewById(R.id.my_order_logisticdetail_list);
        // Only pull-to-refresh is used; there is no paging, so load-more stays disabled and
        // onLoadMore does nothing.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setFooterViewInvisible(false);

        LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.item_logistic_detail_for_header);
        LinearLayout linearLayout1 = (LinearLayout) v.findViewById(R.id.item_logistic_detail_for_list);
        // The shared item layout holds both a header section and a list-row section; only the
        // header half is shown here.
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout1.setVisibility(View.GONE);

        // Added as a non-selectable header so the order summary scrolls with the tracking list and
        // does not react to taps.
        listView.addHeaderView(v, null, false);
        endLine = v.findViewById(R.id.endLine);
        transport = new Transport();
        detailList = new ArrayList<TransportDetail>();
        adapter = new TransportDetailAdapter(this, detailList);
        listView.setAdapter(adapter);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // Set on each pull-to-refresh; loadTransport runs the same request as the first load.
        refreshed = true;
        loadTransport();
    }

    private void loadTransport() {
        if (!NetUtil.checkNet(this)) {
            dataManager.showToast(TAG, "网络异常", false);
            stopLoading();
        } else if (!isLoading) {
            isLoading = true;

            try {
                JSONObject json = new JSONObject();
                json.put("orderGroupId", orderId);

                RequestSender.postPlain(LogisticDetailActivity.this, dataManager, "order/transport",
                        json.toString(), new ApiCallback() {
                            @Override
                            public void onNetworkError(VolleyError error) {
                                super.onNetworkError(error);
                                stopLoading();
                            }

                            @Override
                            public void onErrorCode(ErrorCode errorCode) {
                                super.onErrorCode(errorCode);
                                stopLoading();
                            }

                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                super.onSuccess(jsonObject);
                                try {
                                    JSONObject msg = jsonObject.getJSONObject("msg_plaintext");
                                    // The server sends an empty JSON array as the literal "info"
                                    // text when there is no shipment; any other text is parsed as
                                    // a Transport object.
                                    if ("[]".equals(msg.getString("info"))) {
                                        detailList = new ArrayList<TransportDetail>();
                                        // A single null entry is the adapter's signal to draw its
                                        // empty-state row in place of tracking steps, so the list
                                        // is never empty when there is no tracking data.
                                        detailList.add(null);
                                        endLine.setVisibility(View.GONE);
                                        adapter = new TransportDetailAdapter(LogisticDetailActivity.this, detailList);
                                        listView.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();

                                    } else {
                                        transport = JSON.parseObject(msg.getString("info"), Transport.class);
                                        // The tracking steps come in a separate "data" field and
                                        // are attached to the Transport before display; a null or
                                        // empty result leaves the current list untouched in
                                        // showTransport.
                                        transport.setData(JSON.parseArray(msg.getString("data"), TransportDetail.class));
                                        showTransport(transport);
                                    }
                                } catch (Throwable tr) {
                                    detailList = new ArrayList<TransportDetail>();
                                    detailList.add(null);
                                    endLine.setVisibility(View.GONE);
                                    adapter = new TransportDetailAdapter(LogisticDetailActivity.this, detailList);
                                    listView.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                } finally {
                                    // Runs on every success path so isLoading is cleared and the
                                    // refresh animation stops even when parsing throws.
                                    stopLoading();
                                }
                            }
                        }, true);

            } catch (Throwable tr) {
                stopLoading();
            }
        }
    }

    private void showTransport(Transport transport) {
        if (transport.getComName() != null && !"".equals(transport.getComName())) {
            comNameText.setVisibility(View.VISIBLE);
            comNameText.setText("物流公司：" + transport.getComName());
        } else {
            comNameText.setVisibility(View.GONE);
        }

        // A waybill of "0" counts as no waybill and hides the line.
        if (transport.getSendId() != null && !"".equals(transport.getSendId()) && !"0".equals(transport.getSendId())) {
            sendIdText.setText("运单号：" + transport.getSendId());
            sendIdText.setVisibility(View.VISIBLE);
        } else {
            sendIdText.setVisibility(View.GONE);
        }

        // The literal text "null" is treated as no site; this branch does not set the view to
        // VISIBLE, so once hidden it stays hidden on later refreshes.
        if (transport.getCom_url() != null && !"".equals(transport.getCom_url()) && !"null".equals(transport.getCom_url())) {
            comUrlText.setText(transport.getComName() + "查询网站：" + transport.getCom_url());
        } else {
            comUrlText.setVisibility(View.GONE);
        }

        if (transport.getData() != null && transport.getData().size() > 0) {
            // The existing adapter is reused with the new steps; re-setting it on the list also
            // replaces any single-null empty-state adapter set earlier.
            adapter.setData(transport.getData());
            endLine.setVisibility(View.VISIBLE);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    private void updateViews() {

    }

    /**
     * Called from every exit path of loadTransport so the next request is allowed and both
     * progress indicators close.
     */
    private void stopLoading() {
        isLoading = false;
        listView.stopLoadMore();// 加载结束，关闭加载条
        listView.stopRefresh();// 刷新结束，关闭刷新动画
    }
}
