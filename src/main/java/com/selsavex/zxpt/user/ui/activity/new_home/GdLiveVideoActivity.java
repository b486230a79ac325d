package com.selsavex.zxpt.user.ui.activity.new_home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.selsavex.zxpt.user.ui.activity.BaseActivity;
import com.selsavex.zxpt.user.ui.fragment.new_home.GdLiveVideoFragment;

/**
 * Full-screen host for GdLiveVideoFragment, with its own back button.
 */
public class GdLiveVideoActivity extends BaseActivity
{

    private String mCustomerId;
    private String mSerialNumber;

    private GdLiveVideoFragment mFragment;

    /**
     * Both ids are passed on unchecked, so null extras reach the fragment as null.
     */
    public static Intent getCallingIntent( Context context, String customerId, String serialNumber )
    {
        Intent callingIntent = new Intent( context, GdLiveVideoActivity.class );
        callingIntent.putExtra( "intent.extra.CUSTOMER_ID", customerId );
        callingIntent.putExtra( "intent.extra.SERIAL_NUMBER", serialNumber );
        return callingIntent;
    }

    @Override
    public int getLayoutViewId()
    {
        return R.layout.activity_gdlive_video;
    }

    @Override
    public void initData( Intent intent )
    {
        super.initData( intent );
        mCustomerId = intent.getStringExtra( "intent.extra.CUSTOMER_ID" );
        mSerialNumber = intent.getStringExtra( "intent.extra.SERIAL_NUMBER" );
    }

    @Override
    public void initView()
    {

        mFragment = GdLiveVideoFragment.getInstance( mCustomerId, mSerialNumber );
        showFragment( mFragment );
    }

    /**
     * Bound through GdLiveVideoActivity_ViewBinding. The id check keeps the handler limited to
     * iv_back if more ids are added later.
     */
    @OnClick( R2.id.iv_back )
    public void onClick( View v )
    {
        if ( v.getId() == R.id.iv_back )
        {
            finish();
        }
    }
}
