package com.priratra.audio2txt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.net.Uri;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.android.billingclient.api.zzj$$ExternalSyntheticApiModelOutline0;
import com.priratra.audio2txt.ui.activity.MainActivity;
import com.priratra.audio2txt.ui.activity.wxandphone.PhoneActivity;
import com.priratra.audio2txt.ui.dialog.DialogPayDuration;
import com.priratra.enlibs.AdApplication;
import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.ui.activities.DeleteAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startShowsMainScreenWhoseButtonsOpenTheirScreens() {
        assertSame(RuntimeEnvironment.getApplication(), AppInfo.application);
        assertTrue(AppInfo.application instanceof MyApplication);

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_bind_phone).performClick();
        assertEquals(PhoneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_delete_account).performClick();
        assertEquals(DeleteAccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_buy_time).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("DialogPayDuration").isVisible());
    }

    @Test
    public void openAdListenersRunOnceWithoutAnAd() {
        AdApplication app = (AdApplication) RuntimeEnvironment.getApplication();
        int[] runs = new int[3];
        app.addAdCompleteListener(() -> runs[0]++);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, runs[0]);

        // the process comes to the foreground before the 100 ms are over
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        app.addAdCompleteListener(() -> runs[0]++);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(2, runs[0]);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2, runs[0]);

        app.wait2ShowAd(main.get(), 30, data -> runs[1]++);
        app.wait2AdLoaded(main.get(), 30, data -> runs[2]++);
        assertEquals(1, runs[1]);
        assertEquals(1, runs[2]);
        main.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void platformWrappersBuildWhatTheyAreGiven() {
        Uri uri = Uri.parse("content://media/external");
        JobInfo.TriggerContentUri trigger = zzj$$ExternalSyntheticApiModelOutline0.m(uri,
                JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS);
        assertEquals(uri, trigger.getUri());
        assertEquals(JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS, trigger.getFlags());
        assertEquals("hello", zzj$$ExternalSyntheticApiModelOutline0.m("hello", null).getData());
        zzj$$ExternalSyntheticApiModelOutline0.m().build();
    }
}
