package com.selsavex.zxpt.user.ui.activity.new_home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsavex.zixun.ActivityRegistry;
import com.selsavex.zixun.AppContext;
import com.selsavex.zixun.EventRegistry;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.selsavex.zixun.Logger;
import com.selsavex.zixun.ScreenShotListenManager;
import com.selsavex.zixun.StatusBarUtils;
import com.selsavex.zixun.Tracker;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.fragment.main.NewHomeContainerFragment;
import com.library.quick.activity.BaseActivity;

/**
 * Site-view home screen. It takes the customer from its extras and, if present, from a JSON
 * "open_params_key" extra. It also tracks page enter and exit and screenshots.
 */
public class NewHomeActivity extends BaseActivity
{
    public Tracker mTracker;
    public String mCustomerId;
    public String mAddress;
    public String mSessionId;
    public String mPayStageId;
    public FragmentManager mFragmentManager;

    private boolean isHasScreenShotListener;
    private ScreenShotListenManager screenShotListenManager;

    public static Intent getCallingIntent( Context context, String customerId, String address, String sessionId )
    {
        Intent intent = new Intent( context, NewHomeActivity.class );
        intent.putExtra( "intent.extra.CUSTOMER_ID", customerId );
        intent.putExtra( "intent.extra.CUSTOMER_ADDRESS", address );
        intent.putExtra( "intent.PREF_SESSION_ID", sessionId );
        // When started from a non-Activity context, such as a service or the application, the
        // new-task flag is needed to launch.
        if ( !( context instanceof Activity ) )
        {
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        }
        return intent;
    }

    /**
     * Same as the overload above, plus the pay stage id that getPayStageId returns.
     */
    public static Intent getCallingIntent( Context context, String customerId, String address, String sessionId, String payStageId )
    {
        Intent intent = new Intent( context, NewHomeActivity.class );
        intent.putExtra( "intent.extra.CUSTOMER_ID", customerId );
        intent.putExtra( "intent.extra.CUSTOMER_ADDRESS", address );
        intent.putExtra( "intent.PREF_SESSION_ID", sessionId );
        intent.putExtra( "intent.extra.PAY_STAGE_ID", payStageId );
        if ( !( context instanceof Activity ) )
        {
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        }
        return intent;
    }

    /**
     * Numeric ids are turned into strings, for example 42 becomes "42", so the stored extra is
     * always a String.
     */
    public static Intent getCallingIntent( Context context, int customerId, String address, String sessionId )
    {
        return getCallingIntent( context, String.valueOf( customerId ), address, sessionId );
    }

    private String getPageId()
    {
        return "page_kan_gongdi";
    }

    public String getCustomerId()
    {
        return mCustomerId;
    }

    public String getAddress()
    {
        return mAddress;
    }

    public String getPayStageId()
    {
        return mPayStageId;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_empty;
    }

    @Override
    public void initView( View rootView, Bundle savedInstanceState )
    {
        super.initView( rootView, savedInstanceState );

        mCustomerId = getIntent().getStringExtra( "intent.extra.CUSTOMER_ID" );
        mAddress = getIntent().getStringExtra( "intent.extra.CUSTOMER_ADDRESS" );
        mSessionId = getIntent().getStringExtra( "intent.PREF_SESSION_ID" );
        mPayStageId = getIntent().getStringExtra( "intent.extra.PAY_STAGE_ID" );
        // This runs after the plain extras, so customer_id and house_address from the JSON params
        // replace them when present.
        getSMSParamsData( getIntent() );

        // A session id is stored only when it is non-empty, so an existing session is never
        // cleared by this screen.
        if ( !TextUtils.isEmpty( mSessionId ) )
        {
            AppContext.setSessionId( mSessionId );
        }
        mTracker = AppContext.getTracker();
        EventRegistry.getInstance().register( this );
        ActivityRegistry.getInstance().register( this );
        StatusBarUtils.setStatusBarColor( this, Color.WHITE );

        mFragmentManager = getSupportFragmentManager();
        Fragment fragment = NewHomeContainerFragment.getInstance();

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace( R.id.fragment_container, fragment );
        // Commit only when state is not yet saved; committing after onSaveInstanceState would
        // throw. If it is skipped, the fragment is not shown.
        if ( !mFragmentManager.isStateSaved() && !fragment.isAdded() )
        {
            transaction.commit();
        }

        initScreenShotListenManager();
    }

    /**
     * With no params extra, params is null and isEmpty() throws. The empty catch swallows that and
     * any JSON parse error, leaving the plain extras in place.
     */
    private void getSMSParamsData( Intent intent )
    {
        try
        {
            String params = intent.getStringExtra( "open_params_key" );
            Logger.d( "NewHomeActivity" + params );
            if ( !params.isEmpty() )
            {
                JSONObject jsonObject = JSON.parseObject( params );
                // A missing key gives null and overwrites the value from the extras.
                mCustomerId = jsonObject.getString( "customer_id" );
                mAddress = jsonObject.getString( "house_address" );
            }
        }
        catch ( Exception e )
        {
        }
    }

    private void initScreenShotListenManager()
    {
        screenShotListenManager = new ScreenShotListenManager( getBaseContext() );
    }

    /**
     * isHasScreenShotListener keeps the listener from being registered twice across repeated
     * onResume calls. It is set only after listening has started.
     */
    private void startScreenShotListen()
    {
        if ( !isHasScreenShotListener )
        {
            if ( screenShotListenManager != null )
            {
                screenShotListenManager.setListener
                        ( new ScreenShotListenManager.ScreenShotListener()
                        {
                            @Override
                            public void onShot( String imagePath )
                            {
                                String shotMessage = "NewHomeActivity -> onShot: 获得截图路径：" + imagePath;
                                String pageIdMessage = "NewHomeActivity -> getPageId: " + getPageId();
                                // Each screenshot logs one tracking event under this page id. The
                                // two strings above are built but never used.
                                mTracker.trackEvent( "page_screen_shot_click", getPageId(), null );
                            }
                        } );

                screenShotListenManager.startListen();
                isHasScreenShotListener = true;
            }

        }

    }

    /**
     * Listening stops on pause and restarts on resume, so screenshots are counted only while this
     * page is in the foreground.
     */
    private void stopScreenShotListen()
    {
        if ( isHasScreenShotListener )
        {
            if ( screenShotListenManager != null )
            {
                screenShotListenManager.stopListen();
                isHasScreenShotListener = false;
            }
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        mTracker.pageExit( getPageId() );
        stopScreenShotListen();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mTracker.pageEnter( getPageId() );
        startScreenShotListen();
    }


}
