/*
 * Handles the speed dialog's cancel button by dismissing it, leaving the saved speed and the
 * engine's rate unchanged.
 */
package com.alvatra.natik.issem.bissawt;

import android.content.DialogInterface;

class VoiceSpeedCancelListener implements DialogInterface.OnClickListener {
    final VoiceSpeedListener parent;

    VoiceSpeedCancelListener(VoiceSpeedListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
