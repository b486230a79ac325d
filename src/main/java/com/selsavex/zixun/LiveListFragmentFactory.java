/*
 * Builds the profile's list of lives. newInstance stores three arguments that the item click reads
 * back later: the user id, whether the screen was reached from a live room, and that room's id.
 * Each row shows a live's title and cover. loadData asks the presenter for a page of lives, and
 * the callback takes the rows from the result's list.
 */
package com.selsavex.zixun;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.zixun.model.qjaccount.InfoLiveEntity;
import com.selsavex.zixun.model.qjaccount.InfoLiveResultEntity;
import com.selsavex.zixun.ui.qjaccount.base.BaseInfoFragment;
import com.selsavex.zixun.ui.qjaccount.base.InfoPageCallback;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * The live tab of a user's profile. Opened from a live room, a tap on that same room goes back to
 * it instead of opening it a second time.
 */
public class LiveListFragmentFactory extends BaseInfoFragment<InfoLiveEntity> {

    /**
     * When fromLive is false the room id is never compared, so it may be null.
     */
    public static LiveListFragmentFactory newInstance(String userId, boolean fromLive, String liveId) {
        LiveListFragmentFactory fragment = new LiveListFragmentFactory();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        args.putBoolean("from_live", fromLive);
        args.putString("live_room_id", liveId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        BaseQuickAdapter<InfoLiveEntity, BaseViewHolder> liveAdapter = new BaseQuickAdapter<InfoLiveEntity, BaseViewHolder>(R.layout.item_info_video) {
            @Override
            protected void convert(BaseViewHolder holder, InfoLiveEntity item) {
                holder.setText(R.id.tv_title, item.getTitle());
                ViewUtils.loadImage(holder, R.id.img, item.getCoverUrl());
            }
        };
        liveAdapter.setOnItemClickListener((a, view, position) -> {
            InfoLiveEntity live = liveAdapter.getItem(position);
            // Both conditions must hold to finish rather than open. With from_live true and
            // live_room_id "12", a row with id "12" finishes the activity. A row with id "13" or a
            // null id opens its link through the router.
            if (getArguments().getBoolean("from_live") && live.getId() != null
                    && live.getId().equals(getArguments().getString("live_room_id"))) {
                requireActivity().finish();
            } else {
                Router.open(getContext(), live.getLink());
            }
        });
        return liveAdapter;
    }

    @Override
    public void loadData() {
        // The paging itself is left to InfoPageCallback; this callback only says where the rows
        // sit in the result.
        presenter.loadLives(getParams(), new InfoPageCallback<InfoLiveResultEntity, InfoLiveEntity>(this) {
            @Override
            protected List<InfoLiveEntity> rows(InfoLiveResultEntity result) {
                return result.getList();
            }
        });
    }
}
