/*
 * Commits the edited before message by persisting it through the fragment and updating msgBefore,
 * so later edit dialogs start from the new text. It then closes the dialog.
 */
package com.alvatra.natik.issem.bissawt;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class BeforeMessageOkListener implements View.OnClickListener {
    final BeforeMessageEditListener parent;
    private final EditText editMessage;
    private final Dialog dialog;

    BeforeMessageOkListener(BeforeMessageEditListener parent,
         EditText text, Dialog dialog) {
        this.parent = parent;
        this.editMessage = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The key "Before Message" contains a space, so any code reading it back must use exactly
        // this string.
        parent.fragment.saveString("Before Message", editMessage.getText().toString());
        parent.fragment.msgBefore = editMessage.getText().toString();
        dialog.dismiss();
    }
}
