package com.selsavex.zxpt.user.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.activity.BaseActivity;
import com.selsavex.zxpt.user.ui.fragment.my.CropPicFragment;
import com.selsavex.zxpt.user.ui.widget.toolbar.ToolbarView;

/**
 * Hosts CropPicFragment. The toolbar's right button saves the crop.
 */
public class CropPicActivity extends BaseActivity
{
    private String mToolbarTitle;
    private String mFilePath;

    private CropPicFragment mFragment;

    private boolean mIsCircle;

    /**
     * The extra keys here must match those read in initData. If isCircle is missing, initData
     * reads it as false.
     */
    public static Intent getCallingIntent( Context context, String toolbarTitle, String filePath, boolean isCircle )
    {
        Intent callingIntent = new Intent( context, CropPicActivity.class );
        callingIntent.putExtra( "intent.extra.TOOLBAR_TITLE", toolbarTitle );
        callingIntent.putExtra( "intent.extra.FILE_PATH", filePath );
        callingIntent.putExtra( "intent.extra.PREVIEW_IS_CIRCLE", isCircle );
        return callingIntent;
    }

    @Override
    public int getLayoutViewId()
    {
        return R.layout.activity_common;
    }

    @Override
    public void initData( Intent intent )
    {
        mToolbarTitle = intent.getStringExtra( "intent.extra.TOOLBAR_TITLE" );
        mFilePath = intent.getStringExtra( "intent.extra.FILE_PATH" );
        mIsCircle = intent.getBooleanExtra( "intent.extra.PREVIEW_IS_CIRCLE", false );
        // An empty or missing path finishes the activity. initView may still run afterwards with a
        // null path, depending on BaseActivity.
        if ( TextUtils.isEmpty( mFilePath ) )
        {
            finish();
        }
    }

    @Override
    public void initView()
    {
        setToolbarBackView();
        setToolbarTitle( mToolbarTitle );
        setToolbarRight( R.drawable.btn_submit, new ToolbarView.OnToolbarRightClickListener()
        {
            @Override
            public void onToolbarRightClick()
            {
                // mFragment is set in initView just after this listener is registered, so the save
                // click relies on that assignment having happened.
                mFragment.save();
            }
        } );
        mFragment = CropPicFragment.getInstance( mFilePath, mIsCircle );
        showFragment( mFragment );
    }
}
