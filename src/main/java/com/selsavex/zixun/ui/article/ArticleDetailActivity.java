package com.selsavex.zixun.ui.article;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.AppVersionUtils;
import com.selsavex.zixun.LinkOpener;
import com.selsavex.zixun.model.article.ArticleDetailInfo;
import com.selsavex.zixun.model.article.ArticleDetailOpenParams;
import com.quavavo.o2o.R;

/**
 * Article page that shows the article body in a web fragment, with a comment bar and a collect
 * button.
 */
public class ArticleDetailActivity extends ArticleCommentActivity implements LinkOpener.ArticleView, CommentWebFragment.CollectStateListener {

    public String linkUrl;
    public CommentWebFragment detailFragment;

    /** Opens the article (its id, and the page link shown in it). */
    public static Intent newIntent(android.content.Context context, String id, String link) {
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("id", id);
        params.put("link", link);
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("open_params_key", com.selsavex.zixun.JsonUtils.toJson(params));
        return intent;
    }

    @Override
    public void initViews() {
        super.initViews();
        findViewById(R.id.linear_layout3).setVisibility(View.VISIBLE);
        ((RelativeLayout.LayoutParams) ((FrameLayout) findViewById(R.id.container)).getLayoutParams())
                .setMargins(0, 0, 0, 0);

        commentBar.setVisibility(View.VISIBLE);

        collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ArticleDetailActivity.class);
                toggleCollect();
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1004 is the comment list started from onCommentClick; it returns the
        // updated comment count.
        if (resultCode == Activity.RESULT_OK && requestCode == 1004) {
            commentCount = data.getIntExtra("return_comment_count", 0);
            updateCommentCountText();
        }
    }

    @Override
    public void setCollected(boolean isCollected) {
        this.collected = isCollected;
        if (null != collectButton) {
            // The collect button may start GONE, so the first collected state reported also
            // reveals it.
            if (collectButton.getVisibility() == View.GONE) collectButton.setVisibility(View.VISIBLE);
            collectButton.setImageResource(isCollected ? R.drawable.ic_collected : R.drawable.ic_collect_web);
        }
    }

    @Override
    public void onLoadComments(String pageIndex) {
        loadComments();
    }

    @Override
    public void showStubView() {
        ((ViewStub) findViewById(R.id.view_stub_2)).setVisibility(View.VISIBLE);
    }

    @Override
    public void showDetailFragment() {
        hideProgress();
        // The fragment is created once and reused, so repeated calls swap in the same instance for
        // linkUrl.
        if (null == detailFragment) detailFragment = CommentWebFragment.newInstance(linkUrl);
        FragmentTransaction fragmentTransactionCompat = getSupportFragmentManager().beginTransaction();
        fragmentTransactionCompat.replace(R.id.frameLayout_1, detailFragment);
        fragmentTransactionCompat.commit();
    }

    @Override
    public void onArticleInfoLoaded(ArticleDetailInfo articleDetailInfo) {
        super.onArticleInfoLoaded(articleDetailInfo);
        if (articleDetailInfo != null && TextUtils.isEmpty(articleDetailInfo.getUserPhotoUrl())) {
        }
    }

    @Override
    public void onCommentClick() {
        // With no comments yet, a reload is tried here instead of opening an empty comment list.
        if (0 == commentCount) {
            loadComments();
        } else {
            startActivityForResult(
                    ArticleCommentActivity.buildIntent(this, commentCount, entityId),
                    1004);
        }
    }

    @Override
    public void parseOpenParams() {
        // Open data that cannot be parsed closes the page; nothing else here would make the link
        // or article id usable.
        ArticleDetailOpenParams params = AppVersionUtils.getParams(openParams, ArticleDetailOpenParams.class);
        if (params == null) {
            finish();
            return;
        }
        linkUrl = params.getLink();
        entityId = params.getId();
        targetType = "1";
        // Comment paging starts at the first page.
        pageIndex = 1;
    }

    @Override
    public String getPageId() {
        return "page_article_detail";
    }
}
