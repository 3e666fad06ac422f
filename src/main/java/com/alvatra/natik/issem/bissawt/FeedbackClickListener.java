/*
 * Opens an email compose screen for feedback from the about dialog, with a fixed recipient, a
 * fixed subject and an empty body. It reaches the fragment through the about-dialog listener that
 * created it.
 */
package com.alvatra.natik.issem.bissawt;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class FeedbackClickListener implements View.OnClickListener {
    final ShowAboutDialogListener parent;

    FeedbackClickListener(ShowAboutDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setType("plain/text");
        sendIntent.setData(Uri.parse("feedback@app.example"));
        // The explicit component sends the intent only to Gmail's compose activity, so no app
        // chooser is shown.
        sendIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                "تطبيق ناطق اسم المتصل");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "");
        // Started from the fragment held by the about-dialog listener.
        parent.fragment.startActivity(sendIntent);
    }
}
