package com.selsavex.zxpt.user.ui.fragment.agrrement;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.PolicyFilePresenter;
import com.selsavex.zixun.PolicyFileView;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.selsavex.zxpt.user.ui.fragment.common.PageNetworkFragment;

import java.io.File;

public class PolicyFileFragment extends PageNetworkFragment implements PolicyFileView {

    @BindView(R2.id.pdf_view)
    public PDFView mPDFView;
    public String mFileUrl;
    private PolicyFilePresenter mPresenter;
    /**
     * Read from the intent but not used anywhere in this class.
     */
    private boolean isOpenAccount;
    private boolean fromRn;

    public static PolicyFileFragment getInstance() {
        return new PolicyFileFragment();
    }

    @Override
    public BasePresenter2 createPresenter() {
        // Null until initData sets it from the intent's file url.
        return mPresenter;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_policy_file;
    }

    @Override
    public void initView(View parentView) {

    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        mFileUrl = intent.getStringExtra("policy_file_url");
        isOpenAccount = intent.getBooleanExtra("is_from_bank_open_account", false);
        fromRn = intent.getBooleanExtra("from_rn", false);
        mPresenter = new PolicyFilePresenter();
        // The presenter downloads the file; the result comes back through showPdf.
        mPresenter.setFileUrl(mFileUrl);
        mPresenter.setFromRn(fromRn);
    }

    /**
     * Empty because the page content arrives through showPdf, not through page data.
     */
    @Override
    public void showPageView(Object data) {

    }

    @Override
    public void showLoading() {
        showPageLoading();
    }

    @Override
    public void showPdf(File file) {
        // A missing or zero-length file counts as a failed download and shows the retry page.
        if (file != null && file.exists() && file.length() > 0) {
            PDFView.Configurator configurator = mPDFView.fromFile(file);
            configurator.enableSwipe(true);
            configurator.swipeHorizontal(false);
            configurator.defaultPage(0);
            configurator.swipeHorizontal(false);
            // This call starts the render; the settings above must be applied first.
            configurator.load();
            dismissPageLoading();
        } else {
            showPageFailed("文件下载失败", "重新下载");
        }
    }
}
