/*
 * Builds and shows the about dialog from its layout and makes it fill the screen width. It wires
 * the feedback text so that tapping it hands off to FeedbackClickListener, which opens the email
 * screen.
 */
package com.alvatra.natik.issem.bissawt;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

class ShowAboutDialogListener implements View.OnClickListener {

    final CallerNameTalker.PlaceholderFragment fragment;

    ShowAboutDialogListener(CallerNameTalker.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(fragment.getActivity());

        // The no-title feature is requested on the window before setContentView, which is required
        // for the request to take effect.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = fragment.getActivity().getLayoutInflater().inflate(R.layout.dialog_about_app, null);

        //submit feedback
        TextView txtFeedBack = view.findViewById(R.id.txtFeedback);

        txtFeedBack.setOnClickListener(new FeedbackClickListener(this));

        dialog.setContentView(view);

        // The size is changed after setContentView and pushed back with setAttributes.
        // MATCH_PARENT width with WRAP_CONTENT height spans the screen's width while the height
        // follows the content.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(layoutParams);

        dialog.show();
    }
}
