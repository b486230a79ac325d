/*
 * onKeyPreIme sees keys before the input method does. On the back key's release it calls the
 * listener set through setListener, then lets the normal handling go on, so the keyboard still
 * closes.
 */
package com.selsavex.zixun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit box that tells its listener when the back key is pressed while the soft keyboard is
 * up, before the keyboard takes the key.
 */
public class MyEditText extends AppCompatEditText {

    private MyEditBackListener listener;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(MyEditBackListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP is taken, so one press calls the listener once rather than on both down
        // and up; with no listener nothing extra happens.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && listener != null) {
            listener.onBackPresPreIme();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public interface MyEditBackListener {
        void onBackPresPreIme();
    }
}
