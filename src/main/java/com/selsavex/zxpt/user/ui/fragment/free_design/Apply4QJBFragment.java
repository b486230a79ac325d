package com.selsavex.zxpt.user.ui.fragment.free_design;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.ApplyFreeDesignPresenter;
import com.selsavex.zixun.FreeDesignView;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.dialog.ConfirmCancelDialog;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;

import java.util.Random;

/**
 * Form for a free design request; the three fields must be non-empty before the presenter is asked
 * to submit.
 */
public class Apply4QJBFragment extends BaseFragment implements FreeDesignView, ConfirmCancelDialog.OnConfirmCancelClickListener {
    private static final int REQUEST_CODE_REGION = 1;

    @BindView(R.id.tv_hint_number)
    public TextView mTvHintNumber;
    @BindView(R.id.edit_name)
    public EditText mEditName;
    @BindView(R.id.edit_phone)
    public EditText mEditPhone;
    @BindView(R.id.tv_location)
    public TextView mTvLocation;

    public ApplyFreeDesignPresenter mPresenter;

    public static Apply4QJBFragment getInstance() {
        return new Apply4QJBFragment();
    }

    @Override
    public BasePresenter2 createPresenter() {
        mPresenter = new ApplyFreeDesignPresenter();
        return mPresenter;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_apply4qijiabao;
    }

    @Override
    public void initView(View view) {
        Random random = new Random();
        // Hint number in the range 60000..100000
        int randomNumber = random.nextInt(100000) % (100000 - 60000 + 1) + 60000;

        String hintNumber = ResourceUtils.getString(R.string.free_design_t1, randomNumber);
        mTvHintNumber.setText(hintNumber);
    }

    @OnClick(R.id.layout_location)
    public void layoutLocationClicked() {
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        super.onActivityResult(requestCode, data);
        // Only the region request is handled here; a null result means nothing was chosen and the
        // location stays unchanged.
        if(requestCode==REQUEST_CODE_REGION && data!=null) {
            String cityName = data.getStringExtra("intent.extra.CITY_NAME");
            mTvLocation.setText(cityName);
        }
    }

    /**
     * The checks run in screen order and stop at the first empty field, so only one toast is shown
     * for each tap.
     */
    @OnClick(R.id.tv_action)
    public void tvActionClicked() {
        String name = mEditName.getText().toString().trim();
        String phone = mEditPhone.getText().toString().trim();
        String location = mTvLocation.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtils3.showToast(R.string.free_design_t6);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils3.showToast(R.string.free_design_t7);
            return;
        }
        if (TextUtils.isEmpty(location)) {
            ToastUtils3.showToast(R.string.free_design_t8);
            return;
        }
        // The service name is fixed here; only the name, phone and location come from the user.
        mPresenter.submitFreeDesign("示例服务", name, phone, location);
    }

    @Override
    public void showReqFreeDesignSuccess() {
        finishActivity();
    }

    /**
     * Confirm and cancel both close the screen, so the choice made in the dialog has no other
     * effect.
     */
    @Override
    public void onClickDialogConfirm() {
        finishActivity();
    }

    @Override
    public void onClickDialogCancel() {
        finishActivity();
    }
}
