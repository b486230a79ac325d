package com.quavavo.o2o.ui.imgs.TuKu.base;

import com.quavavo.o2o.common.log.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Forwards calls to the view through a weak reference, so a proxy built on it never keeps the view
 * alive.
 */
public class MyInvocationHandler<V extends IView> implements InvocationHandler {
    private WeakReference<V> weakView;
    public MyInvocationHandler(V view) {
        this.weakView = new WeakReference<V>(view);
    }
    /**
     * After this call every invoke returns null without touching the view.
     */
    public void dettachView(){
        if (null != weakView) {
            weakView.clear();
            weakView = null;
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object o = null;
        if (null != weakView) {
            V v = weakView.get();
            if (null != v) {
                try {
                     o = method.invoke(v, args);
                } catch (Throwable thw) {
                    Log.e("MIH", thw.getMessage(), thw);
                }
            }
        }

        return o;
    }
}
