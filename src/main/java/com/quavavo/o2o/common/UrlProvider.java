package com.quavavo.o2o.common;

import android.net.Uri;

import com.quavavo.o2o.BuildConfig;

import backend.Backend;

import java.util.Locale;

public final class UrlProvider{
	private static final String TAG = UrlProvider.class.getSimpleName();

	public static String canonicalScheme(String url){
		return Backend.url(url);
	}

	public static String canonicalHost(String url){
		try{
			Uri uri = Uri.parse(url);
			// Rewrites only the first match of a host listed in BuildConfig.JIA_HOSTS; unparseable
			// input or any other host comes back unchanged.
			if(!"h5.mobile.example".equals(uri.getHost())){
				for(String iH:BuildConfig.JIA_HOSTS){
					if(iH.equals(uri.getHost())){
						url = url.replaceFirst(uri.getHost(), "h5.mobile.example");
						break;
					}
				}
			}
		}catch(Exception e){
			//do nothing
		}
		return url;
	}

	public static String canonicalCityTag(String url){
		try{
			// Every "@city" is swapped for the stored city tag; on any exception the URL is
			// returned unchanged.
			url = url.replace("@city", DataManager.getInstance().readCityTag());
		}catch(Exception e){
			//do nothing
		}
		return url;
	}

	public static String canonicalUrl(String url){
		// Order: city tag first, then host, then scheme and host of the o2o.backend setting (the
		// URL unchanged when it is unset).
		return canonicalScheme(canonicalHost(canonicalCityTag(url)));
	}

	public static String getUrlForMe(){
		return buildUrl("/i");
	}

	public static String getUrlForCart(){
		return buildUrl("/mall/order/cart/");
	}

	public static String getUrlForMCL(){
		return buildUrl("/mall/hd/category/");
	}

	public static String getUrlForLicense(){
		return buildUrl("/user/agreement");
	}

	public static String getUrlForHXSJ(){
		return buildUrl("/zx/sheji/");
	}

	public static String buildUrl(String path){
		return String.format(Locale.getDefault(), "%s://%s%s", "http", "h5.mobile.example",
				path);
	}
}
