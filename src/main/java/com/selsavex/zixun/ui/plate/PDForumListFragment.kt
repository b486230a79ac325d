package com.selsavex.zixun.ui.plate

import android.content.Context
import android.os.Bundle
import com.selsavex.zixun.CloseEvent
import com.selsavex.zixun.ForumListPresenter
import com.selsavex.zixun.ScrollToTopEvent3
import com.selsavex.zixun.ui.forum.base.BaseForumListFragment
import com.selsavex.zixun.ui.home.quanzi.adapter.PostListAdapter

class PDForumListFragment : BaseForumListFragment() {

    companion object {

        /**
         * Sets sort type and plate id before the fragment is shown, so getParams and initPresenter
         * see them; they are kept in the arguments too, for a fragment the system recreates.
         */
        fun newInstance(sortType: Type, plateId: String, listener: BaseForumListFragment.ListStateCallback): PDForumListFragment {
            return PDForumListFragment().apply {
                this.sortType = sortType
                this.plateId = plateId
                arguments = Bundle().apply { putSerializable("sort_type", sortType); putString("plate_id", plateId) }
                attachListener(listener)
            }
        }
    }

    var sortType: Type = Type.NEWEST
    var plateId: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A fragment the system recreates gets its sort type and plate id back from the arguments
        // and its listener from the page holding it.
        arguments?.let {
            sortType = it.getSerializable("sort_type") as Type
            plateId = it.getString("plate_id", "")
        }
        if (listener == null && context is BaseForumListFragment.ListStateCallback) attachListener(context)
    }

    public override fun dealRxBusEvent(obj: Any?) {
        obj?.let {
            if (it is CloseEvent) {
                // Close events only act on the newest-sorted list, so a paired essence list does
                // not handle the same event twice.
                if (sortType == Type.NEWEST) onCloseEvent(it)
            } else if (it is ScrollToTopEvent3) {
                // Only code 1 scrolls, and only the newest-sorted list reacts to it.
                if (sortType == Type.NEWEST && it.code == 1) scrollToTop()
            }
        }
    }

    override fun getParams(): HashMap<String, Any> {
        return super.getParams().apply {
            put("community_new_id", plateId)
            // Sends the enum's number, e.g. 0 for NEWEST and 1 for ESSENCE, not its name.
            put("sort_by", sortType.type)
        }
    }

    override fun initPresenter() {
        super.initPresenter()
        (adapter as PostListAdapter).setEssenceEnabled(sortType != Type.ESSENCE)
    }

    override fun getPageType() = 9

    override fun getPageName2() = if (sortType == Type.NEWEST) "page_luntan_zuixin" else "page_luntan_jinghua"


    override fun loadData() {
        (presenter as ForumListPresenter).loadForumList(remoteResultCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    enum class Type(val type: Int) {
        NEWEST(0), ESSENCE(1);
    }
}
