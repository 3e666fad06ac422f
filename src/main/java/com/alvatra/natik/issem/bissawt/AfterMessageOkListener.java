/*
 * Commits the edited after message by storing it under the "AfterMessage" key through the
 * fragment. It also updates msgAfter so the next edit dialog shows the new text, then closes the
 * dialog.
 */
package com.alvatra.natik.issem.bissawt;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class AfterMessageOkListener implements View.OnClickListener {
    final AfterMessageEditListener parent;
    private final EditText editMessage;
    private final Dialog dialog;

    AfterMessageOkListener(AfterMessageEditListener parent, EditText text, Dialog dialog) {
        this.parent = parent;
        this.editMessage = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.saveString("AfterMessage", editMessage.getText().toString());
        parent.fragment.msgAfter = editMessage.getText().toString();
        dialog.dismiss();
    }
}
