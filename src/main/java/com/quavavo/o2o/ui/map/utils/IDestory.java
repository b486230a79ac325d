package com.quavavo.o2o.ui.map.utils;

/**
 * Implemented by resources that CloseUtil.onDestory releases in bulk.
 */
public interface IDestory {
	
	public abstract void onDestory();
}
