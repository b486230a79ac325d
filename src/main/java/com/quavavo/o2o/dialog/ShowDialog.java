package com.quavavo.o2o.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.common.util.DipUtil;
import com.quavavo.o2o.listener.ShowDialogListener;

public class ShowDialog {

    /**
     * isConfirm false leaves only the negative button; dialogListener must be non-null, because
     * both handlers call it.
     */
    public static void createBottomDialog(Activity activity, int ybutton, int nbutton, final ShowDialogListener dialogListener, String msg, boolean isConfirm) {
        BottomDialog.Builder builder = new BottomDialog.Builder(activity);
        builder.setMessage(msg);
        if (isConfirm) {
            builder.setPositiveButton(ybutton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    dialogListener.setPositiveAction("");
                }
            });
        }
        builder.setNegativeButton(nbutton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dialogListener.setOnCancelAction("");
            }
        });

        final BottomDialog dialog = builder.create();
        // Outside taps are ignored, so the dialog closes only through a button, which always
        // notifies the listener.
        dialog.setCanceledOnTouchOutside(false);
        setDialogBottomParam(activity, dialog);
        dialog.show();
    }

    public static void positiveDialog(Activity activity, String button, String msg, final ShowDialogListener listener) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Dialog dlg = new Dialog(activity, R.style.dialog);
        View layout = inflater.inflate(R.layout.dialog_layout, null);
        TextView dialogMessage = (TextView) layout.findViewById(R.id.message);
        Button btn_positive = (Button) layout.findViewById(R.id.positiveButton);
        btn_positive.setText(button);
        dialogMessage.setText(msg);
        dlg.setContentView(layout);
        // 55 is in dip and is turned into the y offset from the bottom edge.
        setDialogLocationParam(activity, dlg, 55);
        dlg.show();
        // The listener is attached after show, which is fine because clicks are handled later on
        // the UI thread; listener must be non-null.
        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                listener.setPositiveAction("");
            }
        });
    }

    /**
     * A dialog with a title and a phone number field, filled with phone; confirming hands the
     * field to listener.setEditTextAction, which decides whether the number is sent.
     */
    public static void showDetailDialog(Activity activity, String title, String phone, final ShowDialogListener listener) {
        final Dialog dlg = new Dialog(activity, R.style.dialog);
        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_detail_phone, null);
        ((TextView) layout.findViewById(R.id.title)).setText(title);
        final EditText phoneView = (EditText) layout.findViewById(R.id.phone);
        phoneView.setText(phone);
        layout.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                listener.setEditTextAction(phoneView);
            }
        });
        layout.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.setContentView(layout);
        setDialogLocationParam(activity, dlg, 55);
        dlg.show();
    }

    public static void setDialogBottomParam(Activity activity, Dialog dialog) {
        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度为屏幕宽度
        p.gravity = Gravity.BOTTOM; //底部显示
        dialog.getWindow().setAttributes(p);
    }

    /**
     * height is in dip and lifts the dialog above the bottom; the width is 95% of the screen, e.g.
     * 1080 px gives 1026.
     */
    public static void setDialogLocationParam(Activity activity, Dialog dialog, int height) {
        WindowManager red_gwm = activity.getWindowManager();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display reddy = red_gwm.getDefaultDisplay();
        dialogWindow.setGravity(Gravity.CENTER | Gravity.BOTTOM);
        lp.y = DipUtil.dipToPixels(activity, height);
        // Display.getWidth gives the display width in pixels, and the cast drops the fraction.
        lp.width = (int) (reddy.getWidth() * 0.95);
        dialogWindow.setAttributes(lp);
    }
}
