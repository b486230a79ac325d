package com.selsavex.zixun.ui.article;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;

import com.selsavex.zixun.fragment.WebViewFragment;
import com.selsavex.zixun.widget.ZXWebView;
import com.quavavo.o2o.R;

/**
 * Comment web page fragment that reports the page's collect state to its host activity.
 */
public class CommentWebFragment extends WebViewFragment implements ZXWebView.JSFunctionChecker {
    private ProgressBar progressBar;
    private CollectStateListener collectListener;
    private long startTime;

    public static CommentWebFragment newInstance(String url) {
        CommentWebFragment fragment = new CommentWebFragment();
        Bundle args = new Bundle();
        args.putString("HttpUrl", url);
        fragment.setArguments(args);
        return fragment;
    }

    public interface CollectStateListener {
        /**
         * when collect button state changed
         *
         * @param isCollected current collect button state
         */
        void setCollected(boolean isCollected);
    }

    /**
     * The host activity must implement CollectStateListener. If it does not, attaching fails at
     * once with a ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            collectListener = (CollectStateListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.getPackageName() + "must implement OnCollectButtonStateChangeListener");
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        webView.setJSFunctionChecker(this);
        ((ViewStub) view.findViewById(R.id.heade_horizontal_progress_view_stub)).setVisibility(View.VISIBLE);
        progressBar = (ProgressBar) view.findViewById(R.id.title_horizontal_progress);
    }

    @Override
    protected ZXWebView.OnLoadingStateListener createLoadingStateListener() {
        return null;
    }

    @Override
    protected void setupTitleBar() {
    }

    /**
     * Above 50 percent the loading view is hidden 500 ms later, and each such call posts another
     * hide. Above 80 percent the bar is shown as full and then hidden. For example, 60 hides only
     * the loading view, while 90 also hides the bar.
     */
    @Override
    protected void onLoadingStateChanged(ZXWebView webView, int progress, boolean hiddenLoadingContent, boolean hiddenLoadingIcon) {
        super.onLoadingStateChanged(webView, progress, hiddenLoadingContent, hiddenLoadingIcon);
        progressBar.setProgress(progress);

        if (progress > 50) {
            loadingView.postDelayed(() -> loadingView.setVisibility(View.GONE), 500L);
        }

        if (progress > 80) {
            progressBar.setProgress(100);
            progressBar.setVisibility(View.GONE);
        }
    }


    /**
     * When reloadOnResume is set, the page reloads every time the fragment resumes.
     */
    @Override
    protected void onResumeWeb() {
        webView.onResume();
        if (reloadOnResume) {
            webView.reload();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        startTime = System.currentTimeMillis();
        return view;
    }

    @Override
    public void shareCheck(boolean shouldShare) {

    }

    /**
     * The listener is called through runOnUiThread, so it runs on the UI thread and may update
     * views.
     */
    @Override
    public void collectCheck(boolean isCollected) {
        if (collectListener != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    collectListener.setCollected(isCollected);
                }
            });
        }
    }

    @Override
    public void filterCheck(boolean isFiltered) {

    }
}
