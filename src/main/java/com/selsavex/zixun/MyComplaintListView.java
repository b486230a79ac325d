package com.selsavex.zixun;

/** The list of a customer's complaints. */
public interface MyComplaintListView extends RecyclerListView {

    /** Loads the list again from its first page (after a complaint changed). */
    void refresh();
}
