/*
 * Checks ZxSearchActivity against HomeStandIn and zx-search.json. Typing into the box alone starts
 * a search, and the tests read the BaseQuickAdapter right after setText with no idling, so they
 * rely on the search finishing within that call. The saved history lives in SettingsManager under
 * ZX_SEARCH_HISTORY. That key is removed before and after each test, so one test's keyword cannot
 * appear in another's empty layout.
 */
package com.selsavex.zixun.ui.home.zx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavavo.o2o.R;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.home.zx.CompanyEntity;
import com.selsavex.zixun.ui.home.HomeStandIn;
import com.selsavex.zixun.util.SettingsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Zx company search: typing a keyword lists the matching companies from the server page by
 * page, the search key saves the keyword to the history shown on the next visit, and a keyword
 * with no company shows the no-result page.
 */
@RunWith(RobolectricTestRunner.class)
public class ZxSearchTest {

    private HomeStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = HomeStandIn.start("src/test/resources/zhome/zx-search.json");
        // Also removed beforehand, because the history test asserts an exact row count on the next
        // visit.
        SettingsManager.remove("ZX_SEARCH_HISTORY");
    }

    @After
    public void stop() {
        standIn.stop();
        SettingsManager.remove("ZX_SEARCH_HISTORY");
        UserManager.clearUserInfo();
    }

    private static BaseQuickAdapter<?, ?> list(ZxSearchActivity search) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) search.findViewById(R.id.recycle_view)).getAdapter();
    }

    @Test
    public void aKeywordListsItsCompaniesPageByPage() {
        ZxSearchActivity search = Robolectric.buildActivity(ZxSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("设计");

        BaseQuickAdapter<?, ?> companies = list(search);
        assertEquals(2, companies.getData().size());
        // The trailing space is part of the expected name, so trimming the name anywhere would
        // fail this check.
        assertEquals("安居装饰 ", ((CompanyEntity) companies.getData().get(0)).list.shopName);

        // Called directly rather than by scrolling. It appends the next page, so the 2 rows become
        // 3, and the third has shopId 33.
        search.onLoadMoreRequested();
        assertEquals(3, companies.getData().size());
        assertEquals(33, ((CompanyEntity) companies.getData().get(2)).list.shopId);
    }

    @Test
    public void theSameKeywordAgainAfterClearingTheBoxListsItsCompanies() {
        ZxSearchActivity search = Robolectric.buildActivity(ZxSearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        box.setText("设计");
        // The case checked is typing the same keyword again after clearing the box: it must search
        // again, not be ignored as unchanged.
        box.setText("");
        // a history keyword or the hot-company entry puts it back into the box
        box.setText("设计");

        assertEquals(2, list(search).getData().size());
    }

    @Test
    public void theSearchKeySavesTheKeywordToTheHistory() {
        ZxSearchActivity search = Robolectric.buildActivity(ZxSearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        box.setText("设计");
        // A search action passed to onEditorAction is what the keyboard's search key sends.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(SettingsManager.getString("ZX_SEARCH_HISTORY").contains("设计"));

        // the next visit shows the two header rows and the saved keyword
        ZxSearchActivity again = Robolectric.buildActivity(ZxSearchActivity.class).setup().get();
        // With no text typed, the history list is the first child of the adapter's empty layout.
        RecyclerView history = (RecyclerView) list(again).getEmptyLayout().getChildAt(0);
        assertEquals(3, history.getAdapter().getItemCount());
    }

    @Test
    public void aKeywordWithoutCompaniesShowsTheNoResultPage() {
        ZxSearchActivity search = Robolectric.buildActivity(ZxSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("无此公司");

        BaseQuickAdapter<?, ?> companies = list(search);
        assertEquals(0, companies.getData().size());
        // With no data, position 0 is taken by the empty view, so its type is EMPTY_VIEW.
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, companies.getItemViewType(0));
        // the no-result page, no longer the history list
        assertTrue(companies.getEmptyLayout().getChildAt(0) instanceof TextView);
    }
}
