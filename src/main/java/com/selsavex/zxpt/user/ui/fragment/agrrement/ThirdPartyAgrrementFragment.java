package com.selsavex.zxpt.user.ui.fragment.agrrement;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.FileCacheUtils;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zixun.TextFormatter;
import com.selsavex.zixun.ThirdPartyAgreementPresenter;
import com.selsavex.zixun.ThirdPartyAgreementView;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.selsavex.zxpt.user.model.json.agrrement.ThirdPartyAgreementModel;
import com.selsavex.zxpt.user.model.json.new_home.PersonalFundsCheckModel;
import com.selsavex.zxpt.user.ui.activity.WebViewActivity;
import com.selsavex.zxpt.user.ui.dialog.ConfirmCancelDialog;
import com.selsavex.zxpt.user.ui.fragment.common.PageNetworkFragment;
import com.selsavex.zxpt.user.ui.widget.webview.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a three-party or supervision contract as a PDF and lets the user confirm it once the
 * checkbox is ticked.
 */
public class ThirdPartyAgrrementFragment extends PageNetworkFragment implements ThirdPartyAgreementView {
    @BindView(R2.id.pdf_view)
    public PDFView mPDFView;
    @BindView(R2.id.tv_action)
    public TextView mTvAction;
    @BindView(R2.id.check_box)
    public CheckBox checkBox;
    @BindView(R2.id.tv_warning)
    public TextView mTvWarning;
    @BindView(R2.id.tv_agree)
    public TextView mTvAgree;
    @BindView(R2.id.layout_bottom)
    public LinearLayout mLayoutBottom;
    @BindView(R2.id.contr_error)
    public ViewGroup mContrError;
    public ThirdPartyAgreementPresenter mPresenter;
    private boolean isSupervision;
    private String mCustomerId;
    private ThirdPartyAgreementModel mResult;
    /**
     * Time of the last confirm tap, used to drop taps less than one second apart.
     */
    private long lastItemClickTime = 0;


    public static ThirdPartyAgrrementFragment getInstance() {
        return new ThirdPartyAgrrementFragment();
    }

    @Override
    public void checkPersonalFundsAccount(PersonalFundsCheckModel model) {
        // A null model does nothing, so the page stays open.
        if (model != null) {
            if (model.isNeedOpenAccount()) {
                String openAccountTip = model.getOpenAccountTip();
                ConfirmCancelDialog confirmCancelDialog = ConfirmCancelDialog.newInstance(getString(R.string.dialog_title_open_account)
                        , openAccountTip, "确定", "取消");
                showDialog(confirmCancelDialog.setOnConfirmCancelClickListener(new ConfirmCancelDialog.OnConfirmCancelClickListener() {
                    @Override
                    public void onClickDialogCancel() {
                        closePage();
                    }

                    @Override
                    public void onClickDialogConfirm() {
                        // Only GET and POST open the web page; any other method just closes the
                        // page.
                        String sytMethod = model.getSytMethod();
                        String openAccountUrl = model.getOpenAccountUrl();
                        if ("GET".equals(sytMethod)) {
                            WebViewActivity.openGet(getContext(), openAccountUrl, null);
                        } else if ("POST".equals(sytMethod)) {
                            List<Header> headers = new ArrayList<>();
                            // For POST the server's content type is sent with the server-supplied
                            // body.
                            headers.add(new Header().put("Content-Type", model.getSytContentType()));
                            WebViewActivity.openPost(getContext(), openAccountUrl, null, headers, model.getSytBody());
                        }
                        closePage();
                    }
                }));
            } else {
                closePage();
            }
        }
    }

    @Override
    public void closePage() {
        finishActivity();
    }

