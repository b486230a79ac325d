package com.selsavex.zixun.ui.channel;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.ItemTypeRegistry;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.model.ChannelEntity;
import com.selsavex.zixun.event.IndexEvent;
import com.selsavex.zixun.model.home.ChannelListEntity;
import com.selsavex.zixun.source.channel.ChannelDataSource;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.channel.adapter.ChannelAdapter;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道选择页
 */
public class ChannelActivity extends BaseActivity<ChannelPresenter> implements ChannelContract.ChannelView {

    public ChannelAdapter channelAdapter;
    @BindView(R.id.recycle_view)
    public RecyclerView mRecyclerView;

    public List<ChannelEntity> channelList;
    public List<ChannelEntity> extendChannels;

    public int channelId;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_channel;
    }

    @Override
    public void initData() {
        presenter = new ChannelPresenter(ChannelDataSource.getInstance(), this);
        presenter.doSubscription();
        // Runs after initViews has built the adapter; with the other order channelAdapter would be
        // null here.
        channelAdapter.setPresenter(presenter);
    }

    @Override
    public void initViews() {
        channelId = getIntent().getIntExtra("extra_channel_id", 0);

        channelList = new ArrayList<>();
        extendChannels = new ArrayList<>();
        channelList.addAll(MyApp.getInstance().getChannels());

        mRecyclerView.setHasFixedSize(true);
        // Four spans per row; full-width view types return 4 and every other item takes one cell.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(layoutManager);
        ItemTypeRegistry typeRegistry = new ItemTypeRegistry();
        ItemTouchHelper helper = new ItemTouchHelper(typeRegistry);
        helper.attachToRecyclerView(mRecyclerView);
        // The adapter holds the same list instances that showChannelList later clears and refills,
        // so notifyDataSetChanged reflects them.
        channelAdapter = new ChannelAdapter(this, helper, channelList, extendChannels, channelId);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Goes through the static accessor because this lookup is created before the
                // adapter field is read during layout.
                int itemViewType = getChannelAdapter(ChannelActivity.this).getItemViewType(position);
                // view types 0, 1 and 5 take the whole row
                return itemViewType == 0 || itemViewType == 1 || itemViewType == 5 ? 4 : 1;
            }
        });
        mRecyclerView.setAdapter(channelAdapter);
    }

    public static ChannelAdapter getChannelAdapter(ChannelActivity activity) {
        return activity.channelAdapter;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        close();
    }

    @OnClick(R.id.btn_nav_back)
    public void close() {
        // Display orders are rewritten as 1-based list positions before saving, so the stored
        // order follows the order the user left on screen.
        if (hasChannelChanged()) {
            for (int i = 0; i < channelList.size(); i++) {
                channelList.get(i).setDisplayOrder(i + 1);
            }
            MyApp.getInstance().saveChannels(channelList);
            presenter.saveChannels();
        }
        // The selected channel's position is looked up in the final list; if the id is absent,
        // index 0 is posted.
        int index = 0;
        for (int i = 0; i < channelList.size(); i++) {
            if (channelId == channelList.get(i).getId()) {
                index = i;
                break;
            }
        }
        EventBus2.getInstance().post(new IndexEvent(index));
        finish();
        overridePendingTransition(0, com.moor.imkf.R.anim.abc_fade_out);
    }

    @Override
    public ChannelListEntity getChannelList() {
        ChannelListEntity channelListEntity = new ChannelListEntity();
        channelListEntity.setChannelList(channelList);
        return channelListEntity;
    }

    @Override
    public void showChannels(ChannelListEntity entity) {
        // An empty or null list from the server keeps the channels already shown.
        if (entity.getChannelList() != null&&!entity.getChannelList().isEmpty()) {
            channelList.clear();
            channelList.addAll(entity.getChannelList());
        }

        if (entity.getExtendList() != null&&!entity.getExtendList().isEmpty()) {
            extendChannels.clear();
            extendChannels.addAll(entity.getExtendList());
        }
        channelAdapter.notifyDataSetChanged();

    }

    @Override
    public void scrollToChannel(int id) {
        this.channelId = id;
        close();
    }

    /**
     * Reports a change only when the channel count differs or the id at some index differs, so a
     * reorder counts as a change but a field edit on a matching entity does not.
     */
    public final boolean hasChannelChanged() {
        boolean changed = true;
        List<ChannelEntity> list = MyApp.getInstance().getChannels();
        changed = channelList.size() != list.size();
        if (!changed) {
            for (int i =0;i<channelList.size();i++) {
                if (channelList.get(i).getId()!=list.get(i).getId()) {
                    changed = true;
                    break;
                }
            }
        }
        return changed;
    }

}
