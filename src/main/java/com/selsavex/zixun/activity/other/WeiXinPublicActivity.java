package com.selsavex.zixun.activity.other;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.AppConfig;
import com.selsavex.zixun.StatisticsHelper;
import com.selsavex.zixun.activity.base.HeadActivity;
import com.quavavo.o2o.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Lists the service account's features and offers to jump into the WeChat app.
 */
public class WeiXinPublicActivity extends HeadActivity {

    public ListView listView;
    public View headerView;
    public View dialogLayout;

    public static boolean isWeixinAvailable(Context context) {
        return checkWeixinInstalled(context);
    }

    /**
     * Shows a toast as a side effect when WeChat is missing, so callers get user feedback without
     * handling it themselves.
     */
    public static boolean checkWeixinInstalled(Context context) {

        // A fresh API object is created on every check; nothing here registers the app id.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.getWxAppId(),false);

        if(api.isWXAppInstalled()){
            return true;
        }else {
            Toast.makeText(context,"您的设备没有安装微信客户端!",Toast.LENGTH_SHORT).show();
            return false ;
        }

    }

    private void onBackClick(View view) {
        finish();
    }

    private void onHeaderClick(View view) {
        StatisticsHelper.INSTANCE.onEvent(getBaseContext(), "MALL_JIA");
        dialogLayout.setVisibility(View.VISIBLE);
    }

    private void onDialogCancelClick(View v) {
        dialogLayout.setVisibility(View.GONE);
    }

    public final void initView() {
        initHeaderViews();

        headerLayout.setBackgroundColor(getResources().getColor(R.color.color_ee2d1b));
        leftImg.setVisibility(View.VISIBLE);

        leftImg.setOnClickListener(view -> onBackClick(view));

        titleText.setText("优居服务号");
        listView = ((ListView) findViewById(R.id.content));
        headerView = View.inflate(this,R.layout.layout_list_heade_weixin_public,null);
        // The header must be added before setAdapter for it to show in the list; it then takes
        // list position 0 ahead of the adapter's rows.
        listView.addHeaderView(headerView);
        listView.setAdapter(new WeiXinListAdapter(this));
        dialogLayout = findViewById(R.id.layout_dialog);

        // A header tap opens the dialog; OK or Cancel hides it again.
        headerView.setOnClickListener(view -> onHeaderClick(view));
        dialogLayout.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, WeiXinPublicActivity.class);
                // The end event must also be sent on this early return, or the enter and end
                // tracking calls would be left unpaired.
                if(!isWeixinAvailable(getBaseContext())){
                    MethodInfo.onClickEventEnd();
                    return;
                }

                try {
                    Intent intent = new Intent();
                    // Targets WeChat's launcher activity directly, like tapping its home screen
                    // icon.
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // NEW_TASK starts WeChat in its own task rather than on top of this screen's
                    // stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivityForResult(intent, 0);

                }catch (Throwable throwable){}
                getDialogLayout(WeiXinPublicActivity.this).setVisibility(View.GONE);
                MethodInfo.onClickEventEnd();
            }
        });
        dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(view -> onDialogCancelClick(view));
    }

    public class WeiXinListAdapter extends BaseAdapter {
        public Context context;

        public WeiXinListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // The row count is fixed at four and must match the cases in getView.
            return 4;
        }

        @Override
        public Object getItem(int position) {
            // No data objects back the rows; their content is hardcoded per position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is never reused, which works for
            // this short fixed list.
            View itemView = View.inflate(context, R.layout.layout_item_wexin_list, null);

            ImageView icon = (ImageView) itemView.findViewById(R.id.icon);
            TextView title = (TextView) itemView.findViewById(R.id.title);
            TextView subTitle = (TextView) itemView.findViewById(R.id.subtitle);
            switch (position) {
                case 0// 微信服务号
                :
                    icon.setBackgroundResource(R.drawable.wechat_1);
                    title.setText("优居微信服务号");
                    subTitle.setText("装修小秘书，让您省心，安心，放心~");
                    break;
                case 1: // 客服智能团
                    icon.setBackgroundResource(R.drawable.wechat_2);
                    title.setText("小优客服智能团");
                    subTitle.setText("小优做您的装修私人贴心小助理~");
                    break;
                case 2: // 服务快速申请
                    icon.setBackgroundResource(R.drawable.wechat_3);
                    title.setText("优居服务快速申请");
                    subTitle.setText("VIP定制服务，心动就马上行动~");
                    break;
                case 3: // 消息提醒及时收
                    icon.setBackgroundResource(R.drawable.wechat_4);
                    title.setText("消息提醒及时收");
                    subTitle.setText("优惠活动，装修过程...尽在掌握之中~");
                    break;
                // Only reached if getCount grows beyond the four handled positions; such rows stay
                // blank and hidden.
                default:
                    itemView.setVisibility(View.GONE);
                    break;
            }
            return itemView;
        }
    }

    public static View getDialogLayout(WeiXinPublicActivity activity) {
        return activity.dialogLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_weixin_public);

        initView();
        ActivityInfo.endTraceActivity(getClass().getName());
    }
}
