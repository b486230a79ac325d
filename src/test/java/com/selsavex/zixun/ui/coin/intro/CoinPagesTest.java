/*
 * Tests the coin presenters and the rule adapter. ServicesStandIn runs each subscription on the
 * test thread, so doSubscription returns after the view calls are made. The recording views add
 * one line per call to shown, in call order, so each index in the assertions also checks the order
 * of the presenter's calls. The @Config uses the plain Application class as the application.
 */
package com.selsavex.zixun.ui.coin.intro;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.o2o.R;
import com.selsavex.zixun.model.coin.CoinDetailItemEntity;
import com.selsavex.zixun.model.coin.CoinLevelProgressEntity;
import com.selsavex.zixun.model.coin.CoinLevelRuleEntity;
import com.selsavex.zixun.source.coindetail.CoinDetailDataSource;
import com.selsavex.zixun.source.coinintro.CoinIntroDataSource;
import com.selsavex.zixun.ui.ServicesStandIn;
import com.selsavex.zixun.ui.coin.detail.CoinDetailContract;
import com.selsavex.zixun.ui.coin.detail.CoinDetailPresenter;
import com.selsavex.zixun.ui.coin.intro.adapter.CoinIntroRuleAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The coin pages: the coin records and the level introduction load from the server into their
 * views, and the level rules are laid out two a row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoinPagesTest {

    private ServicesStandIn standIn;
    /**
     * Shared by the inner view classes; a fresh list is made for each test instance.
     */
    private final List<String> shown = new ArrayList<>();

    @Before
    public void start() throws Exception {
        standIn = ServicesStandIn.start();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void coinRecordsShowTheBalanceTodaysCoinsAndEachRecord() {
        new CoinDetailPresenter(CoinDetailDataSource.getInstance(), new DetailView()).doSubscription();

        // The balance and today's coins come first, then one line per record, each with name, date
        // and coins, where a negative number is coins spent.
        assertEquals("total 1250 today 25", shown.get(0));
        assertEquals("每日签到 12-14 5", shown.get(1));
        assertEquals("兑换现金 12-13 -100", shown.get(2));
    }

    @Test
    public void levelIntroShowsTheLevelNextLevelAndRules() {
        new CoinIntroPresenter(CoinIntroDataSource.getInstance(), new IntroView()).doSubscription();

        assertEquals("level LV3 2027-06-30", shown.get(0));
        assertEquals("next LV4 750", shown.get(1));
        assertEquals("sign true", shown.get(2));
        assertEquals("charge 120", shown.get(3));
        assertEquals("rules 发帖 评论 分享", shown.get(4));
        // Indices 0 to 5 are level, next, sign, charge, rules and texts. A "progress" or "error"
        // line before index 5 would shift them, so that order is part of what is checked.
        assertEquals("texts 2", shown.get(5));
    }

    @Test
    public void levelRulesShowTwoARowWithNoDividerUnderTheLastRow() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        // Two columns, so three rules make rows of indices 0 and 1, then 2.
        list.setLayoutManager(new GridLayoutManager(context, 2));
        CoinIntroRuleAdapter adapter = new CoinIntroRuleAdapter();
        list.setAdapter(adapter);
        List<CoinLevelRuleEntity> rules = new ArrayList<>();
        for (String name : new String[]{"发帖", "评论", "分享"}) {
            CoinLevelRuleEntity rule = new CoinLevelRuleEntity();
            rule.setName(name);
            // The asserted name text joins the rule's name, two spaces, "+" and this count with a
            // suffix.
            rule.setCoinCount("2");
            rules.add(rule);
        }
        adapter.setRules(rules);

        FrameLayout parent = new FrameLayout(context);
        List<View> dividers = new ArrayList<>();
        // Creates and binds a holder for each position by hand, with no layout pass. With three
        // rules in two columns, index 2 starts the last row, so only its divider is gone.
        for (int i = 0; i < rules.size(); i++) {
            CoinIntroRuleAdapter.CoinIntroRuleViewHolder holder = adapter.createRuleViewHolder(parent, 0);
            adapter.bindRuleViewHolder(holder, i);
            if (i == 0) {
                assertEquals("发帖  +2佳居币", ((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString());
            }
            dividers.add(holder.itemView.findViewById(R.id.v_line));
        }
        assertEquals(View.VISIBLE, dividers.get(0).getVisibility());
        assertEquals(View.VISIBLE, dividers.get(1).getVisibility());
        assertEquals(View.GONE, dividers.get(2).getVisibility());
    }

    /**
     * Holds the BaseView members the tests do not check; getActivityContext returns null.
     */
    private abstract class RecordingView implements com.selsavex.core.mvp.BaseView {
        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public Context getActivityContext() {
            return null;
        }

        public void showError() {
            // A failed load would add "error" to shown, so the indexed assertions would fail.
            shown.add("error");
        }
    }

    private class DetailView extends RecordingView implements CoinDetailContract.View2 {
        @Override
        public void showTotal(int total, int today) {
            // Both numbers are recorded in one line, total first.
            shown.add("total " + total + " today " + today);
        }

        @Override
        public void showItems(List<CoinDetailItemEntity> items) {
            for (CoinDetailItemEntity item : items) {
                shown.add(item.getName() + " " + item.getDate() + " " + item.getCoins());
            }
        }

        @Override
        public void showEmpty() {
            shown.add("empty");
        }
    }

    private class IntroView extends RecordingView implements CoinIntroContract.View2 {
        @Override
        public void showLevelInfo(String level, String levelIcon, String levelValidDate) {
            // The level icon argument is not recorded.
            shown.add("level " + level + " " + levelValidDate);
        }

        @Override
        public void showLevel(int nextCoins, String nextLevel) {
            shown.add("next " + nextLevel + " " + nextCoins);
        }

        @Override
        public void showIdSign(String iconUrl, boolean isGetIdSign) {
            // Only the flag is recorded, not the icon url.
            shown.add("sign " + isGetIdSign);
        }

        @Override
        public void showRules(List<CoinLevelRuleEntity> rules) {
            StringBuilder line = new StringBuilder("rules");
            for (CoinLevelRuleEntity rule : rules) {
                line.append(' ').append(rule.getName());
            }
            shown.add(line.toString());
        }

        @Override
        public void showLevelProgress(List<CoinLevelProgressEntity> levels, int currentCoins, int maxValue) {
            // Only the number of levels is recorded.
            shown.add("progress " + levels.size());
        }

        @Override
        public void showRuleList(List<String> ruleList) {
            // Only the number of rule texts is recorded.
            shown.add("texts " + ruleList.size());
        }

        @Override
        public void showChargeCoins(int coins) {
            shown.add("charge " + coins);
        }
    }
}
