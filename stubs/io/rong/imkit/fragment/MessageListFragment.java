package io.rong.imkit.fragment;

import android.support.v4.app.Fragment;

import io.rong.imkit.widget.adapter.MessageListAdapter;

/** Stand-in for the RongCloud IM kit (messaging needs its service): the screen part that lists a conversation's messages. */
public class MessageListFragment extends Fragment {
    protected MessageListAdapter mAdapter;

    public MessageListAdapter getAdapter() {
        return mAdapter;
    }
}
