/*
 * Builds and shows a modal alert over the given activity. setCancelable(false) stops back presses
 * and outside taps from closing it, so it closes only through OK, and OK runs the callback.
 */
package com.priratra.globallibs.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

public class TipDialog {
    /**
     * An alert whose one button runs the callback.
     */
    public static AlertDialog show(String title, String message, Activity activity, Runnable callback) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.run())
                .show();
    }
}