    private void showFailed(boolean show) {
        mContrError.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public BasePresenter2 createPresenter() {
        return mPresenter;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_third_party_agrrement;
    }

    @Override
    public void initView(View parentView) {
        // initView reads isSupervision, so initData must have run first to set it.
        if (isSupervision) {
            mTvAgree.setText(TextFormatter.highlight(ResourceUtils.getString(R.string.third_party_agreement_t3), ResourceUtils.getString(R.string.third_party_agreement_t4),
                    0, R.color.yellow_D9B97C));
            mTvAction.setText("确认监理服务协议");
        } else {
            mTvWarning.setVisibility(View.VISIBLE);
            mTvAgree.setText(TextFormatter.highlight(ResourceUtils.getString(R.string.third_party_agreement_t0), ResourceUtils.getString(R.string.third_party_agreement_t2),
                    0, R.color.red_EE2D1B));
            mTvAction.setText("确认齐家保三方协议");
        }
    }

    @Override
    public void initData(Intent intent) {
        // initData does not call super here, unlike the other fragments.
        isSupervision = intent.getBooleanExtra("boolean-isSupervision", false);
        mCustomerId = intent.getStringExtra("intent.extra.CUSTOMER_ID");
        String order_address = intent.getStringExtra("intent.extra.CUSTOMER_ADDRESS");
        String goodsSessionId = intent.getStringExtra("intent.PREF_SESSION_ID");
        mPresenter = new ThirdPartyAgreementPresenter();
        mPresenter.init(mCustomerId, isSupervision, order_address, goodsSessionId);
        mPresenter.setStageId(intent.getStringExtra("intent.extra.STAGE_ID"));
    }

    @SuppressWarnings("not_use")
    @OnClick(R2.id.tv_action)
    public void onViewClicked() {
        if (!checkBox.isChecked()) {
            ToastUtils3.show(ResourceUtils.getString(R.string.third_party_agreement_tip));
            return;
        }

        // Taps within 1000 ms of the last one are dropped, and the time is updated, so steady
        // rapid tapping never gets through.
        if ((System.currentTimeMillis() - lastItemClickTime) < 1000) {
            lastItemClickTime = System.currentTimeMillis();
            return;
        }

        lastItemClickTime = System.currentTimeMillis();
        if (isSupervision) {
            mPresenter.submitSupervision(mCustomerId);
        } else {
            mPresenter.submitAgreement(mCustomerId);
        }
    }

    @SuppressWarnings("not_use")
    @OnClick(4062)
    public void reload() {
        loadPageData();
    }

    @Override
    public void showPageView(Object data) {
        showPageLoading();
        mResult = (ThirdPartyAgreementModel) data;
        // An empty url goes straight to showPdf with null, which shows the error unless the
        // contract is already checked.
        if (TextUtils.isEmpty(mResult.getContractFileUrl())) {
            showPdf(null);

        } else {
            String filename = mResult.getContractFileUrl();
            // Keeps the last path segment with its leading slash; for ".../a/c.pdf" the cache name
            // is "/c.pdf.qpdf".
            filename = filename.substring(filename.lastIndexOf('/'));
            File file = FileCacheUtils.getCacheFile(getActivity(), filename + ".qpdf");
            // A cached non-empty file is shown without downloading; an empty one is fetched again.
            if (file.exists() && file.length() > 0) {
                showPdf(file);
            } else {
                mPresenter.downloadContract(mResult.getContractFileUrl(), file);
            }
        }


    }

    @Override
    public void showPdf(File file) {
        // mResult must already be set, because showPageView stores it before any call to showPdf.
        showFailed(false);
        // A bad file shows the error panel only for unchecked contracts; either way loading still
        // goes on with the same file.
        if (file == null || !file.exists() || file.length() <= 0) {
            if (!mResult.isCheck()) {
                showFailed(true);
            }

        }
        PDFView.Configurator configurator = mPDFView.fromFile(file);
        configurator.enableSwipe(true);
        configurator.swipeHorizontal(false);
        configurator.defaultPage(0);
        configurator.swipeHorizontal(false);
        configurator.onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {
                // The view is usable only if the document has at least one page.
                mPDFView.setEnabled(nbPages > 0 ? true : false);
            }
        });
        configurator.onError(new OnErrorListener() {
            @Override
            public void onError(Throwable t) {
                mPDFView.setEnabled(false);
            }
        });
        configurator.load();
        // A checked contract hides the bottom bar, so it cannot be confirmed again.
        if (mResult.isCheck()) {
            mLayoutBottom.setVisibility(View.GONE);
        } else {
            mLayoutBottom.setVisibility(View.VISIBLE);
        }
        dismissPageLoading();
    }
}
