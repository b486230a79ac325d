package com.selsavex.zixun.ui.meitu;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.WebViewInstrumentation;
import com.selsavex.share.ShareBean;
import com.selsavex.zixun.JsonUtils;
import com.selsavex.zixun.LoginHelper;
import com.selsavex.zixun.MeituPresenter;
import com.selsavex.zixun.MeituView;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.activity.WebActivity;
import androidx.core.content.ContextCompat;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.ShareEntity;
import com.selsavex.zixun.model.meitu.Meitu3DWebEntity;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.source.comment.provider.CommentListProvider;
import com.selsavex.zixun.ui.base.BaseWebActivity;
import com.selsavex.zixun.ui.comment.CommentListFragment;
import com.selsavex.zixun.widget.SmoothScrollLayout;
import com.selsavex.zixun.ui.component.CollectView;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen showing a 3D web page with a scrolling strip of comments above it. The object type 25 is
 * used for the request params, the collect icon, the comment provider and getObjectType, so all
 * four must change together.
 */
@Instrumented
public class Meitu3DWebActivity extends BaseWebActivity<MeituPresenter> implements MeituView {

    @BindView(R.id.top_view)
    public RelativeLayout mCommentView;
    @BindView(R.id.scroll_layout_comment)
    public SmoothScrollLayout mCommentScrollLayout;
    /** The title bar's collect button for the 3D picture. */
    public CollectView mRightIcon2;
    public String entityId;
    public ShareEntity shareEntity;

    /**
     * Sent as page_index in getRequestParams. loadMeituDetail resets it to 0 once the detail has
     * loaded.
     */
    public int pageIndex = 0;

    /**
     * Builds the launch intent. initViews reads "entity_id" back, but a non-empty
     * "open_params_key" extra replaces it with its "id" field.
     */
    public static Intent createIntent(Context context, String url, String id) {
        Intent intent = new Intent(context, Meitu3DWebActivity.class);
        intent.putExtra("extra_url", url);
        intent.putExtra("entity_id", id);
        return intent;
    }

