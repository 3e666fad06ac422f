/*
 * Flips the SMS switch on click and enables the read-SMS status row only while SMS is on.
 */
package com.alvatra.natik.issem.bissawt;

import android.view.View;

class SmsToggleListener implements View.OnClickListener {
    final CallerNameTalker.PlaceholderFragment fragment;

    SmsToggleListener(CallerNameTalker.PlaceholderFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The new state is computed once, so the switch and the row are always given the same
        // value.
        boolean newCheck = ! fragment.btnSmsOnOff.isChecked();
        fragment.btnSmsOnOff.setChecked(newCheck);
        fragment.layReadSmsStatus.setEnabled(newCheck);
    }
}
