/*
 * Saves the detect switch and registers the call receiver while it is on, removing it when it goes
 * off.
 */
package com.alvatra.natik.issem.bissawt;

import android.widget.CompoundButton;

/**
 * Persists the detect switch and keeps the call receiver registration in step with it.
 */
class DetectCheckListener implements CompoundButton.OnCheckedChangeListener {

    final CallerNameTalker.PlaceholderFragment fragment;

    DetectCheckListener(CallerNameTalker.PlaceholderFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        fragment.saveStatus("detect_status", isChecked);

        if(isChecked){
            fragment.getActivity().registerReceiver(fragment.callReceiver, fragment.callIntentFilter);
        }else{
            // setChecked calls this only when the state changes, so an off here follows an on that
            // registered the receiver; unregistering one not registered would throw.
            fragment.getActivity().unregisterReceiver(fragment.callReceiver);
        }
    }
}
