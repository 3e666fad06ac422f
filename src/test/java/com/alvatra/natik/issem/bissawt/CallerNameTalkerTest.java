/*
 * Drives the real activity on Robolectric and checks what the speech engine is asked to say, with
 * ContactsStandIn answering contact lookups. Helpers click views, build and broadcast SMS and
 * phone-state intents and open dialogs, idling the main looper so posted work finishes before an
 * assertion. Calling start() again builds a fresh activity that shares the saved preferences,
 * which is how persistence across restarts is checked.
 */
package com.alvatra.natik.issem.bissawt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CallerNameTalkerTest {
    CallerNameTalker activity;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.PhoneLookup.DISPLAY_NAME, "Ann Lee");
        contact.put(ContactsContract.PhoneLookup.NUMBER, "+15550001");
        RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, contact);
        start();
    }

    void start() {
        // setup() creates, starts, resumes and shows the activity, so the fragment's view and
        // switch states exist when this returns.
        activity = Robolectric.buildActivity(CallerNameTalker.class).setup().get();
    }

    CallerNameTalker.PlaceholderFragment fragment() {
        // The fragment was added into android.R.id.content, so that id finds it.
        return (CallerNameTalker.PlaceholderFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String spoken() {
        // The TextToSpeech shadow records each speak call, so the last text and the count can be
        // read back.
        return shadowOf(fragment().tts).getLastSpokenText();
    }

    int spokenCount() {
        return shadowOf(fragment().tts).getSpokenTextList().size();
    }

    /** An SMS-DELIVER PDU from an international number, its text in UCS-2. */
    static byte[] pdu(String from, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Digits after the plus sign, padded with F to an even count; "+15550001" gives eight
        // digits and no padding.
        String digits = from.substring(1) + (from.length() % 2 == 0 ? "F" : "");
        // No service-centre address, then the SMS-DELIVER first octet.
        out.write(0);
        out.write(4);
        // The address length counts digits, not octets, so the F padding is left out.
        out.write(from.length() - 1);
        // 0x91 marks an international number in ISDN numbering.
        out.write(0x91);
        for (int i = 0; i < digits.length(); i += 2)
            out.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        // Protocol identifier 0, then data coding 8 for UCS-2.
        out.write(0);
        out.write(8);
        // Seven fixed octets fill the timestamp field, which the announcement never reads.
        out.writeBytes(new byte[]{0x62, 0x21, 0x51, 0, 0, 0, 0});
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // With UCS-2 the length is in octets: "See you" has seven characters and gives 14.
        out.write(body.length);
        out.writeBytes(body);
        return out.toByteArray();
    }

    void sms(String from, String text) {
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[]{pdu(from, text)});
        // The format tells getMessagesFromIntent to parse the PDU as GSM.
        intent.putExtra("format", "3gpp");
        activity.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void call(String state, String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intent.putExtra(TelephonyManager.EXTRA_STATE, state);
        intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        activity.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Switches the theme through the options menu and returns the text colour of the before-message dialog. */
    int themeSwitchedDialogTextColor() {
        Menu menu = shadowOf(activity).getOptionsMenu();
        // The theme item has no id of its own, so it is fired through the id of item 0.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        click(R.id.btnBeforeMessage);
        // The message layouts differ in text colour, which tells the white one from the dark one.
        return ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getCurrentTextColor();
    }

    AlertDialog speedList() {
        click(R.id.btnVoiceSpeed);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Opens a message dialog, types text and presses Ok or Cancel; returns the text it was opened with. */
    String edit(int control, String text, int button) {
        click(control);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText message = dialog.findViewById(R.id.txtMessage);
        // Read before setText, so the caller gets what the dialog opened with, which is the last
        // saved text.
        String shown = message.getText().toString();
        message.setText(text);
        dialog.findViewById(button).performClick();
        return shown;
    }

    @Test
    public void messageDialogsSaveOnOkOnlyAndTheSampleSpeaksThem() {
        click(R.id.btnSpeak);
        // The sample is expected to use a fixed name rather than a contact lookup.
        assertEquals("Call from Jane Doe please answer", spoken());

        edit(R.id.btnBeforeMessage, "Ring from", R.id.btnOk);
        edit(R.id.btnAfterMessage, "now", R.id.btnOk);
        // The dialog opens with what Ok saved; the typed "dropped" is discarded by Cancel, as the
        // next sample confirms.
        assertEquals("Ring from", edit(R.id.btnBeforeMessage, "dropped", R.id.btnCancel));
        assertEquals("now", edit(R.id.btnAfterMessage, "dropped", R.id.btnCancel));
        click(R.id.btnSpeak);
        assertEquals("Ring from Jane Doe now", spoken());

        // A fresh activity still speaks the edited messages, so they are persisted.
        start();
        click(R.id.btnSpeak);
        assertEquals("Ring from Jane Doe now", spoken());
    }

    @Test
    public void feedbackLinkStartsTheComposeIntent() {
        // The About dialog's feedback text is expected to start an explicit compose activity with
        // one recipient.
        click(R.id.btnAbout);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtFeedback).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.android.gm.ComposeActivityGmail", intent.getComponent().getClassName());
        assertEquals("feedback@app.example", intent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void smsRowAnnouncesTheSenderAndTheReaderReadsTheText() {
        click(R.id.laySmsStatus);
        assertTrue(((CompoundButton) activity.findViewById(R.id.btnSmsOnOff)).isChecked());
        // The sender-name row's status label is expected to read this once the switch is on.
        assertEquals("Caller Name Caller On", ((TextView) activity.findViewById(R.id.senderNameStatus)).getText());
        sms("+15550001", "See you");
        assertEquals("Call from Ann Lee please answer", spoken());
        // An unknown sender is spoken as its number.
        sms("+15550002", "See you");
        assertEquals("Call from +15550002 please answer", spoken());

        // The reader is switched on, then the activity is rebuilt to show the setting survives and
        // the new fragment speaks the text too.
        click(R.id.layReadSmsStatus);
        start();
        sms("+15550001", "See you");
        assertEquals("Call from Ann Lee please answer See you", spoken());

        click(R.id.laySmsStatus);
        // Switching the sender-name row off must leave the announcement count unchanged.
        int before = spokenCount();
        sms("+15550001", "See you");
        assertEquals(before, spokenCount());
    }

    @Test
    public void detectRowAnnouncesRingingCallsOnce() {
        click(R.id.layDetect);
        call(TelephonyManager.EXTRA_STATE_RINGING, "+15550001");
        // One ringing broadcast gives exactly one announcement.
        assertEquals(1, spokenCount());
        assertEquals("Call from Ann Lee please answer", spoken());
        call(TelephonyManager.EXTRA_STATE_RINGING, "+15550002");
        assertEquals("Call from +15550002 please answer", spoken());
        // A ringing broadcast without a number and an idle one are both ignored, so the count
        // stays 2.
        call(TelephonyManager.EXTRA_STATE_RINGING, null);
        call(TelephonyManager.EXTRA_STATE_IDLE, "+15550001");
        assertEquals(2, spokenCount());

        start();
        // The restored detect setting registers the new fragment's receiver, so the count on its
        // own engine starts at 1; turning detect off then stops further announcements.
        call(TelephonyManager.EXTRA_STATE_RINGING, "+15550001");
        assertEquals(1, spokenCount());
        click(R.id.layDetect);
        call(TelephonyManager.EXTRA_STATE_RINGING, "+15550001");
        assertEquals(1, spokenCount());
    }

    @Test
    public void speedChoiceIsSavedPreselectedAndAppliedAtStart() {
        // Detect is switched on first, to check that choosing a speed leaves it on and calls still
        // announced.
        click(R.id.layDetect);
        AlertDialog list = speedList();
        // With nothing saved, the list preselects index 2, "Normal".
        assertEquals(2, list.getListView().getCheckedItemPosition());
        shadowOf(list).clickOnItem(0);
        assertEquals("The speed of sound is set at : Very Slow", ShadowToast.getTextOfLatestToast());
        assertTrue(((CompoundButton) activity.findViewById(R.id.btnDetectOnOff)).isChecked());
        call(TelephonyManager.EXTRA_STATE_RINGING, "+15550001");
        assertEquals(1, spokenCount());

        list = speedList();
        assertEquals(0, list.getListView().getCheckedItemPosition());
        // Cancel keeps the choice already saved, so after a restart index 0 is still preselected.
        list.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        start();
        assertEquals(0, speedList().getListView().getCheckedItemPosition());
        // TextToSpeech keeps the rate as a percentage, so 0.5 is stored as 50.
        assertEquals(50, ((Bundle) ReflectionHelpers.getField(fragment().tts, "mParams")).getInt("rate"));
    }

    @Test
    public void themeMenuItemSwitchesTheMessageDialogBetweenWhiteAndDark() {
        // From the dark default one switch gives the white layout, whose text is black.
        assertEquals(Color.BLACK, themeSwitchedDialogTextColor());
        CallerNameTalker.SELECTED_THEME = CallerNameTalker.DARK_THEME;
        // The restarted activity reads the saved white theme back, so the next switch goes to dark
        // and the text is white.
        start();
        assertEquals(Color.WHITE, themeSwitchedDialogTextColor());
    }
}
