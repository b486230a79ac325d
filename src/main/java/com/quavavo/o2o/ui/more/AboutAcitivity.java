package com.quavavo.o2o.ui.more;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.ui.common.LogViewActivity;

/**
 * 关于商户 、 关于企家 、 用户协议
 */
public class AboutAcitivity extends HeadActivity {
	private WebView webView;
	private View loading;
	private AnimationDrawable anim;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_protocol);
		initBar();
		loading = findViewById(R.id.loading);
		ImageView icon = (ImageView) loading.findViewById(R.id.loading_icon);
		anim = (AnimationDrawable) icon.getBackground();
		showProgressDialog(this);
		String action = getIntent().getAction();
		String title = getIntent().getStringExtra("title");
		// This is final because the error page's click handler reloads this starting url later.
		final String url = getIntent().getStringExtra("url");
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		//适应屏幕大小
		webView.getSettings().setUseWideViewPort(true);
		//缩放至屏幕的大小
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("tel:") || url.startsWith("mailto:")) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
				} else {
					view.loadUrl(url);
				}

				return true;
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				loading.setVisibility(View.VISIBLE);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				loading.setVisibility(View.GONE);
				cancelProgressDialog();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				
				// The local error page replaces the failed page. The click listener below reloads
				// the original url once and then removes itself.
				view.loadUrl("file:///android_asset/quavavo/error-page/error.html");
				// tapping the error page reloads the original url
				webView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						webView.setOnClickListener(null);
						webView.loadUrl(url);

					}
				});

				cancelProgressDialog();
				DataManager.getInstance(AboutAcitivity.this).showToast(AboutAcitivity.class.getName(),"链接错误",
						false);
			}

		});
		webView.setWebChromeClient(new WebChromeClient() {
			//获取加载进度
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				
				super.onProgressChanged(view, newProgress);
			}
		});
		webView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				// long press at the bottom of the about page opens the log viewer
				if (getString(R.string.about_me).equals(titleBar.getText().toString())) {
					// This is how far the content's bottom edge lies below the visible area. For
					// example, 2000 × 1.0 − (800 + 1195) = 5, which is under 10 and counts as the
					// bottom.
					float scrollY = webView.getContentHeight() * webView.getScale() - (webView.getHeight() + webView.getScrollY()); 
					if (scrollY < 10) {
						startActivity(new Intent(AboutAcitivity.this, LogViewActivity.class));
					}
				}
				// Returns false so the long press still reaches the WebView.
				return false;
			}
		});
		// Any action other than "about" or "web" loads nothing, and the loading view stays
		// visible.
		if ("about".equals(action)) {
			titleBar.setText(R.string.about_me);
			webView.loadUrl(url);
		} else if ("web".equals(action)) {
			titleBar.setText(title);
			webView.loadUrl(url);
		}

		titleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key steps back through the WebView history first and closes the page only when
		// there is no history left.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void showProgressDialog(Context context) {
		if (anim != null) {
			anim.start();
		}
		if (loading!= null) {
			loading.setVisibility(View.VISIBLE);
		}
	}
	
	private void cancelProgressDialog(){
		if (anim != null) {
			anim.stop();
		}
		if (loading != null) {
			loading.setVisibility(View.GONE);
		}
	}
}
