package com.jalledor.jalledor.ui.activity;

import android.content.DialogInterface;

class MainActivity$1 implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainActivity$1(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.conflictDialogBuilder = null;
        activity.logout();
    }
}
