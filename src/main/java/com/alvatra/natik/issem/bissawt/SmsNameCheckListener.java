/*
 * On each change of the sender-name switch, updates its status text and persists the state under
 * "sms_name_status". It then registers or unregisters the fragment's SMS receiver to match the new
 * state.
 */
package com.alvatra.natik.issem.bissawt;

import android.widget.CompoundButton;

class SmsNameCheckListener implements CompoundButton.OnCheckedChangeListener {

    final CallerNameTalker.PlaceholderFragment fragment;

    SmsNameCheckListener(CallerNameTalker.PlaceholderFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        fragment.senderNameStatus.setText("Caller Name Caller " + (isChecked ? CallerNameTalker.PlaceholderFragment.ON: CallerNameTalker.PlaceholderFragment.OFF));

        fragment.saveStatus("sms_name_status",isChecked);

        if(isChecked){
            // The receiver listens only for what smsIntentFilter matches.
            fragment.getActivity().registerReceiver(fragment.saySmsReceiver, fragment.smsIntentFilter);

        }else{
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so unchecking must follow a registration.
            fragment.getActivity().unregisterReceiver(fragment.saySmsReceiver);
        }
    }
}
