/*
 * Builds the spoken text for an incoming SMS from the fragment's announcement for the sender. The
 * joined body is added only while the saved reader setting is on, and the result is queued on the
 * fragment's TextToSpeech.
 */
package com.alvatra.natik.issem.bissawt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.speech.tts.TextToSpeech;
import android.telephony.SmsMessage;

/**
 * Announces an arriving SMS: before-message, the sender's name, after-message, and the text after
 * them while the reader switch is on.
 */
class SaySmsReceiver extends BroadcastReceiver {
    final CallerNameTalker.PlaceholderFragment fragment;

    SaySmsReceiver(CallerNameTalker.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A long SMS arrives in parts; their bodies are joined in order.
        SmsMessage[] parts = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        StringBuilder text = new StringBuilder();
        for (SmsMessage part : parts)
            text.append(part.getMessageBody());

        // All parts of one SMS come from one sender, so the first part's address is used; for
        // "+15550001" saved as Ann Lee this gives "Call from Ann Lee please answer".
        String msg = fragment.announcement(parts[0].getOriginatingAddress());
        // The setting is read on each message, so switching the reader takes effect on the next
        // SMS; with it on, " See you" is appended.
        if (fragment.prefs().getBoolean("read_sms_status", false))
            msg += " " + text;
        fragment.tts.speak(msg, TextToSpeech.QUEUE_ADD, null);
    }
}
