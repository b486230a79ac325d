/*
 * Shows one user's published articles as a tab of the profile pages. The user id goes into the
 * fragment's arguments. The base info fragment pages the data through its presenter. This class
 * supplies only the adapter, the tap handling and how to take the rows out of a page.
 */
package com.selsavex.zixun;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsavex.zixun.model.article.ArticleEntity;
import com.selsavex.zixun.model.article.ArticleListEntity;
import com.selsavex.zixun.ui.mine.fragment.MyPublishArticleAdapter;
import com.selsavex.zixun.ui.qjaccount.base.BaseInfoFragment;
import com.selsavex.zixun.ui.qjaccount.base.InfoPageCallback;
import com.selsavex.zixun.ui.video.NewVideoPlayActivity;
import com.quavavo.o2o.R;

import java.util.List;

/** The articles tab of a user's profile; a video article opens the player, others their link. */
public class ArticleListFragmentFactory extends BaseInfoFragment<ArticleEntity> {

    public static ArticleListFragmentFactory newInstance(String userId) {
        ArticleListFragmentFactory fragment = new ArticleListFragmentFactory();
        Bundle args = new Bundle();
        // Arguments are kept by the fragment across recreation, so the user id should be given
        // through newInstance.
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        MyPublishArticleAdapter articleAdapter = new MyPublishArticleAdapter(R.layout.item_info_artical);
        articleAdapter.setOnItemClickListener((a, view, position) -> {
            ArticleEntity article = articleAdapter.getItem(position);
            // Type 5 opens the player with the id passed as a string. Any other type opens the
            // article's link through the router.
            if (article.getEntityType() == 5) {
                startActivity(NewVideoPlayActivity.Companion.newIntentFromMainPage(requireContext(), String.valueOf(article.getId()), true));
            } else {
                Router.open(getContext(), article.getLink());
            }
        });
        return articleAdapter;
    }

    @Override
    public void loadData() {
        presenter.loadArticles(getParams(), new InfoPageCallback<ArticleListEntity, ArticleEntity>(this) {
            @Override
            protected List<ArticleEntity> rows(ArticleListEntity result) {
                // The page's records are the rows added to the list.
                return result.getRecords();
            }
        });
    }
}
