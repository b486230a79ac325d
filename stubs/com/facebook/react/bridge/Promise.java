package com.facebook.react.bridge;

/** Stand-in for React Native's bridge (the JS engine and host are not here): the answer to a JavaScript call. */
public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);
}
