package com.alvatra.natik.issem.bissawt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CallerNameTalkerTest {
    CallerNameTalker activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(CallerNameTalker.class).setup().get();
    }

    CallerNameTalker.PlaceholderFragment fragment() {
        return (CallerNameTalker.PlaceholderFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String spoken() {
        return shadowOf(fragment().tts).getLastSpokenText();
    }

    /** Opens a message dialog, types text and presses Ok or Cancel; returns the text it was opened with. */
    String edit(int control, String text, int button) {
        click(control);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText message = dialog.findViewById(R.id.txtMessage);
        String shown = message.getText().toString();
        message.setText(text);
        dialog.findViewById(button).performClick();
        return shown;
    }

    @Test
    public void messageDialogsSaveOnOkOnlyAndTheSampleSpeaksThem() {
        click(R.id.btnSpeak);
        assertEquals("Call from Jane Doe please answer", spoken());

        edit(R.id.btnBeforeMessage, "Ring from", R.id.btnOk);
        edit(R.id.btnAfterMessage, "now", R.id.btnOk);
        assertEquals("Ring from", edit(R.id.btnBeforeMessage, "dropped", R.id.btnCancel));
        assertEquals("now", edit(R.id.btnAfterMessage, "dropped", R.id.btnCancel));
        click(R.id.btnSpeak);
        assertEquals("Ring from Jane Doe now", spoken());

        start();
        click(R.id.btnSpeak);
        assertEquals("Ring from Jane Doe now", spoken());
    }

    @Test
    public void feedbackLinkStartsTheComposeIntent() {
        click(R.id.btnAbout);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtFeedback).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.android.gm.ComposeActivityGmail", intent.getComponent().getClassName());
        assertEquals("feedback@app.example", intent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
