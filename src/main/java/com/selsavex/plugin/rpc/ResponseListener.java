package com.selsavex.plugin.rpc;

/**
 * Callback that receives a single response value of type T.
 */
public interface ResponseListener<T>{
    public void onResponse(T response);
}
