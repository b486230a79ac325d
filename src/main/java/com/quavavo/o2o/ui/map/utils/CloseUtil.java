package com.quavavo.o2o.ui.map.utils;

public class CloseUtil {
	
	
	/**
	 * 多个资源释放，可支持null
	 * @param destory
	 */
	public static void onDestory(IDestory ...destory) {
		// Accepts a null array or null elements; each non-null item is released in argument order.
		if(destory != null) {
			for (IDestory iDestory : destory) {
				if(iDestory != null) {
					iDestory.onDestory();
				}
			}
		}
		
	}
}
