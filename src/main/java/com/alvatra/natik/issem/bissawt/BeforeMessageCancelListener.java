package com.alvatra.natik.issem.bissawt;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog without saving, so msgBefore and its stored value stay as they were.
 */
class BeforeMessageCancelListener implements View.OnClickListener {
    final BeforeMessageEditListener parent;
    private final Dialog dialog;


    BeforeMessageCancelListener(BeforeMessageEditListener o, Dialog dialog) {
        parent = o;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
    }
}
