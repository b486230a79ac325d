/*
 * Two fragments take turns in R.id.container. FreeReservationFragment is built from the launch
 * extras. When it reports success through OnReserveSuccessListener, the activity replaces it with
 * ReserveSuccessFragment, which carries the lottery URL. The extra keys are private, so
 * createIntent is the only way to set them. The toolbar's back control finishes the activity
 * whichever fragment is showing.
 */
package com.selsavex.zixun.ui.reservation;

import android.content.Context;
import android.content.Intent;

import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.reservation.fragment.FreeReservationFragment;
import com.selsavex.zixun.ui.reservation.fragment.ReserveSuccessFragment;
import com.quavavo.o2o.R;

/**
 * The free reservation of a shop's service from a post: the form first, then, once the
 * reservation is made, the page that leads to its lottery.
 */
public class ReservationActivity extends BaseActivity implements FreeReservationFragment.OnReserveSuccessListener {

    /**
     * These keys are shared by createIntent and initData, which must both use these same
     * constants.
     */
    private static final String EXTRA_SHOP_ID = "extra_shop_id";
    private static final String EXTRA_SOURCE_ID = "extra_source_id";
    private static final String EXTRA_SOURCE_TITLE = "extra_source_title";
    private static final String EXTRA_SOURCE_TYPE = "extra_source_type";

    /**
     * type travels as an int extra. initData reads it with a default of 1, so an intent missing it
     * gets type 1.
     */
    public static Intent createIntent(Context context, String shopId, String sourceId, String sourceTitle, int type) {
        Intent intent = new Intent(context, ReservationActivity.class);
        intent.putExtra(EXTRA_SHOP_ID, shopId);
        intent.putExtra(EXTRA_SOURCE_ID, sourceId);
        intent.putExtra(EXTRA_SOURCE_TITLE, sourceTitle);
        intent.putExtra(EXTRA_SOURCE_TYPE, type);
        return intent;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_reservation;
    }

    @Override
    public void initViews() {
        findViewById(R.id.layout_toolbar_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        // If the container already holds a fragment, as after the system recreates the activity,
        // that restored fragment is kept rather than replaced by a fresh form.
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            return;
        }
        Intent intent = getIntent();
        // A missing string extra reaches newInstance as null.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, FreeReservationFragment.newInstance(intent.getStringExtra(EXTRA_SHOP_ID),
                        intent.getStringExtra(EXTRA_SOURCE_ID), intent.getStringExtra(EXTRA_SOURCE_TITLE),
                        intent.getIntExtra(EXTRA_SOURCE_TYPE, 1)))
                .commit();
    }

    @Override
    public void onReserveSuccess(String lotteryUrl) {
        // The form is dropped without being added to the back stack, so pressing back does not
        // return to it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ReserveSuccessFragment.newInstance(lotteryUrl))
                .commit();
    }
}
