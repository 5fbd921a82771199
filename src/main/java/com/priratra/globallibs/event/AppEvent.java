/*
 * Keeps a list of listeners per event number. send can be called from any thread; it moves to the
 * main thread and then calls each listener registered for that number. Registration is
 * synchronized, and dispatch works on a copy so listeners can add or remove during delivery.
 */
package com.priratra.globallibs.event;

import android.os.Looper;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.listener.IExecListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide events by number; listeners run on the main thread with the event number.
 */
public class AppEvent {
    private static final AppEvent instance = new AppEvent();

    private final Map<Integer, List<IExecListener<Object>>> listeners = new HashMap<>();

    public static AppEvent getInstance() {
        return instance;
    }

    public synchronized void addListener(int event, IExecListener<Object> listener) {
        // The same listener can be added twice and is then called twice for one send.
        listeners.computeIfAbsent(event, k -> new ArrayList<>()).add(listener);
    }

    public synchronized void removeListener(IExecListener<Object> listener) {
        for (List<IExecListener<Object>> list : listeners.values()) {
            list.remove(listener);
        }
    }

    public void send(int event) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread, the send is posted through AppUtil's main handler and repeated
            // there.
            AppUtil.runDelay(0, () -> send(event));
            return;
        }
        List<IExecListener<Object>> targets;
        synchronized (this) {
            // The copy is taken under the lock; an unknown event gives an empty list and nothing
            // runs.
            targets = new ArrayList<>(listeners.getOrDefault(event, new ArrayList<>()));
        }
        for (IExecListener<Object> listener : targets) {
            // The listener receives the event number, boxed as an Integer.
            listener.onSuccess(event);
        }
    }
}
