/*
 * Narrows the share library's dialog to four targets by overriding titles and icons with two
 * parallel arrays. Position i of SIMPLE_TITLES goes with position i of SIMPLE_ICONS, so both
 * arrays must keep the same length and order. newInstance sets the listener.
 */
package com.selsavex.zixun;

import com.selsavex.share.R;
import com.selsavex.share.dialog.ShareDialogFragment;

import java.util.Arrays;
import java.util.List;

/**
 * The share dialog with the WeChat channels only: WeChat and Moments, as links and as posters.
 */
public class SimpleShareDialogFragment extends ShareDialogFragment {

    /**
     * The first two entries are the snapshot shares and the last two are the plain WeChat and
     * Moments shares, matching the icon order below.
     */
    public static final String[] SIMPLE_TITLES = {"微信快照", "朋友圈快照", "微信", "朋友圈"};

    public static final Integer[] SIMPLE_ICONS = {
            R.mipmap.wx_common_picshare,
            R.mipmap.wx_friends_picshare,
            R.mipmap.share_icon_wechat,
            R.mipmap.share_icon_pyquan
    };

    public static SimpleShareDialogFragment newInstance(ShareListener listener) {
        SimpleShareDialogFragment dialogFragment = new SimpleShareDialogFragment();
        dialogFragment.setListener(listener);
        return dialogFragment;
    }

    @Override
    protected List<String> titles() {
        return Arrays.asList(SIMPLE_TITLES);
    }

    @Override
    protected List<Integer> icons() {
        return Arrays.asList(SIMPLE_ICONS);
    }
}
