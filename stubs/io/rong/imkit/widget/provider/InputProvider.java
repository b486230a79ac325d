package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Conversation;

/** Stand-in for the RongCloud IMKit SDK's chat input parts (IM UI SDK, not on Maven Central). */
public abstract class InputProvider {
    protected RongContext mContext;
    private Conversation currentConversation;

    public InputProvider(RongContext context) {
        mContext = context;
    }

    public RongContext getContext() { return mContext; }

    public Conversation getCurrentConversation() { return currentConversation; }

    public void setCurrentConversation(Conversation conversation) { currentConversation = conversation; }

    public void onAttached() { }

    public void onDetached() { }

    /** A button in the input panel's "more" area. */
    public abstract static class ExtendProvider extends InputProvider {
        public ExtendProvider(RongContext context) {
            super(context);
        }

        public abstract Drawable obtainPluginDrawable(Context context);

        public abstract CharSequence obtainPluginTitle(Context context);

        public abstract void onPluginClick(View view);
    }

    /** The main text input of the chat input panel. */
    public abstract static class MainInputProvider extends InputProvider {
        public MainInputProvider(RongContext context) {
            super(context);
        }

        public void onActive(Context context) { }

        public void onInactive(Context context) { }
    }
}
