package com.quavavo.o2o.ui.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.order.RedMoneyAdapter;
import com.quavavo.o2o.model.order.RedMoney;
import com.quavavo.o2o.model.sales.OrderGroup;

import info.zenrovik.android.uiutils.LayoutViewHelper;
import info.zenrovik.android.uiutils.annotation.LayoutView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lets the user pick one red packet for one order group. The choice and the original value go back
 * to the caller with result code 200.
 */
public class RedMoneyListActivity extends HeadActivity implements android.view.View.OnClickListener {
    @LayoutView(R.id.red_money_list)
    private ListView listView;

    @LayoutView(R.id.red_money_sel_OK)
    private Button okButton;

    @LayoutView(R.id.tv_shop_name)
    private TextView shopNameView;

    private RedMoney originalRedMoney;

    private Activity activity;
    private int adapterIndex;
    RedMoneyAdapter adapter;
    List<RedMoney> redMoneyList = new ArrayList<>();
    OrderGroup orderGroup;
    private float discountAmount = 0;
    RedMoney selectedRedMoney;

    public static Intent newIntent(Context context, int adapterIndex, RedMoney redMoney, OrderGroup orderGroup){

        Intent intent = new Intent(context, RedMoneyListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position", adapterIndex);
        bundle.putSerializable("OrderGroup", orderGroup);
        bundle.putSerializable("RedMoney", redMoney);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Result carries the caller's list position plus the new and old packet so the caller can swap
     * them.
     */
    private Intent buildResultIntent(RedMoney moneyObj){
        if (selectedRedMoney == null){
            selectedRedMoney = findSelectedRedMoney();
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("adapterIndex",adapterIndex);
        bundle.putSerializable("newRedMoney", moneyObj);
        bundle.putSerializable("oldRedMoney", originalRedMoney);
        intent.putExtras(bundle);
        return intent;
    }

    private void setupViews(){
        okButton.setOnClickListener(this);
        titleBack.setOnClickListener(this);

        Intent srcIntent = getIntent();
        Bundle bundle = srcIntent.getExtras();
        adapterIndex = bundle.getInt("position");
        originalRedMoney = (RedMoney) bundle.getSerializable("RedMoney");
        // A missing original becomes an empty RedMoney, so the id comparisons below have an object
        // to call.
        originalRedMoney = originalRedMoney == null ? new RedMoney() : originalRedMoney;
        selectedRedMoney = originalRedMoney;
        orderGroup = (OrderGroup) bundle.getSerializable("OrderGroup");
        shopNameView.setText(orderGroup.getShopName());

        try {
            // The amount tested against min_amount is total price minus fee. If that throws, the
            // total alone is used.
            discountAmount = orderGroup.getTotalPrice() - orderGroup.getFee();
        }
        catch (Exception e){
            discountAmount = orderGroup.getTotalPrice();
        }

        //orderGroup 总金额
        float orderItemsValue = discountAmount / 100.0F;

        List<RedMoney> tmpList = new ArrayList<>();
        redMoneyList.clear();
        redMoneyList.addAll(MyPayOrderActivity.redMoneyList);
        for (RedMoney re : redMoneyList){
            //限制满足价格
            re.setSel(false);
            boolean isApp = isShopApplicable(re, orderGroup.getShopId()+"");
            boolean isPosition = isPositionMatch(re, adapterIndex);
            boolean isNum = re.getMin_amount() <= orderItemsValue;
            // Keeps packets whose status equals this literal and that are available, unused, valid
            // for this shop, within the amount threshold and matched to this position.
            if ("\u672a\u4f7f\u7528".equals(re.getStatus())
                    && re.isAvailable()
                    && !re.isUse()
                    && isApp && isNum && isPosition){
                tmpList.add(re);
            }
            // The current packet is always listed and marked selected. If it also passed the
            // filter above, it is added twice.
            if (re.getId().equals(originalRedMoney.getId())){
                re.setSel(true);
                tmpList.add(re);
            }
        }
        redMoneyList.clear();
        redMoneyList.addAll(tmpList);

        adapter = new RedMoneyAdapter(activity, redMoneyList,
                (int)(orderGroup.getTotalPrice()/100.0F), originalRedMoney.getId());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RedMoney obj = redMoneyList.get(position);
                // Clicking the already selected packet changes nothing except a redraw.
                if (!obj.getId().equals(selectedRedMoney.getId())){
                    adapter.setAllUncheckMes();
                    redMoneyList.get(position).setSel(true);
                    selectedRedMoney = obj;
                }

                adapter.notifyDataSetChanged();
            }
        });
    }

    public boolean isPositionMatch(RedMoney obj, int position){
        // A packet matches when it is tied to this position or not in use anywhere.
        if (obj.getPosition() == position || !obj.isUse() ){
            return true;
        }
        return false;
    }

    public boolean isShopApplicable(RedMoney obj , String shopId){
        boolean isApplicable = true;
        // A shop_ids value of "0" means the packet applies to every shop; otherwise it is a
        // comma-separated list of shop ids.
        if (!"0".equals(obj.getShop_ids())){
            String[] shops = obj.getShop_ids().split(",");
            List<String> shopIdList = new ArrayList<>(Arrays.asList(shops));
            if (!shopIdList.contains(shopId)){
                isApplicable = false;
            }
        }
        return isApplicable;
    }

    @Override
    public void onBackPressed() {
        // Back returns the original packet, so leaving without confirming keeps the previous
        // choice.
        setResult(200, buildResultIntent(originalRedMoney));
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.red_money_sel_OK:
                setResult(200, buildResultIntent(selectedRedMoney));
                finish();
                break;
            case R.id.title_back:
                setResult(200, buildResultIntent(originalRedMoney));
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_money_list);
        activity = this;
        LayoutViewHelper.initLayout(this);
        initBar();
        setupViews();
    }

    /**
     * Returns the first available, unused, selected packet, or null when there is none or the list
     * is empty.
     */
    public RedMoney findSelectedRedMoney(){
        if (redMoneyList == null || redMoneyList.size() == 0){
            return null;
        }
        for (RedMoney obj : redMoneyList){
            if (obj.isAvailable() && !obj.isUse() && obj.isSel()){
                return obj;
            }
        }
        return null;
    }
}
