/*
 * Flips the fragment's detection switch when the attached view is clicked, so any checked-change
 * listener on the switch runs as it would for a direct tap.
 */
package com.alvatra.natik.issem.bissawt;

import android.view.View;

class DetectToggleListener implements View.OnClickListener {
    DetectToggleListener(CallerNameTalker.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    final CallerNameTalker.PlaceholderFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.btnDetectOnOff.setChecked(! fragment.btnDetectOnOff.isChecked());
    }
}
