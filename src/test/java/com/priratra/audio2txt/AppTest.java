/*
 * End-to-end Robolectric tests of the app, run against a live in-process AccountServer. Each test
 * starts a new server on a free port, points AppConfig.accountServerUrl at it and stops it
 * afterwards. The server's console is captured in smsGateway, so a test reads each SMS code from
 * it as a user would read a text. Server replies arrive on another thread, so the helpers poll
 * with await and idle the main looper until the expected toast, dialog or activity start appears.
 * The billing client in use ends every purchase flow as cancelled, so the purchase test hands a
 * Purchase to BillingDataSource itself.
 */
package com.priratra.audio2txt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.job.JobInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.zzj$$ExternalSyntheticApiModelOutline0;
import com.priratra.accountserver.AccountServer;
import com.priratra.audio2txt.data.Constants;
import com.priratra.audio2txt.ui.activity.MainActivity;
import com.priratra.audio2txt.ui.activity.wxandphone.PhoneActivity;
import com.priratra.audio2txt.ui.dialog.DialogPayDuration;
import com.priratra.enlibs.AdApplication;
import com.priratra.enlibs.BillingDataSource;
import com.priratra.enlibs.GoogleLogin;
import com.priratra.enlibs.GooglePay;
import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.business.GoogleMgr;
import com.priratra.globallibs.constant.AppConfig;
import com.priratra.globallibs.entity.GoogleOrderInfoEntity;
import com.priratra.globallibs.event.AppEvent;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.ui.activities.DeleteAccountActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * An 11-digit number, so it passes the server's /sms check. All tests share it, so each one
     * needs the fresh server from startServer to avoid the one-minute code limit.
     */
    private static final String PHONE = "19912345678";
    /**
     * Collects the server console, where each code is printed as an SMS gateway would send it;
     * requestCode parses codes from here.
     */
    private final ByteArrayOutputStream smsGateway = new ByteArrayOutputStream();
    private AccountServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which getPort reads back. The autoflushing
        // stream puts each printed code into smsGateway as soon as it is written.
        server = new AccountServer(0, new PrintStream(smsGateway, true));
        AppConfig.accountServerUrl = "http://127.0.0.1:" + server.getPort();
    }

    @After
    public void stopServer() {
        // Stopping with no delay frees the port; the next test's new server starts with no codes,
        // send times or tokens.
        server.stop();
    }

    // server answers arrive on another thread
    static void await(BooleanSupplier done) throws InterruptedException {
        // Checks up to 500 times, sleeping 10 ms between checks, about five seconds in all. After
        // each sleep it idles the main looper, so work posted from the server thread runs before
        // the next check.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 500);
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    static void awaitToast(String text) throws InterruptedException {
        // Only the latest toast counts, and calling text.equals tolerates the null that is
        // returned while no toast has been shown.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String startedClass(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls report
        // consecutive starts. If nothing was started it returns null and this line throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static List<Object> listen(int... events) {
        // One list for all the given events, in the order they fire. Nothing here removes the
        // listeners afterwards.
        List<Object> heard = new ArrayList<>();
        for (int event : events) {
            AppEvent.getInstance().addListener(event, heard::add);
        }
        return heard;
    }

    static DialogPayDuration pop(Activity activity, MutableLiveData<Long> countdown, int minutes) {
        DialogPayDuration dialog = new DialogPayDuration(countdown);
        dialog.popNew(activity, minutes);
        // Idling commits the fragment transaction, so getView is not null when the caller reads
        // it.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private PhoneActivity phoneScreen(String phone, String code) {
        // Each call sets up a new activity. The texts are set after setup, so the screen reacts to
        // them as it would to typing, as the code button's clickability shows.
        PhoneActivity activity = Robolectric.setupActivity(PhoneActivity.class);
        ((EditText) activity.findViewById(R.id.edt_account)).setText(phone);
        ((EditText) activity.findViewById(R.id.edt_verification_code)).setText(code);
        return activity;
    }

    private String requestCode() throws InterruptedException {
        TextView button = phoneScreen(PHONE, "").findViewById(R.id.btn_getvcode);
        button.performClick();
        // A disabled button showing a count such as 59s shows that the request was accepted and
        // the countdown has started.
        await(() -> !button.isEnabled() && button.getText().toString().matches("\\d+s"));
        // The server prints the code after the phone number, so this pattern picks the six digits
        // out of everything printed so far; find takes the first match.
        Matcher sms = Pattern.compile("SMS to " + PHONE + ": (\\d{6})").matcher(smsGateway.toString());
        assertTrue(sms.find());
        return sms.group(1);
    }

    @Test
    public void startShowsMainScreenWhoseButtonsOpenTheirScreens() {
        assertTrue(AppInfo.application instanceof MyApplication);

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Each click starts one activity and startedClass takes it off the queue, so the checks
        // below see the phone screen first and then the delete screen.
        main.findViewById(R.id.btn_bind_phone).performClick();
        assertEquals(PhoneActivity.class.getName(), startedClass(main));
        main.findViewById(R.id.btn_delete_account).performClick();
        assertEquals(DeleteAccountActivity.class.getName(), startedClass(main));
        main.findViewById(R.id.btn_buy_time).performClick();
        // Idling commits the dialog fragment so findFragmentByTag can find it.
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("DialogPayDuration").isVisible());
    }

    @Test
    public void smsCodeIsRequestedForAGoodNumberOnly() throws Exception {
        // Ten digits: the code button stays unclickable until the number has eleven.
        PhoneActivity activity = phoneScreen("1381234567", "");
        TextView button = activity.findViewById(R.id.btn_getvcode);
        assertFalse(button.isClickable());
        ((EditText) activity.findViewById(R.id.edt_account)).setText("12345678901");
        assertTrue(button.isClickable());
        // Eleven digits make the button clickable, but this number still gets the incorrect-number
        // toast.
        button.performClick();
        awaitToast(activity.getString(R.string.The_phone_number_is_incorrect));

        // A successful request for PHONE starts the server's one-minute window for that number.
        requestCode();
        // the server refuses a second code within the minute
        phoneScreen(PHONE, "").findViewById(R.id.btn_getvcode).performClick();
        // The toast starts with the server's refusal body, whose 429 status answer has cut off;
        // the app's own text follows it.
        awaitToast("a code was sent less than a minute ago手机号不合法");
    }

    @Test
    public void phoneIsBoundWithTheRightCode() throws Exception {
        // A bad number is reported even though a code is filled in. A valid number with an empty
        // code then gets the enter-code toast.
        PhoneActivity activity = phoneScreen("123", "1");
        activity.findViewById(R.id.btn_login_phone).performClick();
        awaitToast(activity.getString(R.string.please_enter_correct_phone_number));
        phoneScreen("16612345678", "").findViewById(R.id.btn_login_phone).performClick();
        awaitToast(activity.getString(R.string.please_enter_verification_code));

        String code = requestCode();
        // Sends six digits that differ from the real code: 111111 if the code is 000000, otherwise
        // 000000. The server therefore answers 403.
        phoneScreen(PHONE, code.equals("000000") ? "111111" : "000000").findViewById(R.id.btn_login_phone).performClick();
        awaitToast(activity.getString(R.string.bind_error));

        // The server removes a code only after a match, so the wrong try above leaves the real
        // code usable here.
        PhoneActivity bound = phoneScreen(PHONE, code);
        bound.findViewById(R.id.btn_login_phone).performClick();
        awaitToast(activity.getString(R.string.bind_success));
        // Finishing and starting the main screen come after the toast, so both are awaited. peek
        // leaves the intent in the queue for startedClass.
        await(() -> bound.isFinishing() && shadowOf(bound).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), startedClass(bound));
    }

    @Test
    public void accountIsDeletedWithConsent() throws Exception {
        // Binding first gives the app an account token, which the server's /cancel needs.
        PhoneActivity phone = phoneScreen(PHONE, requestCode());
        phone.findViewById(R.id.btn_login_phone).performClick();
        await(phone::isFinishing);

        boolean[] heard = {false};
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        DeleteAccountActivity.open(main, data -> heard[0] = true);
        // Built from the intent that open made MainActivity start, so whatever open put into it
        // reaches the delete screen.
        DeleteAccountActivity delete = Robolectric.buildActivity(DeleteAccountActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // With the checkbox not ticked, the delete button only shows the consent tip.
        delete.findViewById(R.id.btn_delete_account).performClick();
        awaitToast(delete.getString(com.priratra.langlibs.R.string.msg_account_cancel_toast_tip));
        delete.findViewById(R.id.checkbox).performClick();
        delete.findViewById(R.id.btn_delete_account).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The positive button confirms; idling then runs the follow-up that sets the flag and
        // finishes the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(heard[0]);
        assertTrue(delete.isFinishing());
        awaitToast(delete.getString(com.priratra.langlibs.R.string.msg_account_cancellation_request_received));

        // the account is gone, so the server refuses
        DeleteAccountActivity again = Robolectric.setupActivity(DeleteAccountActivity.class);
        // /cancel finds no matching value in tokens, so it answers 404 and its body, "unknown
        // account", becomes the toast.
        again.findViewById(R.id.checkbox).performClick();
        again.findViewById(R.id.btn_delete_account).performClick();
        awaitToast("unknown account");
    }

    @Test
    public void payDialogCountsDownAndBuysTheChosenTime() {
        List<String> bought = new ArrayList<>();
        // The subclass records each SKU passed to buySku and still runs the normal purchase path.
        GoogleMgr.getInstance().init(new GoogleLogin(), new GooglePay() {
            @Override
            public void buySku(Activity activity, String sku, String partnerTransNum) {
                bought.add(sku);
                super.buySku(activity, sku, partnerTransNum);
            }
        }, true, Constants.GOOGLE_TIME_SKU_IDS, Constants.GOOGLE_SUB_IDS);
        List<Object> events = listen(40001, 40002);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        MutableLiveData<Long> countdown = new MutableLiveData<>();

        DialogPayDuration dialog = pop(main, countdown, 15);
        TextView duration = dialog.getView().findViewById(R.id.duration);
        // With no countdown value yet, the 15 minutes show as 00:15:00.
        assertEquals(main.getString(R.string.surplus, "00:15:00"), duration.getText().toString());
        // 3725000 ms is 3725 s, which is 1 h, 2 min and 5 s, so the text becomes 01:02:05.
        // setValue runs on the main thread, so the observer updates it at once.
        countdown.setValue(3725000L);
        assertEquals(main.getString(R.string.surplus, "01:02:05"), duration.getText().toString());
        dialog.getView().findViewById(R.id.pay).performClick();

        dialog = pop(main, countdown, 15);
        // Picking this option makes the next pay click buy minutes_60 instead of the default
        // hours_20.
        dialog.getView().findViewById(R.id.hours3_un_selected).performClick();
        dialog.getView().findViewById(R.id.pay).performClick();
        assertEquals(List.of("hours_20", "minutes_60"), bought);

        dialog = pop(main, countdown, 15);
        dialog.getView().findViewById(R.id.close).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
        // Each of the three dialogs fired 40001 and then 40002 once, whether it ended by paying or
        // by closing.
        assertEquals(List.of(40001, 40002, 40001, 40002, 40001, 40002), events);
    }

    @Test
    public void billingIsUnpaidUntilAPurchaseIsHandedIn() throws Exception {
        GooglePay pay = new GooglePay();
        pay.init(RuntimeEnvironment.getApplication(), Constants.GOOGLE_TIME_SKU_IDS, Constants.GOOGLE_SUB_IDS,
                Constants.GOOGLE_TIME_SKU_IDS);
        // The billing client makes product details from the requested ids, so the SKU is known
        // even though no price is.
        assertEquals("hours_20", pay.getSkuInfo("hours_20").getValue().sku);
        List<Object> orders = new ArrayList<>();
        pay.getInApps(new IGetDataListener<>() {
            @Override
            public void onSuccess(List<GoogleOrderInfoEntity> data) {
                orders.addAll(data);
            }

            @Override
            public void onFailure(Object error) {
                orders.add(error);
            }
        });
        // No owned purchases came back and no failure was reported; onFailure would have added the
        // error.
        assertTrue(orders.isEmpty());
        List<String> vips = new ArrayList<>();
        pay.getVIP(Constants.GOOGLE_TIME_SKU_IDS).observeForever(vips::add);

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        pay.buySku(main, "hours_20");
        // The flow stays in process until the client's posted USER_CANCELED result runs on the
        // next idle. No purchase comes with it, so vips stays empty.
        assertTrue(pay.getBillingFlowInProcess().getValue());
        ShadowLooper.idleMainLooper();
        assertFalse(pay.getBillingFlowInProcess().getValue());
        assertTrue(vips.isEmpty());

        // the billing service hands in a purchase while the pay dialog is open
        DialogPayDuration dialog = pop(main, new MutableLiveData<>(), 10);
        List<Object> events = listen(30004);
        // A default BillingResult has response code 0, which is OK. The JSON has no purchaseState,
        // so the Purchase reports PURCHASED, and its token t is the one consumed.
        BillingDataSource.getInstance(null, null, null, null).onPurchasesUpdated(BillingResult.newBuilder().build(),
                List.of(new Purchase("{\"orderId\":\"GPA.1\",\"productIds\":[\"hours_20\"],\"purchaseToken\":\"t\"}", "")));
        assertEquals(List.of("hours_20"), vips);
        assertEquals(List.of("hours_20"), pay.newPurchases().getValue());
        assertEquals("GPA.1", pay.newOrders().getValue().orderId);
        // consumed, so it can be bought again
        assertFalse(BillingDataSource.getInstance(null, null, null, null).isPurchased("hours_20").getValue());
        // Idling runs the main-thread follow-ups: event 30004 fires and the pay dialog is
        // dismissed.
        ShadowLooper.idleMainLooper();
        assertTrue(events.contains(30004));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void openAdListenersRunOnceWithoutAnAd() {
        AdApplication app = (AdApplication) RuntimeEnvironment.getApplication();
        int[] runs = new int[3];
        // With no ad to show, the listener runs once 100 ms have passed on the main looper.
        app.addAdCompleteListener(() -> runs[0]++);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, runs[0]);
        assertFalse(app.isShowingAd());

        // the process comes to the foreground before the 100 ms are over
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        app.addAdCompleteListener(() -> runs[0]++);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The second listener runs at once when the activity starts; idling another second shows
        // that the timer does not run it again.
        assertEquals(2, runs[0]);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2, runs[0]);

        app.wait2ShowAd(main.get(), 30, data -> runs[1]++);
        app.wait2AdLoaded(main.get(), 30, data -> runs[2]++);
        // With no ad, both waits called back at once, each exactly once.
        assertEquals(1, runs[1]);
        assertEquals(1, runs[2]);
        // Tearing down the activity and idling lets any pending timers run before the test ends.
        main.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void platformWrappersBuildWhatTheyAreGiven() {
        Uri uri = Uri.parse("content://media/external");
        // Each m overload is checked only for passing on its arguments, and the no-argument one
        // only for giving a builder that builds.
        JobInfo.TriggerContentUri trigger = zzj$$ExternalSyntheticApiModelOutline0.m(uri,
                JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS);
        assertEquals(uri, trigger.getUri());
        assertEquals(JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS, trigger.getFlags());
        assertEquals("hello", zzj$$ExternalSyntheticApiModelOutline0.m("hello", null).getData());
        zzj$$ExternalSyntheticApiModelOutline0.m().build();
    }
}
