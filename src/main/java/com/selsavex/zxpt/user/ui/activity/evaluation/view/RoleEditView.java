package com.selsavex.zxpt.user.ui.activity.evaluation.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zixun.ImageLoader2;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.selsavex.view.imageview.JiaCircleImageView;
import com.selsavex.zxpt.user.model.json.evaluation.EditRoleBody;

/**
 * Compound row for one role: either blank name/phone inputs (layout_input) or a read-only card
 * (layout_edit) with an edit action. mBindData must be set through bindData before the edit click
 * or getBindData run.
 */
@Instrumented
public class RoleEditView extends LinearLayout implements View.OnClickListener
{

    @BindView(R2.id.et_input_name)
    public EditText mEtInputName;
    @BindView(R2.id.et_input_phone)
    public EditText mEtInputPhone;
    @BindView(R2.id.layout_input)
    public LinearLayout mLayoutInput;
    @BindView(R2.id.iv_icon)
    public JiaCircleImageView mIvIcon;
    @BindView(R2.id.tv_name)
    public TextView mTvName;
    @BindView(R2.id.tv_phone)
    public TextView mTvPhone;
    @BindView(R2.id.tv_edit)
    public TextView mTvEdit;
    @BindView(R2.id.layout_edit)
    public RelativeLayout mLayoutEdit;
    public TextView mTvTip;
    public EditRoleBody mBindData;

    public RoleEditView( Context context )
    {
        super( context );
        init( context );
    }

    public RoleEditView( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        init( context );
    }

    public RoleEditView( Context context, AttributeSet attrs, int defStyleAttr )
    {
        super( context, attrs, defStyleAttr );
        init( context );
    }

    @TargetApi( Build.VERSION_CODES.LOLLIPOP )
    public RoleEditView( Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes )
    {
        super( context, attrs, defStyleAttr, defStyleRes );
        init( context );
    }

    /**
     * Every constructor ends here, so the view is inflated and its fields filled however it is
     * created.
     */
    private void init( Context context )
    {
        LayoutInflater inflater = LayoutInflater.from( context );
        View view;
        // The cast always succeeds, so this test is always false and inflation always goes through
        // XMLParseInstrumentation.
        if ( !( inflater instanceof LayoutInflater ) )
        {
            view = inflater.inflate( R.layout.view_edit_role, this );
        }
        else
        {
            view = XMLParseInstrumentation.inflate( inflater, R.layout.view_edit_role, this );
        }
        // Fields are looked up by hand here. tv_tip has no @BindView, so this is the only place
        // mTvTip is set.
        mEtInputName = view.findViewById( R.id.et_input_name );
        mEtInputPhone = view.findViewById( R.id.et_input_phone );
        mLayoutInput = view.findViewById( R.id.layout_input );
        mIvIcon = view.findViewById( R.id.iv_icon );
        mTvName = view.findViewById( R.id.tv_name );
        mTvPhone = view.findViewById( R.id.tv_phone );
        mTvEdit = view.findViewById( R.id.tv_edit );
        mTvTip = view.findViewById( R.id.tv_tip );
        // The listener is set before layout_edit is looked up; the order has no effect because
        // onClick reads only the input and edit layouts.
        mTvEdit.setOnClickListener( this );
        mLayoutEdit = view.findViewById( R.id.layout_edit );
    }

    public void bindData( EditRoleBody data )
    {
        // Both hints include the role name, e.g. "填写" + name + "的姓名", so this must run again
        // whenever the role changes.
        mBindData = data;
        mEtInputName.setHint( "填写" + mBindData.getRole_name() + "的姓名" );
        mEtInputPhone.setHint( "填写" + mBindData.getRole_name() + "的手机号" );
        // Only the exact value 1 counts as an assigned employee. Any other value shows the empty
        // inputs.
        if ( mBindData.getHave_assign_employee() == 1 )
        {
            mLayoutInput.setVisibility( GONE );
            mLayoutEdit.setVisibility( VISIBLE );

            // A value of 1 shows the tip text and a fixed icon. Otherwise the tip is hidden and
            // the loader gets a null URL.
            if ( data.getWait_check_employee() == 1 )
            {
                mTvTip.setText( data.getWait_check_employee_tip() );
                mTvTip.setVisibility( VISIBLE );
                mIvIcon.setImageResource( R.drawable.daiqueren_icon );
            }
            else
            {
                mTvTip.setVisibility( GONE );
                ImageLoader2.display( null, mIvIcon );
            }

            // The shop name is appended only when it is non-empty, for example "Zhang • ShopA". A
            // missing shop name shows just the employee name.
            String name = TextUtils.isEmpty( mBindData.getShop_name() ) ? mBindData.getEmployee_name() : mBindData.getEmployee_name() + " • " + mBindData.getShop_name();
            mTvName.setText( name );
            mTvPhone.setText( mBindData.getPhone() );
        }
        else
        {
            mTvTip.setVisibility( GONE );
            mLayoutInput.setVisibility( VISIBLE );
            mLayoutEdit.setVisibility( GONE );
        }
    }

    /**
     * This writes the typed text back into the bound object and returns that same object, not a
     * copy. It does this even when the inputs are hidden.
     */
    public EditRoleBody getBindData()
    {
        mBindData.setEmployee_name( mEtInputName.getText().toString() );
        mBindData.setPhone( mEtInputPhone.getText().toString() );
        return mBindData;
    }

    public String getTvName()
    {
        return mEtInputName.getText().toString();
    }

    public String getTvPhone()
    {
        return mEtInputPhone.getText().toString();
    }

    /**
     * The view counts as editing when the input layout is visible, either because no employee is
     * assigned or after the edit click.
     */
    public boolean isEditState()
    {
        return mLayoutInput.getVisibility() == VISIBLE;
    }

    @Override
    public void onClick( View v )
    {
        MethodInfo.onClickEventEnter( v, RoleEditView.class );
        // Switching to edit fills the inputs with the current values, so saving without changes
        // keeps the same name and phone.
        mEtInputName.setText( mBindData.getEmployee_name() );
        mEtInputPhone.setText( mBindData.getPhone() );

        mLayoutInput.setVisibility( VISIBLE );
        mLayoutEdit.setVisibility( GONE );
        MethodInfo.onClickEventEnd();
    }
}
