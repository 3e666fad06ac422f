/*
 * Opens a translucent, untitled dialog for editing the after message, prefilled from the
 * fragment's msgAfter. The OK and Cancel buttons each get a listener holding this instance and the
 * dialog, so either can close it and reach the fragment. Only the OK listener writes the text
 * back.
 */
package com.alvatra.natik.issem.bissawt;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

class AfterMessageEditListener implements View.OnClickListener {

    final CallerNameTalker.PlaceholderFragment fragment;

    AfterMessageEditListener(CallerNameTalker.PlaceholderFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(fragment.getActivity(), android.R.style.Theme_Translucent);

        //setting custom layout to dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
        View view;
        // Any theme value other than WHITE_THEME falls back to the default dialog layout.
        if(CallerNameTalker.SELECTED_THEME == CallerNameTalker.WHITE_THEME)
            view = inflater.inflate(R.layout.dialog_enter_message_white, null);
        else
            view = inflater.inflate(R.layout.dialog_enter_message, null);

        // The content is set after the no-title request, because Android rejects window feature
        // requests once content has been set.
        dialog.setContentView(view);

        Button btnOk = view.findViewById(R.id.btnOk);
        Button btnCancel = view.findViewById(R.id.btnCancel);

        final EditText editMessage = view.findViewById(R.id.txtMessage);
        // Prefilling means pressing OK without edits saves the current message unchanged.
        editMessage.setText(fragment.msgAfter);
        btnOk.setOnClickListener(new AfterMessageOkListener(this, editMessage, dialog));
        btnCancel.setOnClickListener(new AfterMessageCancelListener(this, dialog));

        dialog.show();
    }
}
