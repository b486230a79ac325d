package com.chad.library.adapter.base.loadmore;

// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): the state the load-more row
// shows. Complete: the page came in, the next one may be asked for; Loading: asked, waiting;
// Fail: the page failed, a tap asks again; End: there are no more pages.

public enum LoadMoreStatus {
    Complete, Loading, Fail, End
}
