package com.quavavo.o2o.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quavavo.o2o.R;

/**
 * Text view that draws one glyph from an icon font, chosen by index into the serviceIcons string
 * array.
 */
public class ServiceIconView extends TextView {
	
	/**
	 * The typeface and strings are static and loaded only once, by the first view created, then
	 * shared by all instances.
	 */
	private static Typeface iconTypeface;
	
	private static String[] serviceIcons;

	public ServiceIconView(Context context) {
		super(context);
		initView(context, null, 0, 0);
	}

	public ServiceIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, 0, 0);
	}

	public ServiceIconView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context, attrs, defStyleAttr, 0);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ServiceIconView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context, attrs, defStyleAttr, defStyleRes);
	}
	
	private void setIcon(int index) {
		Spanned text = getIconText(index);
		if (TextUtils.isEmpty(text)) {
			setText(null);
		} else {
			setText(text);
		}
	}
	
	private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		
		// Returns early in the layout editor, where asset fonts can't be loaded.
		if (isInEditMode()) {
			return;
		}
		
		if (serviceIcons == null) {
			serviceIcons = context.getResources().getStringArray(R.array.serviceIcons);
		}
		
		if (iconTypeface == null) {
			iconTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/iconfont.ttf");
		}
		
		setTypeface(iconTypeface);
		
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ServiceIconView);
		// Reads attribute 0 of the ServiceIconView styleable; -1 or an out-of-range index shows no
		// text.
		int iconIndex = array.getInt(0, -1);
		array.recycle();
		setIcon(iconIndex);
	}
	
	private Spanned getIconText(int index) {
		if(serviceIcons == null || index < 0 || index >= serviceIcons.length) {
			return new SpannableString("");
		} else {
			// Array entries are HTML, so character entities turn into font glyphs.
			return Html.fromHtml(serviceIcons[index]);
		}
	}
	
	public void setServiceType(ServiceType serviceType) {
		// The enum code is used directly as the array index, so noIcon shows entry 0 rather than
		// nothing.
		setIcon(serviceType.code);
	}
	
	public enum ServiceType {
		noIcon(0),
		qijiaqianbaobaozhang2(1),
		xianxingpeifu(2),
		zhengpinbaozhang(3),
		S7tianwuliyoutuihuanhuo(4);
		
		private int code;
		private ServiceType(int serviceCode) {
			code = serviceCode;
		}
	}

}
