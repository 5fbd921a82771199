/*
 * Gives typed access to the phone screen's views: a status bar spacer, a toolbar, the account and
 * verification-code fields and two buttons. Each is found by id once in the constructor, callers
 * build one only through inflate, and they show getRoot.
 */
package com.priratra.audio2txt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toolbar;

import com.priratra.audio2txt.R;

public final class ActivityPhoneBinding {
    private final LinearLayout rootView;
    public final View statusBar;
    public final Toolbar toolbarBindingMobilePhone;
    public final EditText edtAccount;
    public final EditText edtVerificationCode;
    public final Button btnGetvcode;
    public final Button btnLoginPhone;

    private ActivityPhoneBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Views are looked up once here; an id missing from the layout leaves its field null
        // instead of failing.
        statusBar = rootView.findViewById(R.id.status_bar);
        toolbarBindingMobilePhone = rootView.findViewById(R.id.toolbar_binding_mobile_phone);
        edtAccount = rootView.findViewById(R.id.edt_account);
        edtVerificationCode = rootView.findViewById(R.id.edt_verification_code);
        btnGetvcode = rootView.findViewById(R.id.btn_getvcode);
        btnLoginPhone = rootView.findViewById(R.id.btn_login_phone);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPhoneBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout root to be a LinearLayout; the null parent means the caller
        // attaches the root itself.
        return new ActivityPhoneBinding((LinearLayout) inflater.inflate(R.layout.activity_phone, null, false));
    }
}
