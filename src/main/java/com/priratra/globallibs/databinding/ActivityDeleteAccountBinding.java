/*
 * Typed holder for the delete-account screen: a bar view, a back button, a checkbox label and the
 * delete button, each found by id once in the constructor. It is built only through inflate, and
 * getRoot gives the view to show.
 */
package com.priratra.globallibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priratra.globallibs.R;

public final class ActivityDeleteAccountBinding {
    private final LinearLayout rootView;
    public final View bar;
    public final Button back;
    public final TextView checkbox;
    public final Button btnDeleteAccount;

    private ActivityDeleteAccountBinding(LinearLayout rootView) {
        this.rootView = rootView;
        bar = rootView.findViewById(R.id.bar);
        back = rootView.findViewById(R.id.back);
        checkbox = rootView.findViewById(R.id.checkbox);
        btnDeleteAccount = rootView.findViewById(R.id.btn_delete_account);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDeleteAccountBinding inflate(LayoutInflater inflater) {
        // The layout root must be a LinearLayout; inflating with a null parent leaves attaching to
        // the caller.
        return new ActivityDeleteAccountBinding((LinearLayout) inflater.inflate(R.layout.activity_delete_account, null, false));
    }
}
