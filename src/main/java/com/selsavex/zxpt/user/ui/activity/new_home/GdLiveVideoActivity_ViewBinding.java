package com.selsavex.zxpt.user.ui.activity.new_home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

public class GdLiveVideoActivity_ViewBinding implements Unbinder
{
    private GdLiveVideoActivity target;

    private View ivBackView;

    public GdLiveVideoActivity_ViewBinding( GdLiveVideoActivity target )
    {
        // For an activity, the lookups start from the decor view so the whole window can be
        // searched.
        this( target, target.getWindow().getDecorView() );
    }

    public GdLiveVideoActivity_ViewBinding( final GdLiveVideoActivity target, View source )
    {
        this.target = target;

        View view;
        view = Utils.findRequiredView( source, R.id.iv_back, "method 'onClick'" );
        ivBackView = view;
        // The debouncing listener drops repeat taps that land within the same frame, so the
        // activity does not get a double finish.
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View p0 )
            {
                target.onClick( p0 );
            }
        } );
    }

    @Override
    public void unbind()
    {
        // unbind may run only once. It also removes the click listener so the view no longer holds
        // a reference to the activity.
        if ( target == null )
        {
            throw new IllegalStateException( "Bindings already cleared." );
        }
        target = null;

        ivBackView.setOnClickListener( null );
        ivBackView = null;
    }
}
