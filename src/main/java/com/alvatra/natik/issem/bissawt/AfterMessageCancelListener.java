/*
 * Closes the after-message edit dialog without saving, so the fragment's stored and in-memory
 * after message stay as they were.
 */
package com.alvatra.natik.issem.bissawt;

import android.app.Dialog;
import android.view.View;

class AfterMessageCancelListener implements View.OnClickListener {
    final AfterMessageEditListener parent;
    private final Dialog dialog;


    AfterMessageCancelListener(AfterMessageEditListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
