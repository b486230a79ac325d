package com.selsavex.zixun.ui.post;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.selsavex.zixun.ExitDialogHelper;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.post.presenter.WritePosterPresenter;
import com.selsavex.zixun.widget.SelfControlEditView;
import com.quavavo.o2o.R;

import java.util.regex.Pattern;

/**
 * Edits one link and returns it through setResult: link_url is the typed address and link_context
 * is the remark, or "网页链接" when the remark is blank.
 */
public class AddLinkActivity extends BaseActivity<WritePosterPresenter> {

    @BindView(R.id.cancel_btn)
    public TextView mCancelBtn;

    @BindView(R.id.heade_title_text)
    public TextView mHeadTitleTv;

    @BindView(R.id.heade_right_text)
    public TextView mHeadeRightText;

    @BindView(R.id.topbar)
    public RelativeLayout mRlTopbar;

    @BindView(R.id.se_address)
    public SelfControlEditView mSeAddress;

    @BindView(R.id.se_remark)
    public SelfControlEditView mSeRemark;
    public String linkUrl = "";
    public String linkTitle = "";

    @Override
    public void initData() {
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_add_link;
    }

    @Override
    public void initViews() {
        this.linkUrl = getIntent().getStringExtra("url");
        this.linkTitle = getIntent().getStringExtra("title");
        String str = this.linkUrl;
        if (str != null && !"".equals(str)) {
            this.mSeAddress.setMiddleEditString(this.linkUrl);
            if (this.linkUrl.length() > 0) {
                this.mHeadeRightText.setEnabled(true);
            } else {
                this.mHeadeRightText.setEnabled(false);
            }
            this.mHeadTitleTv.setText("修改链接");
        } else {
            this.mSeAddress.setMiddleEditString("http://");
            this.mHeadeRightText.setEnabled(false);
        }
        // Runs before the null check, so a missing title reaches the edit view as null.
        this.mSeRemark.setMiddleEditString(this.linkTitle);
        if (this.linkTitle == null) {
            this.linkTitle = "";
        }
        // The result is discarded here. Validity is checked again on submit.
        isAddressValid();
        bindAddressListener();
    }

    @Override
    public void onCreate(Bundle bundle) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(bundle);
        ButterKnife.bind(this);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @OnClick({R.id.cancel_btn, R.id.heade_right_text})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.cancel_btn) {
            finish();
        } else if (id == R.id.heade_right_text) {
            // Submit can be enabled whenever the address is non-empty, so the format is checked
            // here before returning.
            if (!isAddressValid()) {
                ExitDialogHelper.showSnackbar(this.mRlTopbar, this, getResources().getString(R.string.link_error));
                return;
            }
            Intent intent = new Intent();
            String middleString = this.mSeRemark.getMiddleString();
            this.linkTitle = middleString;
            // The stored linkTitle keeps the raw remark. Only the returned context falls back to
            // the default label.
            String linkContext = "".equals(middleString) ? "网页链接" : this.linkTitle;
            intent.putExtra("link_url", this.linkUrl);
            intent.putExtra("link_context", linkContext);
            // -1 is Activity.RESULT_OK.
            setResult(-1, intent);
            finish();
        }
    }

    public final boolean isValidLink(String str) {
        if (isAsciiOnly(str)) {
            return Pattern.compile("(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]").matcher(str).find();
        }
        return false;
    }

    public final boolean isAsciiOnly(String str) {
        return !Pattern.compile("[一-龥]").matcher(str).find();
    }

    public final void bindAddressListener() {
        this.mSeAddress.setOnTextChangeListener(new SelfControlEditView.OnTextChangeListener() {
            @Override
            public void onNowText(String str, SelfControlEditView selfControlEditView) {
                if (selfControlEditView.getId() == R.id.se_address) {
                    if (str.length() > 0) {
                        AddLinkActivity.this.mHeadeRightText.setEnabled(true);
                    } else {
                        AddLinkActivity.this.mHeadeRightText.setEnabled(false);
                    }
                    AddLinkActivity.this.linkUrl = str;
                }
            }
        });
    }

    public final boolean isAddressValid() {
        return isValidLink(this.mSeAddress.getMiddleString());
    }
}
