package com.alvatra.natik.issem.bissawt;

import android.app.AlertDialog;
import android.view.View;

/**
 * Shows the speed list with the saved choice preselected.
 */
class VoiceSpeedListener implements View.OnClickListener {

    final CallerNameTalker.PlaceholderFragment fragment;

    VoiceSpeedListener(CallerNameTalker.PlaceholderFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        AlertDialog.Builder speedDialog = new AlertDialog.Builder(fragment.getActivity());
        speedDialog.setTitle("Select the audio speed");
        int selected;
        // A saved 0 preselects index 2 instead, e.g. 0 shows entry 2 and 3 shows entry 3, so entry
        // 0 is never preselected.
        if(fragment.getVoiceSpeed() == 0) {
            selected = 2;
        } else {
            selected = fragment.getVoiceSpeed();
        }

        speedDialog.setSingleChoiceItems(fragment.arr_speed, selected, new VoiceSpeedChoiceListener(this));

        speedDialog.setNegativeButton("cancel", new VoiceSpeedCancelListener(this));

        speedDialog.create().show();
    }
}
