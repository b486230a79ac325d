package com.selsavex.zixun.ui.withdraw;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.o2o.HostApp;
import com.quavavo.o2o.R;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.model.bank.BankEntity;
import com.selsavex.zixun.model.coin.CoinDetailItemEntity;
import com.selsavex.zixun.model.withdraw.CoinExchangePageEntity;
import com.selsavex.zixun.model.withdraw.WithdrawPageEntity;
import com.selsavex.zixun.model.withdraw.record.WithdrawRecordSection;
import com.selsavex.zixun.source.coindetail.CoinDetailDataSource;
import com.selsavex.zixun.source.withdraw.BankCardDataSource;
import com.selsavex.zixun.source.withdraw.CoinDataSource;
import com.selsavex.zixun.source.withdraw.WithdrawDataSource;
import com.selsavex.zixun.source.withdraw.WithdrawRecordDataSource;
import com.selsavex.zixun.ui.ServicesStandIn;
import com.selsavex.zixun.ui.community.TapGuards;
import com.selsavex.zixun.ui.dialog.withdraw.WithdrawSuccessDialog;
import com.selsavex.zixun.ui.withdraw.record.WithdrawRecordContract;
import com.selsavex.zixun.ui.withdraw.record.WithdrawRecordPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What leads to a withdrawal: binding (and unbinding) the bank card the cash goes to, exchanging
 * coins for cash, the list of past withdrawals, and a withdrawal from the withdraw page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WithdrawJobsTest {

    private ServicesStandIn standIn;
    /**
     * Every RecordingView subclass appends here as "kind value", and tests assert by index. A new
     * list comes with each test instance, so entries never carry over between tests.
     */
    private final List<String> shown = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // Each test gets a started ServicesStandIn, and stop() ends it after the test. The
        // withdraw test replaces it, and stop() then ends the replacement.
        standIn = ServicesStandIn.start();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void aBoundCardIsLookedUpBoundToTheCashCenterAndUnbound() {
        BankBindPresenter bind = new BankBindPresenter(WithdrawDataSource.getInstance(), new BindView());
        // The search runs before binding, so the bank name is entry 0, ahead of the bind's message
        // and finish.
        bind.searchBankByCardNumber("6225880100001234");
        bind.bindBankCard("林", "6225880100001234", "招商银行", "南山支行");

        assertEquals("bank 招商银行", shown.get(0));
        assertEquals("message 绑定成功", shown.get(1));
        assertEquals("finish", shown.get(2));
        // Reading the page after the bind shows that the service now holds the bound card and
        // branch.
        WithdrawPageEntity page = cashCenter();
        assertEquals("6225880100001234", page.getBankCardNumber());
        assertEquals("南山支行", page.getBankBranchName());

        BankUnbindPresenter unbind = new BankUnbindPresenter(BankCardDataSource.getInstance(), new UnbindView());
        // The unbind presenter gets the entity read back from the page, so it unbinds the card
        // that was just bound.
        unbind.setBankEntity(page.getBankEntity());
        unbind.doSubscription();

        assertEquals("success 解绑成功", shown.get(3));
        assertEquals("closed", shown.get(4));
        // After unbinding, the page reports an empty card number rather than null.
        assertEquals("", cashCenter().getBankCardNumber());
    }

    @Test
    public void exchangingCoinsPostsTheExchangeAndShowsThePageAgain() {
        new CoinExchangePresenter(CoinDataSource.getInstance(), new ExchangeView()).exchangeCoin(100f, 1f);

        // The order matters: the success message, then the success callback, then the reloaded
        // exchange page.
        assertEquals("message 兑换成功", shown.get(0));
        assertEquals("exchanged", shown.get(1));
        assertEquals("page 1250 rate 100", shown.get(2));
        // The coin detail list is read with a blocking call, and the exchange must be its last
        // record.
        List<CoinDetailItemEntity> records = CoinDetailDataSource.getInstance().loadCoinDetail(new HashMap<>())
                .blockingFirst().getCoinDetailEntity().getList();
        assertEquals("兑换现金", records.get(records.size() - 1).getName());
    }

    @Test
    public void pastWithdrawalsShowUnderTheirMonth() {
        new WithdrawRecordPresenter(WithdrawRecordDataSource.getInstance(), new RecordView()).doSubscription();

        // Loading is hidden before the records arrive, and sections come as a month header
        // followed by its rows.
        assertEquals("loaded", shown.get(0));
        assertEquals("header 2026年12月", shown.get(1));
        assertEquals("row 12-10 20.0", shown.get(2));
    }

    /** ¥11 typed as the custom amount and withdrawn: the success dialog shows its message, its close control closes it. */
    @Test
    @Config(application = HostApp.class)
    public void aWithdrawalShowsTheSuccessDialogWhoseCloseControlClosesIt() throws Exception {
        // TapGuards is reset through a static call, so its state is cleared before the taps below.
        TapGuards.reset();
        standIn.stop();
        // The field is reassigned so that the @After stop() ends this fixture-backed instance.
        standIn = ServicesStandIn.start("src/test/resources/zservices/withdraw.json");
        Application app = RuntimeEnvironment.getApplication();
        Router.open(app, "zxtt://open/native?params={\"url\":\"withdraw_cash\"}");
        // The activity is built from the intent that Router started, so it gets the router's
        // extras.
        WithdrawActivity page = Robolectric.buildActivity(WithdrawActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView amounts = page.findViewById(R.id.recycle_view_withdraw_money);
        // A RecyclerView creates no children until it is measured and laid out. The width is an
        // exact 1080 and the height is unspecified, so every option is laid out.
        amounts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        amounts.layout(0, 0, 1080, amounts.getMeasuredHeight());
        // Clicks the last option, which matches the custom-amount choice that the existing test
        // comment describes, before the amount is typed.
        amounts.getChildAt(WithdrawActivity.MONEY_OPTIONS.length - 1).performClick();
        ((EditText) page.findViewById(R.id.et_money)).setText("11");
        page.findViewById(R.id.tv_withdraw).performClick();
        // Runs the posted main-looper work, so the request result and the dialog's fragment
        // transaction complete.
        shadowOf(Looper.getMainLooper()).idle();

        WithdrawSuccessDialog dialog = (WithdrawSuccessDialog) page.getSupportFragmentManager().getFragments().get(0);
        View view = dialog.requireView();
        // The dialog view is measured so that the close control's measured height can show it
        // takes up space.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ArrayList<View> message = new ArrayList<>();
        view.findViewsWithText(message, "提现申请成功", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, message.size());
        assertEquals("继续赚佳居币", ((TextView) view.findViewById(R.id.tv_earn_coin)).getText().toString());
        View close = view.findViewById(R.id.layout_close);
        assertTrue(close.getMeasuredHeight() > 0);
        close.performClick();
        // The dismissal is processed by the looper before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    private static WithdrawPageEntity cashCenter() {
        // Blocks on the first emission of the withdraw page.
        return WithdrawDataSource.getInstance().getWithdrawPage().blockingFirst().getDetailEntity();
    }

    /**
     * A base for the test views: progress calls do nothing, the context is null, and showMessage
     * logs to shown.
     */
    private abstract class RecordingView implements com.selsavex.core.mvp.BaseView {
        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public Context getActivityContext() {
            return null;
        }

        public void showMessage(String message) {
            shown.add("message " + message);
        }
    }

    /**
     * An inner (non-static) class, so it writes to this test's shown list. The same holds for the
     * other view classes.
     */
    private class BindView extends RecordingView implements BankBindContract.BankBindView {
        @Override
        public void showBankName(String bankName) {
            shown.add("bank " + bankName);
        }

        @Override
        public void finish() {
            shown.add("finish");
        }
    }

    private class UnbindView extends RecordingView implements BankUnbindContract.BankUnbindView {
        @Override
        public void showSuccessMessage(String message) {
            shown.add("success " + message);
        }

        @Override
        public void closePage() {
            shown.add("closed");
        }
    }

    private class ExchangeView extends RecordingView implements CoinExchangeContract.CoinExchangeView {
        @Override
        public void showDetail(CoinExchangePageEntity page) {
            // The rate is cast to int, so a float such as 100.0 is logged as 100.
            shown.add("page " + page.getDalderixCoins() + " rate " + (int) page.getExchangeRate());
        }

        @Override
        public void onExchangeSuccess() {
            shown.add("exchanged");
        }
    }

    private class RecordView extends RecordingView implements WithdrawRecordContract.WithdrawRecordView {
        @Override
        public void showRecords(List<WithdrawRecordSection> records) {
            for (WithdrawRecordSection section : records) {
                // isHeader chooses the line: a month header, or a row with its date and money.
                shown.add(section.isHeader ? "header " + section.header
                        : "row " + section.t.getDate() + " " + section.t.getMoney());
            }
        }

        @Override
        public void hideLoading() {
            shown.add("loaded");
        }

        @Override
        public void showError() {
            shown.add("error");
        }
    }
}
