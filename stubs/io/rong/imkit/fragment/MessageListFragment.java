package io.rong.imkit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import io.rong.imkit.widget.adapter.MessageListAdapter;

/** Stand-in for the RongCloud IMKit SDK's message list (IM UI SDK, not on Maven Central): a list over its adapter; no messages arrive here. */
public class MessageListFragment extends Fragment {
    protected MessageListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new MessageListAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(mAdapter);
        return list;
    }

    public MessageListAdapter getAdapter() {
        return mAdapter;
    }
}
