/*
 * Dialog base that shows itself through a FragmentActivity's fragment manager and ties its
 * AppEvent listeners to its own lifetime.
 */
package com.priratra.globallibs.base;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.priratra.globallibs.event.AppEvent;
import com.priratra.globallibs.listener.IExecListener;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentDialog extends DialogFragment {
    private final List<IExecListener<Object>> eventListeners = new ArrayList<>();

    public void pop(Activity activity) {
        // Tagged with the class's simple name; the activity must be a FragmentActivity or the cast
        // fails.
        show(((FragmentActivity) activity).getSupportFragmentManager(), getClass().getSimpleName());
    }

    public void close() {
        dismissAllowingStateLoss();
    }

    /**
     * Listens to the AppEvent until this dialog is destroyed.
     */
    public void addListener(int event, IExecListener<Object> listener) {
        // Remembered so onDestroy can unregister it; otherwise AppEvent would keep the destroyed
        // dialog reachable.
        eventListeners.add(listener);
        AppEvent.getInstance().addListener(event, listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (IExecListener<Object> listener : eventListeners) {
            // removeListener drops the listener from every event's list, even one it was added to
            // several times.
            AppEvent.getInstance().removeListener(listener);
        }
        eventListeners.clear();
    }
}
