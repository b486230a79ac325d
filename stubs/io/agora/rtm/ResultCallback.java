package io.agora.rtm;

/** Stand-in for the Agora RTM SDK's result callback (real-time messaging service SDK, native, not usable here). */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(ErrorInfo errorInfo);
}
