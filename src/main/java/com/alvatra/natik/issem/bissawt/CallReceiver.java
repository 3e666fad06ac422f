/*
 * Speaks a caller announcement, but only while DetectCheckListener has registered it. It acts on
 * ringing broadcasts that carry a number, and speaks the fragment's announcement on the fragment's
 * TextToSpeech, so that engine must already exist.
 */
package com.alvatra.natik.issem.bissawt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;

/**
 * Announces a ringing call: before-message, the caller's name, after-message.
 */
class CallReceiver extends BroadcastReceiver {
    final CallerNameTalker.PlaceholderFragment fragment;

    CallReceiver(CallerNameTalker.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Android sends a ringing call twice, the number only in the copy for apps that may read
        // the call log; only that copy is announced, so a call is announced once.
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        // QUEUE_ADD makes a new announcement wait behind one still being spoken; an idle or
        // off-hook state, or a null number, speaks nothing.
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE)) && number != null)
            fragment.tts.speak(fragment.announcement(number), TextToSpeech.QUEUE_ADD, null);
    }
}
