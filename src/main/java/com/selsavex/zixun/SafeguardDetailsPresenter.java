/*
 * The page loads through PagePresenter's request and keeps two facts from the answer or from
 * binding: whether the safeguard is bound and when it expires. loadStatus turns these into the
 * bound or the unbound view. startCountdown arms a main-thread Handler to run loadStatus again at
 * the expiry instant. submitBind sets both facts from the server's answer, then refreshes the view
 * and rearms the countdown. The other methods only start screens from the application context.
 */
package com.selsavex.zixun;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.m7.imkfsdk.chat.ChatActivity;
import com.selsavex.zxpt.user.model.json.safeguard.SafeguardDetailsModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * The safeguard of the signed-in user: its code and expiry, bound or not; binding it to the
 * user's phone; and, while bound, the end of the safeguard at its expiry date.
 */
public class SafeguardDetailsPresenter extends PagePresenter<SafeguardDetailsView> {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so removeCallbacks can find and drop the run posted earlier.
     */
    private final Runnable mExpire = this::loadStatus;
    /**
     * Milliseconds since the epoch, compared with System.currentTimeMillis. It is 0 until set,
     * which counts as expired.
     */
    private long mExpiryDate;
    private boolean mBound;

    @Override
    public Observable<?> createPageRequest() {
        return RequestBuilder.get("/zxpt/insurance/detail", SafeguardDetailsModel.class);
    }

    @Override
    public void onPageLoaded(Object result) {
        // The flag is recorded before the result is handed on, so it is current for any later
        // loadStatus or startCountdown.
        mBound = ((SafeguardDetailsModel) result).isBind();
        super.onPageLoaded(result);
    }

    public void updateExpiryDate(long expiryDate) {
        mExpiryDate = expiryDate;
    }

    /** Bound and not yet expired: the bound view with its expiry; else the view that binds it. */
    public void loadStatus() {
        // The view may be gone when the delayed expiry run arrives; then nothing is shown.
        if (!isViewAttached()) {
            return;
        }
        if (mBound && mExpiryDate > System.currentTimeMillis()) {
            mView.showBindView(mExpiryDate);
        } else {
            mView.showUnbindView();
        }
    }

    /** Shows the unbound view again when the bound safeguard reaches its expiry date. */
    public void startCountdown() {
        // An earlier run is removed first, so repeated calls leave at most one pending. Example:
        // an expiry 600000 ms from now posts loadStatus with a 600000 ms delay, while an expiry
        // already past posts nothing.
        mHandler.removeCallbacks(mExpire);
        long left = mExpiryDate - System.currentTimeMillis();
        if (mBound && left > 0) {
            mHandler.postDelayed(mExpire, left);
        }
    }

    /** Binds the safeguard to the user's phone; the answer is the safeguard as bound. */
    public void submitBind() {
        Map<String, Object> body = new HashMap<>();
        UserManager2.User user = UserManager2.getInstance().getUser();
        // Without a signed-in user, the mobile field is sent as null.
        body.put("mobile", user == null ? null : String.valueOf(user.getPhone()));
        request(RequestBuilder.post("/zxpt/insurance/bind", body, SafeguardDetailsModel.class), model -> {
            // Both fields are set before loadStatus and startCountdown, which read them.
            mBound = true;
            mExpiryDate = model.getExpiryDate();
            loadStatus();
            startCountdown();
            mView.showConfirmDialog();
        }, error -> ToastUtils3.show(errorMessage(error)));
    }

    /** The page that tells what the decoration safeguard covers. */
    public void openDecorateSecurity() {
        ComplaintEvaluationNavigator.getInstance().openUrl(AppContext.getContext(),
                UrlConstants.BASE_URL + "/zxpt/h5/insurance/security");
    }

    /** The steward of the service answers in the customer-service chat. */
    public void connectSteward() {
        start(new Intent(AppContext.getContext(), ChatActivity.class));
    }

    /** The safeguard's service line in the dialer. */
    public void callPhone() {
        start(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ResourceUtils.getString(
                com.selsavex.zxpt.user.R.string.safeguard_phone_number))));
    }

    private static void start(Intent intent) {
        // The application context is not an activity, so every start here needs
        // FLAG_ACTIVITY_NEW_TASK.
        AppContext.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void destroy() {
        // Removing the pending run keeps the Handler from holding this presenter and calling
        // loadStatus after destroy.
        mHandler.removeCallbacks(mExpire);
        super.destroy();
    }
}
