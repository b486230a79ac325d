// Stand-in for the Bonree APM agent's Retrofit wrapper (APM SDK, not served by Maven Central):
// enqueues the call as Retrofit does, without measuring anything.
package com.bonree.sdk.agent.engine.external;

import retrofit2.Call;
import retrofit2.Callback;

public class Retrofit2Instrumentation {

    public static <T> void enqueue(Call<T> call, Callback<T> callback) {
        call.enqueue(callback);
    }
}
