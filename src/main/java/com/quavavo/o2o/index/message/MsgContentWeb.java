/*
 * Shows a message page in a WebView with JavaScript enabled. start packs the title, url and type
 * into an Intent; onCreate sets up the views; onResume reloads the page from the Intent each time
 * the screen comes back. The back button opens MainActivity first when the type is 2, the default.
 */
package com.quavavo.o2o.index.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.quavavo.o2o.MainActivity;
import com.quavavo.o2o.R;

public class MsgContentWeb extends Activity implements View.OnClickListener {

	WebView webView;
	private TextView titleText;
	private TextView backButton;
	private int pageType;
	
	private void loadPageFromIntent() {
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String url = intent.getStringExtra("url");
		// A missing "type" extra becomes 2, which sends back presses to MainActivity.
		pageType = intent.getIntExtra("type", 2);
		titleText.setText(title);
		webView.loadUrl(url);
	}
	
	public static void start(Context c, String title, String url, int msgType) {
		Intent i = new Intent(c, MsgContentWeb.class);
		i.putExtra("title", title);
		i.putExtra("url", url);
		i.putExtra("type", msgType);
		// FLAG_ACTIVITY_NEW_TASK lets c be a non-Activity context, such as a receiver or service.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}
	
	private void initViews() {
		webView = (WebView) findViewById(R.id.web);
		webView.getSettings().setJavaScriptEnabled(true);
		titleText = (TextView) findViewById(R.id.title_bar);
		backButton = (TextView) findViewById(R.id.title_back);
		backButton.setOnClickListener(this);
		webView.setWebViewClient(new MsgWebViewClient(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			switch (pageType) {
			// Type 2 opens MainActivity before closing; every other type just closes.
			case 2:
				startActivity(new Intent(this, MainActivity.class));
				this.finish();
				return;
			default:
				this.finish();
				return;
			}
		default:
			break;
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_msg_web);
		initViews();

	}

	@Override
	protected void onResume() {
		// Runs on every resume, so returning to the screen reloads the url from the start.
		loadPageFromIntent();
		super.onResume();
	}
}
