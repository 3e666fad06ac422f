/*
 * Opens a single-choice dialog listing the fragment's speed labels. Picking an item goes to
 * VoiceSpeedChoiceListener, which applies the choice and dismisses the dialog, and the cancel
 * button goes to VoiceSpeedCancelListener.
 */
package com.alvatra.natik.issem.bissawt;

import android.app.AlertDialog;
import android.view.View;

class VoiceSpeedListener implements View.OnClickListener {

    final CallerNameTalker.PlaceholderFragment fragment;

    VoiceSpeedListener(CallerNameTalker.PlaceholderFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder speedDialog = new AlertDialog.Builder(fragment.getActivity());
        speedDialog.setTitle("Select the audio speed");
        // The saved choice is preselected; getVoiceSpeed() gives "Normal" where none is saved.
        int selected = fragment.getVoiceSpeed();

        // The items come from arr_speed, the same array the choice listener reads with the picked
        // position, so a position always maps to the label that was shown.
        speedDialog.setSingleChoiceItems(fragment.arr_speed, selected, new VoiceSpeedChoiceListener(this));

        speedDialog.setNegativeButton("cancel", new VoiceSpeedCancelListener(this));

        // create builds a new dialog on each click, so every click gets a fresh list with the
        // current selection.
        speedDialog.create().show();
    }
}
