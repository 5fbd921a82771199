/*
 * Dialog that lets the user pick one of two purchase options and launches a purchase for the
 * chosen SKU through GoogleMgr. It also shows a countdown fed by a LiveData the caller owns: the
 * text starts from the static remainingMillis and is then refreshed with each emitted value while
 * the view exists. pop sends app event 40001 after showing, and close sends 40002 before
 * dismissing.
 */
package com.priratra.audio2txt.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;

import com.priratra.audio2txt.databinding.DialogPayDurationGoogleBinding;
import com.priratra.globallibs.R;
import com.priratra.globallibs.base.BaseFragmentDialog;
import com.priratra.globallibs.business.GoogleMgr;
import com.priratra.globallibs.event.AppEvent;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DialogPayDuration extends BaseFragmentDialog {

    private DialogPayDurationGoogleBinding binding;
    /**
     * Must be supplied through the one-argument constructor before the view is created, because
     * createTimer observes it without a null check; onDestroy drops the reference.
     */
    private MutableLiveData<Long> mCountLiveData;

    /**
     * True by default, so pay buys "hours_20" until setPrice(false) runs.
     */
    private boolean nowIs10 = true;

    /**
     * Static, so a value set by popNew is also the starting text of every later dialog; the
     * default 600000 ms shows as 00:10:00.
     */
    private static long remainingMillis = 1000L * 60 * 10;

    public DialogPayDuration() {

    }

    public DialogPayDuration(MutableLiveData<Long> countLiveData) {
        mCountLiveData = countLiveData;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mCountLiveData = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        // Not cancelable by back press or outside touch, so the dialog is dismissed only through
        // close().
        setCancelable(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = DialogPayDurationGoogleBinding.inflate(inflater);

        binding.duration.setText(formatCountdownText(remainingMillis));

        createTimer();
        initEvent();

        return binding.getRoot();
    }

    void initEvent() {
        // App event 20001 forwards event 30004 and then closes the dialog.
        addListener(20001, msg -> {
            AppEvent.getInstance().send(30004);
            close();
        });

        binding.close.setOnClickListener(v -> {
            close();
        });

        binding.pay.setOnClickListener(v -> {
            pay();
        });

        binding.hours10Selected.setOnClickListener(v -> {
            setPrice(true);
        });
        binding.hours3Selected.setOnClickListener(v -> {
            setPrice(false);
        });
        binding.hours10UnSelected.setOnClickListener(v -> {
            setPrice(true);
        });
        binding.hours3UnSelected.setOnClickListener(v -> {
            setPrice(false);
        });
    }

    private void pay() {
        if (nowIs10) {
            buyHours10();
        } else {
            buyHours1();
        }
        // Closes right after launching the billing flow, without waiting for its result.
        close();
    }

    /**
     * Makes exactly one view of each option's selected/unselected pair visible, then records the
     * choice for pay.
     */
    private void setPrice(boolean is10) {
        if (is10) {
            binding.hours10Selected.setVisibility(View.VISIBLE);
            binding.hours3Selected.setVisibility(View.GONE);
            binding.hours10UnSelected.setVisibility(View.GONE);
            binding.hours3UnSelected.setVisibility(View.VISIBLE);
        } else {
            binding.hours10Selected.setVisibility(View.GONE);
            binding.hours3Selected.setVisibility(View.VISIBLE);
            binding.hours10UnSelected.setVisibility(View.VISIBLE);
            binding.hours3UnSelected.setVisibility(View.GONE);
        }

        nowIs10 = is10;
    }


    private void buyHours10() {
        GoogleMgr.getInstance().buySku(requireActivity(), "hours_20");
    }

    private void buyHours1() {
        GoogleMgr.getInstance().buySku(requireActivity(), "minutes_60");
    }


    public void popNew(Activity activity, int minutes) {
        // For example, 15 minutes gives 900000 ms, shown as 00:15:00.
        remainingMillis = minutes * 60 * 1000L;
        pop(activity);
    }

    @Override
    public void pop(Activity activity) {
        super.pop(activity);

        AppEvent.getInstance().send(40001);
    }

    @Override
    public void close() {
        AppEvent.getInstance().send(40002);
        super.close();
    }

    private void createTimer() {
        // Bound to the view lifecycle, so the observer is removed along with the view; values
        // emitted while the fragment is hidden are skipped.
        mCountLiveData.observe(getViewLifecycleOwner(), value -> {
            if (!isHidden()) {
                binding.duration.setText(formatCountdownText(value));  // 更新 TextView
            }
        });
    }

    /**
     * Hours do not wrap at 24, while minutes and seconds are taken modulo 60: 3725000 ms gives 1
     * h, 62 % 60 = 2 min and 3725 % 60 = 5 s, so "01:02:05", which is then inserted into the
     * surplus string resource.
     */
    private String formatCountdownText(long millisUntilFinished) {
        long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
        return String.format(Locale.getDefault(), getString(com.priratra.audio2txt.R.string.surplus), String.format(
                Locale.getDefault(),
                "%02d:%02d:%02d",
                hours, minutes, seconds
        ));
    }
}
