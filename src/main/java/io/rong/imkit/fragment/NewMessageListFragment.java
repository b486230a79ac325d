package io.rong.imkit.fragment;

import android.os.Bundle;

import io.rong.imkit.widget.adapter.NewMessageListAdapter;

public class NewMessageListFragment extends MessageListFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the adapter after the parent's setup, so the list binds through
        // NewMessageListAdapter instead of the default one.
        mAdapter = new NewMessageListAdapter(getActivity());
    }
}
