/*
 * Holds the three buttons of the main screen's layout, each looked up once by id when inflate
 * builds the binding; getRoot gives the view to pass to setContentView.
 */
package com.priratra.audio2txt.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.priratra.audio2txt.R;

public final class ActivityMainBinding {
    private final LinearLayout rootView;
    public final Button btnBindPhone;
    public final Button btnBuyTime;
    public final Button btnDeleteAccount;

    private ActivityMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        btnBindPhone = rootView.findViewById(R.id.btn_bind_phone);
        btnBuyTime = rootView.findViewById(R.id.btn_buy_time);
        btnDeleteAccount = rootView.findViewById(R.id.btn_delete_account);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached here; the cast requires the layout's
        // root to be a LinearLayout.
        return new ActivityMainBinding((LinearLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
