package com.alvatra.natik.issem.bissawt;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * Ok button of the before-message dialog.
 */
class BeforeMessageOkListener implements View.OnClickListener {
    final BeforeMessageEditListener parent;
    private final EditText editMessage;
    private final Dialog dialog;

    BeforeMessageOkListener(BeforeMessageEditListener o,
         EditText text, Dialog dialog) {
        parent = o;
        this.editMessage = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        // Stored under "Before Message", with the space; any reader must use that exact key.
        // msgBefore is updated too.
        parent.fragment.saveString("Before Message", editMessage.getText().toString());
        parent.fragment.msgBefore = editMessage.getText().toString();
        dialog.dismiss();
    }
}
