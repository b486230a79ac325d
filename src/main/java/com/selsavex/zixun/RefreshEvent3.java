package com.selsavex.zixun;

/**
 * The mine page's service floors may have changed (a service was applied for); they reload.
 */
public class RefreshEvent3 {
}
