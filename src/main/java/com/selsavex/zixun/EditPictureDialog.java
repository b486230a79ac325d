/*
 * createEditDialog builds the sheet, gives it the album, and turns the three actions of
 * PictureActionDialog's listener into the page's three calls.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.meitu.InspirationPictureBean;
import com.selsavex.zixun.ui.meitu.fragment.PictureActionDialog;

/**
 * The action sheet of an inspiration album opened on its detail page: edit its info, manage its
 * pictures or delete it, told to the page as edit, openEditor and delete.
 */
public class EditPictureDialog extends PictureActionDialog {

    public interface EditDialogListener {
        void openEditor();

        void edit();

        void delete();
    }

    public static EditPictureDialog createEditDialog(final EditDialogListener listener, InspirationPictureBean picture) {
        EditPictureDialog dialog = new EditPictureDialog();
        dialog.setListener(new ActionListener() {
            @Override
            public void onEditPicture() {
                listener.edit();
            }

            @Override
            public void onEditInfo() {
                listener.openEditor();
            }

            @Override
            public void onDeletePicture() {
                listener.delete();
            }
        });
        dialog.setPicture(picture);
        return dialog;
    }
}
