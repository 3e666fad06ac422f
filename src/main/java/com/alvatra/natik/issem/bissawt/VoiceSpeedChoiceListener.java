/*
 * Applies a speed picked from the single-choice list. It shows a toast, stores the chosen index
 * under "voice_speed", sets the text-to-speech rate that matches the label, and closes the dialog.
 */
package com.alvatra.natik.issem.bissawt;

import android.content.DialogInterface;
import android.widget.Toast;

class VoiceSpeedChoiceListener implements DialogInterface.OnClickListener {
    final VoiceSpeedListener parent;

    VoiceSpeedChoiceListener(VoiceSpeedListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(parent.fragment.getActivity(), "The speed of sound is set at : " + parent.fragment.arr_speed[which], Toast.LENGTH_SHORT).show();
        // The index is saved, not the label, so it only stays meaningful while arr_speed keeps its
        // order.
        parent.fragment.saveInt("voice_speed",which);

        String speed = parent.fragment.arr_speed[which];
        // Labels are matched exactly; for example, picking "Slow" sets RATE_SLOW. A label other
        // than these four leaves the current rate unchanged.
        if (speed.equals("Very Slow"))
            parent.fragment.tts.setSpeechRate(CallerNameTalker.PlaceholderFragment.RATE_VERY_SLOW);
        else if (speed.equals("Slow"))
            parent.fragment.tts.setSpeechRate(CallerNameTalker.PlaceholderFragment.RATE_SLOW);
        else if (speed.equals("Normal"))
            parent.fragment.tts.setSpeechRate(CallerNameTalker.PlaceholderFragment.RATE_NORMAL);
        else if (speed.equals("Fast"))
            parent.fragment.tts.setSpeechRate(CallerNameTalker.PlaceholderFragment.RATE_FAST);

        // When detection is already on, switching it off and back on reruns its checked-change
        // handling after the new rate is set. When detection is off, nothing is toggled.
        if (parent.fragment.btnDetectOnOff.isChecked()) {
            parent.fragment.btnDetectOnOff.setChecked(false);
            parent.fragment.btnDetectOnOff.setChecked(true);
        }

        dialog.dismiss();
    }
}
