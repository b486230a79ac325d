package com.selsavex.zixun;

/**
 * Short messages on screen (see {@link ToastUtils3}); with coins, the amount the user earned follows
 * the text ("领取成功 +5").
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showToast(String text) {
        ToastUtils3.showToast(text);
    }

    public static void show(String text, int coins) {
        ToastUtils3.showToastWithCoins(text, coins);
    }

    public static void show(String text) {
        ToastUtils3.showToast(text);
    }
}
