/*
 * Shows an account-deletion screen where the user must tick a confirmation checkbox before
 * CommonMgr is asked to cancel the account. The caller's listener is passed through open() and
 * held in a static field. On success, a prompt dialog is shown on the UI thread. Its callback
 * notifies the listener, shows a tip and finishes the screen. Failures go to Tips.tipSysErr.
 */
package com.priratra.globallibs.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priratra.globallibs.R;
import com.priratra.globallibs.base.BaseActivity;
import com.priratra.globallibs.business.CommonMgr;
import com.priratra.globallibs.databinding.ActivityDeleteAccountBinding;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.ui.dialog.TipDialog;
import com.priratra.globallibs.ui.dialog.Tips;

public class DeleteAccountActivity extends BaseActivity {
    private ActivityDeleteAccountBinding binding;
    /**
     * Static because an Intent cannot carry a callback. open() sets it and onDestroy() clears it
     * once the screen finishes, so only the most recently set listener is kept.
     */
    private static IExecListener<Object> mListener;

    public static void open(Activity activity, IExecListener<Object> listener) {
        // Replaces any listener left by an earlier open() call, so only the latest caller is
        // notified.
        mListener = listener;
        activity.startActivity(new Intent(activity, DeleteAccountActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeleteAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initStatusBar(true, R.id.bar, "#FFFFFFFF");
        setClick();
    }

    private void setClick() {
        binding.back.setOnClickListener(v -> {
            finish();
        });

        binding.checkbox.setOnClickListener(v -> {
            // The checkbox's ticked state is kept in the view's selected flag, flipped on each
            // click and read by the delete button.
            binding.checkbox.setSelected(!binding.checkbox.isSelected());
        });

        binding.btnDeleteAccount.setOnClickListener(v -> {
            if (!binding.checkbox.isSelected()) {
                tip(com.priratra.langlibs.R.string.msg_account_cancel_toast_tip);
                return;
            }
            CommonMgr.getInstance().cancelAccount(new IGetDataListener<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    // View work from the result callback is posted through runUI so the dialog is
                    // built on the UI thread.
                    runUI(() -> {
                        TipDialog.show(getString(com.priratra.langlibs.R.string.lb_system_prompt), getString(com.priratra.langlibs.R.string.msg_account_deletion_warning), DeleteAccountActivity.this, () -> {
                            // The listener can be null when open() was given null or onDestroy has
                            // already cleared it.
                            if (mListener != null) {
                                mListener.onSuccess(null);
                            }
                            tip(com.priratra.langlibs.R.string.msg_account_cancellation_request_received);
                            finish();
                        });
                    });
                }

                @Override
                public void onFailure(Object errobj) {
                    Tips.tipSysErr(errobj);
                }
            });
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onDestroy also runs when the activity is recreated, for example on rotation; clearing
        // only when finishing keeps the listener for the new instance.
        if (isFinishing()) {
            mListener = null;
        }
    }
}
