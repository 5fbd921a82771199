/*
 * Typed view holder for the pay-duration dialog layout: a duration label, a selected and an
 * unselected label for each of two packages, and pay and close buttons. The constructor resolves
 * each view once by id, and inflate is the only way to build one.
 */
package com.priratra.audio2txt.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priratra.audio2txt.R;

public final class DialogPayDurationGoogleBinding {
    private final LinearLayout rootView;
    public final TextView duration;
    public final TextView hours10Selected;
    public final TextView hours10UnSelected;
    public final TextView hours3Selected;
    public final TextView hours3UnSelected;
    public final Button pay;
    public final Button close;

    private DialogPayDurationGoogleBinding(LinearLayout rootView) {
        this.rootView = rootView;
        duration = rootView.findViewById(R.id.duration);
        hours10Selected = rootView.findViewById(R.id.hours10_selected);
        hours10UnSelected = rootView.findViewById(R.id.hours10_un_selected);
        hours3Selected = rootView.findViewById(R.id.hours3_selected);
        hours3UnSelected = rootView.findViewById(R.id.hours3_un_selected);
        pay = rootView.findViewById(R.id.pay);
        close = rootView.findViewById(R.id.close);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogPayDurationGoogleBinding inflate(LayoutInflater inflater) {
        // The layout root must be a LinearLayout or the cast throws ClassCastException; inflating
        // with a null parent leaves attaching to the caller.
        return new DialogPayDurationGoogleBinding((LinearLayout) inflater.inflate(R.layout.dialog_pay_duration_google, null, false));
    }
}
