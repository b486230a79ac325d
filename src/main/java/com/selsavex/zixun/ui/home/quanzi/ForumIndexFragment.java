package com.selsavex.zixun.ui.home.quanzi;

import androidx.fragment.app.Fragment;

/**
 * The forum index page. It holds whether its header shows and the listener it reports unread
 * message counts to (ForumActivity shows them on its badge).
 */
public class ForumIndexFragment extends Fragment {

    public interface ForumIndexListener {
        void updateUnreadCount(int cnt);
    }

    private boolean showHeader;
    private ForumIndexListener listener;

    public static ForumIndexFragment newInstance() {
        return new ForumIndexFragment();
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setListener(ForumIndexListener listener) {
        this.listener = listener;
    }
}
