package com.appnext.sdk.nets.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.NonNull;

import unnamed.CountdownDialogListener;
import unnamed.DialogDismissListener;
import unnamed.DialogPositiveListener;

public class DialogHelper {

    @NonNull
    public Dialog dialog;

    @NonNull
    private DialogType type;

    @NonNull
    public DialogListener listener;

    public DialogHelper(@NonNull Context context, @NonNull DialogType type) {
        this.type = type;
        dialog = createDialog(context, type);
        listener = new DialogListener() {
            @Override
            public void positive() {

            }

            @Override
            public void negative() {

            }
        };
    }

    private Dialog createDialog(Context context, DialogType type) {
        Dialog dialog = null;
        try {
            switch (type) {
                case SPLASH_LOADING : {
                    dialog = new ProgressDialog(context);
                    ((ProgressDialog) dialog).setIndeterminate(true);
                    ((ProgressDialog) dialog).setMessage("Loading...");
                    dialog.setCancelable(false);
                    break;
                }

                case EXIT_ALERT :
                    final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
                    builder.setMessage("Do you want to Exit?").setCancelable(false)
                            .setPositiveButton("3...", DialogPositiveListener.create(this))
                            .setNegativeButton("NO", DialogDismissListener.create(this));
                    final android.support.v7.app.AlertDialog alert = builder.create();
                    alert.setOnShowListener(CountdownDialogListener.getInstance());
                    dialog = alert;
                    break;
            }
        } catch (Exception e) {
            if (LogUtils.getInstance().getListener() != null) {
                LogUtils.getInstance().getListener().onLog(e);
            }
        }
        return dialog == null ? new Dialog(context) : dialog;
    }

    public interface DialogListener {
        void positive();
        void negative();
    }

    public enum DialogType {
        SPLASH_LOADING,
        EXIT_ALERT,
    }
}
