package com.quavavo.o2o.ui.more;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.dialog.ShowDialog;
import com.quavavo.o2o.listener.ShowDialogListener;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat service account page. Tapping the header copies the account name and then offers to open
 * WeChat.
 */
public class WeiXinActivity extends HeadActivity implements View.OnClickListener{

	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.more_weixin);
		
		initBar();
		
		titleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleBar.setText(R.string.more_weixin_fuwuhao);
		
		initView();
	}
	
	private void initView() {
		listView = (ListView) findViewById(R.id.content);
		View header = View.inflate(this, R.layout.item_wexin_header, null);
		header.setOnClickListener(this);
		listView.addHeaderView(header);
		listView.setAdapter(new Adapter(this));
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		// 复制公众号至剪贴板
		if (Build.VERSION.SDK_INT < 11) {
			// 低版本
			android.text.ClipboardManager cmb = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText("MALL_DEMO");
		} else {
			// 高版本
			android.content.ClipboardManager cmb = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText("MALL_DEMO");
		}
		ShowDialog.createBottomDialog(this, R.string.confirm,
				R.string.cancel, new ShowDialogListener() {
					@Override
					public void setPositiveAction(String name) {
						// 确定
						if (checkWeiChatStatus(getActivity())) {
							try {
								Intent intent = new Intent();
								ComponentName cmp = new ComponentName(
										"com.tencent.mm",
										"com.tencent.mm.ui.LauncherUI");
								intent.setAction(Intent.ACTION_MAIN);
								intent.addCategory(Intent.CATEGORY_LAUNCHER);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.setComponent(cmp);
								// Any failure to start the WeChat launcher activity is silently
								// ignored.
								startActivityForResult(intent, 0);
							} catch (Throwable t) {
							}
						}
					}
				}, "已经复制到剪切板，是否打开微信？", true);
	}
	
	/**
	 * 判断设备是否安装微信客户端
	 */
	private static final boolean checkWeiChatStatus(Context context){
		IWXAPI api=WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
		if (api.isWXAppInstalled()) {
			return true;
		} else {
			Toast.makeText(context, "您的设备没有安装微信客户端!", Toast.LENGTH_SHORT).show();
			return false;
		}
	}
	
	class Adapter extends BaseAdapter {

		private Context ctx;

		public Adapter (Context ctx) {
			this.ctx = ctx;
		}

		@Override
		public int getCount() {
			// Fixed at 4 rows to match the 4 cases in getView. Raising it without adding a case
			// produces hidden rows.
			return 4;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is not reused; this is
			// acceptable for four static rows.
			View view = View.inflate(ctx, R.layout.item_wexin_list, null);
			ImageView icon = (ImageView) view.findViewById(R.id.icon);
			TextView title = (TextView) view.findViewById(R.id.title);
			TextView subtitle = (TextView) view.findViewById(R.id.subtitle);
			switch (position) {
			case 0:
				icon.setBackgroundResource(R.drawable.wechat_1);
				title.setText("本店微信服务号");
				subtitle.setText("装修小秘书，让您省心，安心，放心~");
				break;
			case 1:
				icon.setBackgroundResource(R.drawable.wechat_2);
				title.setText("小助客服智能团");
				subtitle.setText("小助做您的装修私人贴心小助理~");
				break;
			case 2:
				icon.setBackgroundResource(R.drawable.wechat_3);
				title.setText("本店服务快速申请");
				subtitle.setText("VIP定制服务，心动就马上行动~");
				break;
			case 3:
				icon.setBackgroundResource(R.drawable.wechat_4);
				title.setText("消息提醒及时收");
				subtitle.setText("优惠活动，装修过程...尽在掌握之中~");
				break;
			default:
				view.setVisibility(View.GONE);
				break;
			}
			return view;
		}
	}

}
