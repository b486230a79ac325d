package com.bonree.sdk.agent.engine.external;

import retrofit2.Call;
import retrofit2.Callback;

/** Stand-in for the Bonree APM agent's Retrofit probe: enqueues the call as Retrofit does. */
public class Retrofit2Instrumentation {

    public static <T> void enqueue(Call<T> call, Callback<T> callback) {
        call.enqueue(callback);
    }
}
