/*
 * Deferred task that closes the launch dialog and then starts the target app's intent from the
 * given activity; MainActivity posts it with a one-second delay after showing the dialog.
 */
package com.selvevik.launcher;

import android.content.Intent;
import android.support.v7.app.AlertDialog;

final class DismissAndLaunchRunnable implements Runnable {

    final AlertDialog dialog;

    final MainActivity activity;

    final Intent intent;

    @Override
    public final void run() {
        dialog.dismiss();
        activity.startActivity(this.intent);
    }

    DismissAndLaunchRunnable(AlertDialog dialog, MainActivity activity, Intent intent) {
        this.dialog = dialog;
        this.activity = activity;
        this.intent = intent;
    }


}
