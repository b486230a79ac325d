package com.quavavo.o2o.ui.wallet;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavavo.o2o.CrashApplication;
import com.quavavo.o2o.R;

/**
 * Hosts the trade, deposit and fos lists and swaps among them with radio buttons.
 */
public class WalletDetailAcitivity extends FragmentActivity {

    private RadioButton tradeRadio;
    private RadioButton depositRadio;
    private RadioButton fosRadio;

    CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Each radio change fires twice, once for the button being unchecked and once for the
            // one being checked, so only the checked one is acted on.
            if (isChecked) {
                FragmentTransaction transaction = WalletDetailAcitivity.this.getSupportFragmentManager().beginTransaction();
                switch (compoundButton.getId()) {
                    case R.id.radio_trade:
                        // A new fragment is created on every switch, so each tab starts again at
                        // page 1.
                        transaction.replace(R.id.listContent, new TradeFragment()).commit();
                        break;
                    case R.id.radio_deposit:
                        transaction.replace(R.id.listContent, new DepositFragment()).commit();
                        break;
                    case R.id.radio_fos:
                        transaction.replace(R.id.listContent, new FosFragment()).commit();
                        break;
                }
            }
        }
    };

    private void setupViews() {
        TextView title = (TextView) WalletDetailAcitivity.this.findViewById(R.id.title_bar);
        TextView t = (TextView) WalletDetailAcitivity.this.findViewById(R.id.title_back);
        title.setText(R.string.wallet_detail);
        t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletDetailAcitivity.this.finish();
            }
        });

        // Trade is shown first with add, while the later switches use replace on the same
        // container.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.listContent, new TradeFragment()).commit();
    }

    /**
     * Lets the text labels act like their radio buttons, which must be wired from the layout
     * because nothing here registers it.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_trade:
                tradeRadio.setChecked(true);
                break;
            case R.id.text_deposit:
                depositRadio.setChecked(true);
                break;
            case R.id.text_fos:
                fosRadio.setChecked(true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.wallet_detail);
        tradeRadio = (RadioButton) this.findViewById(R.id.radio_trade);
        depositRadio = (RadioButton) this.findViewById(R.id.radio_deposit);
        fosRadio = (RadioButton) this.findViewById(R.id.radio_fos);

        // Listeners are set before setupViews adds the first fragment, so that adding it does not
        // run through the listener.
        tradeRadio.setOnCheckedChangeListener(checkedListener);
        depositRadio.setOnCheckedChangeListener(checkedListener);
        fosRadio.setOnCheckedChangeListener(checkedListener);

        setupViews();

        ((CrashApplication) getApplication()).addActivity(this);
    }

}
