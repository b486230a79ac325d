package com.selsavex.zixun.ui.user;

import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.EventBus2;
import androidx.fragment.app.FragmentTransaction;
import com.selsavex.zixun.KeyboardUtils2;
import com.selsavex.zixun.PhoneChangeEvent;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.user.data.ErrorInfo;
import com.quavavo.o2o.R;

/**
 * Three-step phone-number change: a numbered header above a fragment container whose fragment is
 * swapped as step events (ErrorInfo: the step, and the number for the last step) arrive.
 */
public class PhoneChangeActivity extends BaseActivity {

    @BindView(R.id.tv_setp1)
    TextView tvStep1;
    @BindView(R.id.tv_setp2)
    TextView tvStep2;
    @BindView(R.id.tv_setp3)
    TextView tvStep3;
    @BindView(R.id.tv_sep1_txt)
    TextView tvStep1Txt;
    @BindView(R.id.tv_sep2_txt)
    TextView tvStep2Txt;
    @BindView(R.id.tv_sep3_txt)
    TextView tvStep3Txt;

    /**
     * Zero-based step now displayed, 0 to 2; read by the back key handling.
     */
    int currentStep;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_phone_change;
    }

    @Override
    protected void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ErrorInfo) {
            ErrorInfo changeEvent = (ErrorInfo) event;
            // Fragments move the flow forward by posting ErrorInfo on the app's bus; param goes
            // only to the third step.
            setStep(changeEvent.getCode(), changeEvent.getMessage());

        }
    }

    @Override
    public void initData() {
        // initData calls setStep(0), which replaces the container's fragment, while initViews adds
        // a step-one fragment too, so the order of these two callbacks decides what stays in the
        // container.
        setStep(0, "");
    }

    @Override
    public void initViews() {
        showStep1Fragment();
    }


    private void showStep1Fragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.frag_ly, PhoneChangeStep1Fragment.newInstance());
        fragmentTransaction.commit();
    }

    private void resetStepIndicators() {
        tvStep1.setSelected(false);
        tvStep2.setSelected(false);
        tvStep3.setSelected(false);
        tvStep1Txt.setSelected(false);
        tvStep2Txt.setSelected(false);
        tvStep3Txt.setSelected(false);
    }

    /**
     * An index outside 0..2 commits an empty transaction but still records it as currentStep.
     */
    private void showStepFragment(int index, String param) {
        currentStep=index;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (index) {
            case 0:
                fragmentTransaction.replace(R.id.frag_ly, PhoneChangeStep1Fragment.newInstance());
                break;
            case 1:
                fragmentTransaction.replace(R.id.frag_ly, PhoneChangeStep2Fragment.newInstance());
                break;
            case 2:
                fragmentTransaction.replace(R.id.frag_ly, PhoneChangeStep3Fragment.newInstance(param));
                break;

        }
        fragmentTransaction.commit();
    }

    private void setStep(int index, String param) {
        // All six indicators are cleared first so exactly one step stays highlighted; an index
        // outside 0..2 leaves none selected.
        resetStepIndicators();
        switch (index) {
            case 0:
                tvStep1.setSelected(true);
                tvStep1Txt.setSelected(true);
                break;
            case 1:
                tvStep2.setSelected(true);
                tvStep2Txt.setSelected(true);
                break;
            case 2:
                tvStep3.setSelected(true);
                tvStep3Txt.setSelected(true);
                break;

        }
        showStepFragment(index, param);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Leaving from the last step posts PhoneChangeEvent before closing; earlier steps use
            // the default back handling and post nothing.
            if (currentStep == 2) {
                EventBus2.getDefault().post(new PhoneChangeEvent());
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        // The keyboard is hidden before finish so it does not stay open over the screen
        // underneath; this path posts no PhoneChangeEvent, even on step 2.
        KeyboardUtils2.hideKeyboard(this);
        finish();
    }
}
