package com.selsavex.zxpt.user.ui.activity.evaluation.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;
import com.selsavex.view.imageview.JiaCircleImageView;

/**
 * Butter Knife binder for RoleEditView. It fills the same fields that init sets, except mTvTip,
 * which has no binding here.
 */
public class RoleEditView_ViewBinding implements Unbinder
{
    private RoleEditView target;

    /**
     * With one argument, the view is its own source for the lookups.
     */
    public RoleEditView_ViewBinding( RoleEditView target )
    {
        this( target, target );
    }

    public RoleEditView_ViewBinding( RoleEditView target, View source )
    {
        this.target = target;

        // Each lookup fails at once with the quoted field name when the id is missing or has the
        // wrong type.
        target.mEtInputName = Utils.findRequiredViewAsType( source, R.id.et_input_name, "field 'mEtInputName'", EditText.class );
        target.mEtInputPhone = Utils.findRequiredViewAsType( source, R.id.et_input_phone, "field 'mEtInputPhone'", EditText.class );
        target.mLayoutInput = Utils.findRequiredViewAsType( source, R.id.layout_input, "field 'mLayoutInput'", LinearLayout.class );
        target.mIvIcon = Utils.findRequiredViewAsType( source, R.id.iv_icon, "field 'mIvIcon'", JiaCircleImageView.class );
        target.mTvName = Utils.findRequiredViewAsType( source, R.id.tv_name, "field 'mTvName'", TextView.class );
        target.mTvPhone = Utils.findRequiredViewAsType( source, R.id.tv_phone, "field 'mTvPhone'", TextView.class );
        target.mTvEdit = Utils.findRequiredViewAsType( source, R.id.tv_edit, "field 'mTvEdit'", TextView.class );
        target.mLayoutEdit = Utils.findRequiredViewAsType( source, R.id.layout_edit, "field 'mLayoutEdit'", RelativeLayout.class );
    }

    @Override
    public void unbind()
    {
        // unbind may run only once. A second call throws because target has already been cleared.
        RoleEditView target = this.target;
        if ( target == null )
        {
            throw new IllegalStateException( "Bindings already cleared." );
        }
        this.target = null;

        target.mEtInputName = null;
        target.mEtInputPhone = null;
        target.mLayoutInput = null;
        target.mIvIcon = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvEdit = null;
        target.mLayoutEdit = null;
    }
}
