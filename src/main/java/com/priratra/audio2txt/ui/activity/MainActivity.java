/*
 * Main screen that shows three buttons and runs a ten-minute countdown, publishing the remaining
 * milliseconds into a LiveData once a second. Binding a phone opens PhoneActivity, buying time
 * hands that same countdown to a DialogPayDuration, and deleting the account opens
 * DeleteAccountActivity and finishes this screen when it reports back.
 */
package com.priratra.audio2txt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;

import com.priratra.audio2txt.databinding.ActivityMainBinding;
import com.priratra.audio2txt.ui.activity.wxandphone.PhoneActivity;
import com.priratra.audio2txt.ui.dialog.DialogPayDuration;
import com.priratra.globallibs.base.BaseActivity;
import com.priratra.globallibs.ui.activities.DeleteAccountActivity;

public class MainActivity extends BaseActivity {
    private static final int COUNTDOWN_MINUTES = 10;

    private final MutableLiveData<Long> countdown = new MutableLiveData<>();
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 10 * 60 * 1000L is 600000 ms in total with a 1000 ms tick; the L keeps the product a
        // long. The countdown starts when the screen is created, not when the dialog opens.
        timer = new CountDownTimer(COUNTDOWN_MINUTES * 60 * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdown.setValue(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Zero is set here because onTick is not called with zero remaining.
                countdown.setValue(0L);
            }
        }.start();

        binding.btnBindPhone.setOnClickListener(v -> startActivity(new Intent(this, PhoneActivity.class)));
        // The dialog gets the shared countdown LiveData plus the total minutes, so it sees the
        // same remaining time as this screen.
        binding.btnBuyTime.setOnClickListener(v -> new DialogPayDuration(countdown).popNew(this, COUNTDOWN_MINUTES));
        binding.btnDeleteAccount.setOnClickListener(v -> DeleteAccountActivity.open(this, data -> finish()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from reaching the LiveData after the activity is gone.
        timer.cancel();
    }
}
