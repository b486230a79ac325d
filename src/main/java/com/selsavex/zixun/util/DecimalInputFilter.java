package com.selsavex.zixun.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * Accepts unsigned decimal input and caps the digits after the point at maxDecimalPlaces.
 */
public class DecimalInputFilter extends DigitsKeyListener {
	
	    private int maxDecimalPlaces = 2;
	
	    public DecimalInputFilter() {
	        super(false, true);
	    }
	
	    @Override
	    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
	        // The parent strips characters that are not digits or a point; a non-null result
	        // replaces the source so the checks below see only kept text.
	        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
	        // if changed, replace the source
	        if (out != null) {
	            source = out;
	            start = 0;
	            end = out.length();
	        }
	
	        int scount = end - start;
	        int len = dest.length();
	        if (scount==0) return source;
	
	        // A point typed at the very start becomes "0.", so ".5" is entered as "0.5".
	        if(source.toString().equals(".") && dstart==0){
	            return "0.";
	        }
	
	        // When the field holds only "0", any non-point input is dropped, so "0" cannot grow
	        // into "05".
	        if(!source.toString().equals(".") && dest.toString().equals("0")) {
	            return "";
	        }
	
	        // 在插入位置之前寻找已有的小数点
	        int dotpos = -1;
	        for (int i = 0; i < dstart; i++) {
	            char c = dest.charAt(i);
	            if (c == '.') {
	                dotpos = i;
	                break;
	            }
	        }
	        if (dotpos >= 0) {
	            // 小数位数超过保留位数
	            if (len - dotpos - 1 + scount > maxDecimalPlaces) {
	                return "";
	            }
	            return new SpannableStringBuilder(source, start, end);
	        }
	        // 已有内容中没有小数点：在输入中寻找小数点的位置
	        for (int i = start; i < end; ++i) {
	            char c = source.charAt(i);
	            if (c == '.') {
	                dotpos = i;
	                break;
	            }
	        }
	
	        // 有小数点
	        if (dotpos >= 0) {
	            // 如果小数点右侧超过保留小数位数
	            if (end-dotpos-1 + (len-dend) > maxDecimalPlaces) {
	                return "";
	            }
	
	            return new SpannableStringBuilder(source, start, end);
	        }
	
	        return new SpannableStringBuilder(source, start, end);
	    }
	}
