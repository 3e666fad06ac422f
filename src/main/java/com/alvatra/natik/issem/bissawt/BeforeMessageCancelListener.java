/*
 * Closes the before-message edit dialog without saving, so the fragment's stored and in-memory
 * before message are left untouched.
 */
package com.alvatra.natik.issem.bissawt;

import android.app.Dialog;
import android.view.View;

class BeforeMessageCancelListener implements View.OnClickListener {
    final BeforeMessageEditListener parent;
    private final Dialog dialog;


    BeforeMessageCancelListener(BeforeMessageEditListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