    @Override
    public HashMap getRequestParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page_size", 10);
        params.put("page_index", pageIndex);
        params.put("entity_id", entityId);
        params.put("entity_type", 25);
        return params;
    }

    @Override
    public void initData() {
        // The presenter is created here, so both loads must stay after this line. They start
        // together and can finish in any order.
        super.initData();
        presenter = new MeituPresenter(this);
        loadPanoramaList();
        loadMeituDetail();
    }

    @Override
    public void initViews() {
        super.initViews();
        forbidTrack();
        // A JSON "open_params_key" extra takes priority over this value. If it has no "id",
        // entityId becomes null.
        entityId = getIntent().getStringExtra("entity_id");
        String jsonParams = getIntent().getStringExtra("open_params_key");
        if (!TextUtils.isEmpty(jsonParams)) {
            JSONObject params = JSON.parseObject(jsonParams);
            entityId = params.getString("id");
            // The "link" field of the JSON params is the page's address.
            mUrl = params.getString("link");
        }

        mRightIcon2 = findViewById(R.id.right_icon2);
        mRightIcon2.setVisibility(View.VISIBLE);
        mRightIcon2.setEntity(entityId, 25);

        setRightIcon(ContextCompat.getDrawable(this, R.drawable.ic_share));
        // The comment strip only starts auto-scrolling from 2 items; this matches the scroll
        // layout's start threshold.
        mCommentScrollLayout.setStartScrollCount(2);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                WebViewInstrumentation.webViewPageFinished(view, url);
                super.onPageFinished(view, url);
                // The web view stays hidden until the first page finishes loading, which avoids
                // showing a blank page.
                if (mWebView != null) {
                    mWebView.setVisibility(View.VISIBLE);
                }

                // Falls back to the fixed 3D panorama title when the page has no title. This runs
                // on every page finish, so it overwrites any title set by loadMeituDetail.
                String pageTitle = TextUtils.isEmpty(view.getTitle()) ? getString(R.string.title_3d_panorama) : view.getTitle();
                setTitleText(pageTitle);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels WebView navigation every time. Links only go where
                // handleUrl sends them.
                handleUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                WebViewInstrumentation.onReceivedError(view, errorCode, description, failingUrl);
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                WebViewInstrumentation.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                WebViewInstrumentation.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                WebViewInstrumentation.onReceivedSslError(view, handler, error);
            }
        };
        // An actual WebView is registered through the instrumentation hook so page and error
        // callbacks are tracked. Any other view type gets the client directly.
        if (!(mWebView instanceof WebView)) {
            mWebView.setWebViewClient(webViewClient);
        } else {
            WebViewInstrumentation.setsetWebViewClient(mWebView, webViewClient);
        }
    }

    /**
     * total is ignored. Rows picked in the comment list replace the strip's contents.
     */
    private void onCommentsSelected(List comments, int total) {
        showComments(comments);
    }

    private void onVrViewClicked(View view) {
        openVrPage();
    }

    /**
     * One handler for all bound clicks. The view bindings attach every id listed here.
     */
    @Override
    @OnClick({R.id.top_view, R.id.right_head_btn, R.id.left_head_btn, R.id.icon_close, R.id.left_view, R.id.center_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_head_btn:
                finish();
                break;
            case R.id.center_view: // open VR page
                openVrPage();
                break;
            case R.id.left_view: // comment view clicked.
                showCommentList();
                break;
            case R.id.icon_close: // hide comments list
                // Scrolling stops before hiding so the strip does not keep animating while out of
                // sight.
                mCommentScrollLayout.stopScroll();
                mCommentView.setVisibility(View.GONE);
                break;
            case R.id.top_view: // comment show detail
                showCommentList();
                break;
            case R.id.right_head_btn: // share
                // Share does nothing until loadMeituDetail has filled shareEntity. An empty
                // description falls back to the title as the share target.
                if (shareEntity != null) {
                    ShareBean shareBean = new ShareBean();
                    shareBean.setTitle(shareEntity.getShareTitle());
                    shareBean.setImageUrl(shareEntity.getShareImgUrl());
                    shareBean.setTarget(shareEntity.getShareDesc());
                    if (TextUtils.isEmpty(shareBean.getTarget())) {
                        shareBean.setTarget(shareEntity.getShareTitle());
                    }
                    shareBean.setUrl(shareEntity.getShareLink());
                    doShareWithBasic(shareBean);
                }
                break;
            default:
        }
    }

    @Override
    public String getObjectType() {
        return String.valueOf(25);
    }

    @Override
    public String getObjectId() {
        return entityId;
    }

    @Override
    public String getPageId() {
        return "page_vr_detail";
    }

    @Override
    public HashMap getExtraParams() {
        return null;
    }

    /**
     * The page asked for a signed-in user (gotoLogin): the login screen opens.
     */
    @Override
    protected void onLoginSuccess() {
        LoginHelper.showLogin(this, "");
    }

    @Override
    public String getErrorMessage(int errorCode) {
        return null;
    }

    public void showCommentList() {
        // The list is shown as a dialog under the tag "comment_list". Its VR callback opens the
        // same page as center_view.
        CommentListFragment.newInstanceWithListener(entityId, this::onCommentsSelected,
                new CommentListProvider(25, true, true, false),
                this::onVrViewClicked,
                true, true)
                .show(getSupportFragmentManager(), "comment_list");
    }

    public final void openVrPage() {
        startActivity(WebActivity.newIntentByUrl(getContext(), "https://h5.m.decor.example/page/vrsjcs.html"));
    }

    public final void loadPanoramaList() {
        // On failure the strip keeps its previous state. The records here and any rows picked
        // later both go through showComments.
        presenter.loadPanoramas(new RemoteRequest.ResultCallback2<Meitu3DWebEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(Meitu3DWebEntity data) {
                showComments(data.getRecords());
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        });
    }

    public final void loadMeituDetail() {
        presenter.loadDetail(entityId, new RemoteRequest.ResultCallback2<MeituListEntity.MeituBean, Error>() {
            @Override
            public void onRemoteResultSuccess(MeituListEntity.MeituBean data) {
                // A null result or a failure leaves tracking switched off, because forbidTrack in
                // initViews is only undone here.
                if (data != null) {
                    if (!TextUtils.isEmpty(data.getDesignName())) {
                        setPageTitle(data.getDesignName());
                    }
                    // pageBegin and allowTrack run only after the detail has arrived. Tracking
                    // then restarts with page index 0.
                    pageBegin();
                    allowTrack();
                    pageIndex = 0;
                    mRightIcon2.setCollectState(data.isHas_collect());
                    shareEntity = data.getShare();
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        });
    }

    /**
     * An empty or null list hides the strip instead of leaving old text showing. Each row is
     * "name：content" with the name part coloured.
     */
    public final void showComments(List<CommentItemEntity> comments) {
        if (comments != null && !comments.isEmpty()) {
            mCommentView.setVisibility(View.VISIBLE);

            List<CharSequence> commentsText = new ArrayList<>();
            for (CommentItemEntity comment : comments) {
                // The full-width colon is part of the nickname, so the coloured span includes it.
                String nickname = comment.getUserName() + "：";
                String content = nickname + JsonUtils.parseContent(comment.getContent());
                commentsText.add(JsonUtils.buildSpannable(this, content, nickname, R.color.color_ff8e00));
            }

            mCommentScrollLayout.setData(commentsText);
        } else {
            mCommentView.setVisibility(View.GONE);
        }
    }

}
