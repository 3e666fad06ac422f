/*
 * Reacts to the SMS reader switch changing state. It shows "Reader" followed by the ON or OFF
 * label in the status text and persists the new state under "read_sms_status".
 */
package com.alvatra.natik.issem.bissawt;

import android.widget.CompoundButton;

class ReadSmsCheckListener implements CompoundButton.OnCheckedChangeListener {

    final CallerNameTalker.PlaceholderFragment fragment;

    ReadSmsCheckListener(CallerNameTalker.PlaceholderFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        fragment.readSMSStatus.setText("Reader "+((isChecked)?CallerNameTalker.PlaceholderFragment.ON:CallerNameTalker.PlaceholderFragment.OFF));

        fragment.saveStatus("read_sms_status", isChecked);
    }
}
