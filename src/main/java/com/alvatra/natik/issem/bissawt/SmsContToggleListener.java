/*
 * Flips the fragment's SMS-contact switch on click, so any checked-change listener on that switch
 * runs just as for a direct tap.
 */
package com.alvatra.natik.issem.bissawt;

import android.view.View;

class SmsContToggleListener implements View.OnClickListener {
    final CallerNameTalker.PlaceholderFragment fragment;

    SmsContToggleListener(CallerNameTalker.PlaceholderFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.btnSMSContOnOff.setChecked(! fragment.btnSMSContOnOff.isChecked());
    }
}
