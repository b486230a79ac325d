package com.selsavex.zixun.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quavavo.o2o.R;
import com.selsavex.zixun.model.home.qijiahao.QuavaVoHaoItemBean;
import com.selsavex.zixun.model.home.qijiahao.QuavaVoHaoMutiItemEntity;
import com.selsavex.zixun.ui.home.HomeStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/** The article rows of the account list: what a row shows again after it is rebound. */
@RunWith(RobolectricTestRunner.class)
public class QuavaVoHaoListAdapterTest {

    private HomeStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = HomeStandIn.start();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void aVotedRowShowsItsVoteAgainWhenRebound() {
        QuavaVoHaoItemBean bean = new Gson().fromJson("{\"item_type\":0,\"id\":\"51\",\"title\":\"小户型收纳\","
                + "\"source\":\"林设计\",\"entity_type\":5,\"support_count\":2,\"has_supported\":false}", QuavaVoHaoItemBean.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        QuavaVoHaoListAdapter adapter = new QuavaVoHaoListAdapter(new ArrayList<>(
                Collections.singletonList(new QuavaVoHaoMutiItemEntity(bean, null))));
        list.setAdapter(adapter);
        HomeStandIn.layout(list);

        list.getChildAt(0).findViewById(R.id.vote_btn).performClick();
        adapter.notifyDataSetChanged();
        HomeStandIn.layout(list);

        TextView votes = list.getChildAt(0).findViewById(R.id.tv_vote);
        assertEquals("3", votes.getText().toString());
        assertTrue("the rebound row shows the vote", votes.isSelected());
    }
}
