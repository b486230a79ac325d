package com.selsavex.zixun.ui.meitu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selsavex.zixun.model.meitu.InspirationPictureBean;
import com.selsavex.zixun.ui.base.BaseBottomSheetDialogFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

/**
 * Bottom sheet of album actions (edit, manage, delete, cancel) for one album. Choices are reported
 * to the ActionListener.
 */
@NBSInstrumented
public class PictureActionDialog extends BaseBottomSheetDialogFragment implements View.OnClickListener {

    /**
     * The listener is held only in a field. The album travels in the arguments, so a sheet the
     * system recreates gets it back; it must be set before the view is created, because
     * onViewCreated() reads it without a null check.
     */
    public static PictureActionDialog newInstance(ActionListener listener, InspirationPictureBean picture) {
        PictureActionDialog fragment = new PictureActionDialog();
        fragment.setListener(listener);
        fragment.setPicture(picture);
        return fragment;
    }

    private ActionListener listener;
    private InspirationPictureBean picture;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Action buttons call the listener and then dismiss. Without a listener they do nothing,
        // while cancel always dismisses.
        switch (v.getId()) {
            case R.id.cancel_btn:
                dismiss();
                break;
            case R.id.manage_btn:
                if (null != listener) {
                    listener.onEditInfo();
                    dismiss();
                }
                break;
            case R.id.del_btn:
                if (null != listener) {
                    listener.onDeletePicture();
                    dismiss();
                }
                break;
            case R.id.edit_btn:
                if (null != listener) {
                    listener.onEditPicture();
                    dismiss();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public void setPicture(InspirationPictureBean picture) {
        Bundle args = new Bundle();
        args.putParcelable("picture", picture);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_meitu_edit_pop, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        picture = getArguments().getParcelable("picture");
        // A default album (status 1) keeps only manage and cancel. A non-default album with 0
        // images loses manage instead. Click listeners are still set on hidden buttons.
        if (picture.getDefaultStatus() == 1) {
            view.findViewById(R.id.divider1).setVisibility(View.GONE);
            view.findViewById(R.id.edit_btn).setVisibility(View.GONE);
            view.findViewById(R.id.divider2).setVisibility(View.GONE);
            view.findViewById(R.id.del_btn).setVisibility(View.GONE);
        } else if (picture.getImageCount() == 0) {
            view.findViewById(R.id.divider1).setVisibility(View.GONE);
            view.findViewById(R.id.manage_btn).setVisibility(View.GONE);
        }
        view.findViewById(R.id.edit_btn).setOnClickListener(this);
        view.findViewById(R.id.del_btn).setOnClickListener(this);
        view.findViewById(R.id.manage_btn).setOnClickListener(this);
        view.findViewById(R.id.cancel_btn).setOnClickListener(this);

        setCancelable(false);
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogStyle;
    }

    public interface ActionListener {
        void onEditPicture();

        void onEditInfo();

        void onDeletePicture();
    }
}
