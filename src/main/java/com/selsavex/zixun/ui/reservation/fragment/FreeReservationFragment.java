package com.selsavex.zixun.ui.reservation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.core.utils.ToastUtils;
import com.selsavex.zixun.event.CityEvent;
import com.selsavex.zixun.model.reservation.ReservationResult;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.city.CityListActivity;
import com.selsavex.zixun.ui.reservation.contract.ReservationContract;
import com.selsavex.zixun.ui.reservation.presenter.ReservationPresenter;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.util.KeyboardUtils;
import com.quavavo.o2o.R;

import java.util.HashMap;

public class FreeReservationFragment extends BaseSupportFragment<ReservationPresenter> implements ReservationContract.ReservationView {

    private static final String EXTRA_SHOP_ID = "extra_shop_id";
    private static final String EXTRA_POST_ID = "extra_post_id";
    private static final String EXTRA_POST_TITLE = "extra_post_title";
    private static final String EXTRA_POST_TYPE = "extra_post_type";
    /**
     * Eleven digits starting with 1 and a second digit of 3, 4, 5, 7 or 8; for example 13812345678
     * passes, 12812345678 fails.
     */
    private static final String REGEX_ALL = "^1([37584])\\d{9}$";

    @BindView(R.id.city_text)
    TextView mCityTv;
    @BindView(R.id.text_view)
    TextView mReminderTv;
    @BindView(R.id.text_view1)
    TextView mRegionRowTv;
    @BindView(R.id.text_view2)
    TextView mMobileRowTv;
    @BindView(R.id.prompt_text)
    TextView mVerifyPrompt;
    @BindView(R.id.edit_text)
    EditText mMobileEt;

    private OnReserveSuccessListener mCallback;
    private String mShopId;
    private String mSourceId;
    private String mSourceTitle;
    private int mSourceType;

    public static FreeReservationFragment newInstance(String shopId, String sourceId, String sourceTitle, int type) {
        FreeReservationFragment fragment = new FreeReservationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_SHOP_ID, shopId);
        bundle.putString(EXTRA_POST_ID, sourceId);
        bundle.putString(EXTRA_POST_TITLE, sourceTitle);
        bundle.putInt(EXTRA_POST_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public FreeReservationFragment() {

    }

    @OnClick(R.id.bottom_btn)
    void doReserve() {
        // Submission needs both valid input and an attached host listener; if either is missing,
        // nothing is sent.
        if (checkInput() && mCallback != null) {
            KeyboardUtils.hideKeyboardForView(mMobileEt);
            submitReservation();
        }
    }

    @OnClick(R.id.container)
    void toChooseCity() {
        startActivity(CityListActivity.createIntentWithKeyType(getContext(), true));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host context must implement OnReserveSuccessListener; otherwise attaching fails
            // with a ClassCastException.
            mCallback = (OnReserveSuccessListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.getClass().getSimpleName() + "must implement OnReserveSuccessCallBack");
        }

        // Shop id defaults to an empty string, but the other source fields stay null when absent
        // and are sent as null.
        mShopId = getArguments().getString(EXTRA_SHOP_ID, "");
        mSourceId = getArguments().getString(EXTRA_POST_ID);
        mSourceTitle = getArguments().getString(EXTRA_POST_TITLE);
        // Source type defaults to 1 when the caller gave no type.
        mSourceType = getArguments().getInt(EXTRA_POST_TYPE, 1);
    }

    @Override
    protected void initViews() {
        mReminderTv.setText(Html.fromHtml(getString(R.string.reservation_prompt)));
        mRegionRowTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_region, 0, 0, 0);
        mMobileRowTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mobile, 0, 0, 0);
    }

    @Override
    protected void initData() {
        mCityTv.setText(AppSettings.getCityName());
        if (!TextUtils.isEmpty(AppSettings.getMobile())) {
            mMobileEt.setText(AppSettings.getMobile());
            // Places the cursor after the prefilled number so typing appends to it.
            mMobileEt.setSelection(mMobileEt.getText().length());
        }

        // Presenter is created here, so a reservation cannot be submitted before initData has run.
        presenter = new ReservationPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_free_reservation;
    }


    /**
     * Checks run in order city, then empty phone, then phone format; the first failure sets the
     * prompt and stops.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(mCityTv.getText().toString())) {
            mVerifyPrompt.setText("* 还有未填写的信息");
            return false;
        }
        if (TextUtils.isEmpty(mMobileEt.getText().toString())) {
            mVerifyPrompt.setText("* 还有未填写的信息");
            return false;
        }
        if (!mMobileEt.getText().toString().matches(REGEX_ALL)) {
            mVerifyPrompt.setText("* 手机号码填写不正确");
            return false;
        }
        // Clears any earlier error prompt once every check passes.
        mVerifyPrompt.setText("");
        return true;
    }

    private void submitReservation() {
        showProgress();
        ((ReservationPresenter) presenter).reserve(new TaskSource.ResultCallback<ReservationResult, Error>() {
            @Override
            public void onRemoteResultSuccess(ReservationResult reservationResult) {
                // Only a success that also carries a lottery link reaches the host; a success
                // without a link falls through to the message toast.
                if (reservationResult.isSuccess() && !TextUtils.isEmpty(reservationResult.getLotteryLink())) {
                    mCallback.onReserveSuccess(reservationResult.getLotteryLink());
                } else if (!TextUtils.isEmpty(reservationResult.getMessage())){
                    ToastUtils.show(reservationResult.getMessage());
                }
            }

            // A failed request tells the user to try again later.
            @Override
            public void onRemoteResultFail(Error error) {
                ToastUtils.show(R.string.txt_request_error_hint);
            }
        });
    }

    @Override
    public HashMap getParams() {
        HashMap map = new HashMap();
        map.put("phone", mMobileEt.getText().toString());
        map.put("city", mCityTv.getText().toString());
        map.put("shop_id", mShopId);
        map.put("source_id", mSourceId);
        map.put("source_title", mSourceTitle);
        // source_type is put as an int while every other value is a string.
        map.put("source_type", mSourceType);
        return map;
    }

    @Override
    protected void onEvent(Object event) {
        if (event instanceof CityEvent) {
            CityEvent evt = (CityEvent) event;
            // Ignores city events with no city or an empty name, so the current city is kept.
            if (evt.getCity() != null && !TextUtils.isEmpty(evt.getCity().getCityName())) {
                mCityTv.setText(evt.getCity().getCityName());
            }
        }
    }

    /**
     * Must be implemented by the hosting context; receives the lottery link from a successful
     * reservation.
     */
    public interface OnReserveSuccessListener {
        void onReserveSuccess(String lotteryUrl);
    }
}
