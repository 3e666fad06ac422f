/*
 * Previews the announcement by joining the before message, a sample name and the after message,
 * then sending the result to the fragment's text-to-speech engine.
 */
package com.alvatra.natik.issem.bissawt;

import android.speech.tts.TextToSpeech;
import android.view.View;

class SpeakMessageListener implements View.OnClickListener {
    final CallerNameTalker.PlaceholderFragment fragment;

    SpeakMessageListener(CallerNameTalker.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String msg = fragment.getBeforeMessage() + " Jane Doe " + fragment.getAfterMessage();
        // QUEUE_ADD appends to anything already being spoken instead of interrupting it.
        fragment.tts.speak(msg, TextToSpeech.QUEUE_ADD, null);
    }
}
