/*
 * Robolectric tests for DetailsActivity. Each test saves a table name and package ID in
 * PrefDBHelper, starts the screen, and checks its labels, which views hide when the package lacks
 * a value, and what each button launches. Dialled codes are read as ACTION_CALL intents in which
 * '#' is percent-encoded as %23. SMS buttons open an sms: view intent with the code as its body.
 * Further tests cover the call permission, the banner's need for a connection, and returning to
 * the same operator's list.
 */
package com.zaldetec.dataplaniran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldetec.dataplaniran.Database.DataModel;
import com.zaldetec.dataplaniran.Database.DbHelper;
import com.zaldetec.dataplaniran.Database.PrefDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    /**
     * The platform starts an activity with this action to ask for a runtime permission. Finding it
     * as the next started intent shows that a request was made instead of a call.
     */
    private static final String ASK_PERMISSION = "android.content.pm.action.REQUEST_PERMISSIONS";

    /**
     * Both values are saved before setup because DetailsActivity reads them while it is created.
     * The controller is returned so a test can drive later lifecycle steps.
     */
    private ActivityController<DetailsActivity> start(String table, String id) {
        PrefDBHelper prefs = new PrefDBHelper(RuntimeEnvironment.getApplication());
        prefs.setTableName(table);
        prefs.setID(id);
        return Robolectric.buildActivity(DetailsActivity.class).setup();
    }

    private DetailsActivity open(String table, String id) {
        return start(table, id).get();
    }

    private static void grantCalls() {
        // Granting CALL_PHONE to the application lets the screen's permission check pass, so taps
        // dial at once. Without it, a permission request is made instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    private static String text(DetailsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    private static int visibility(DetailsActivity details, int id) {
        return details.findViewById(id).getVisibility();
    }

    /** The tel: URI the screen has dialled since the last call, or null. */
    private static String dialled(DetailsActivity details) {
        // Idling first lets any dial posted to the main looper run. getNextStartedActivity then
        // removes that intent, so a second call returns null unless something new was started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(details).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        assertEquals(Intent.ACTION_CALL, next.getAction());
        return next.getData().toString();
    }

    private static AlertDialog tap(DetailsActivity details, int id) {
        details.findViewById(id).performClick();
        // Returns the most recent dialog, which the click is expected to have just opened.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void showsThePackageAndHidesWhatIsBlank() {
        // MCI package 1 has every field filled, so every label and all twelve action controls must
        // be visible.
        DetailsActivity details = open(DbHelper.TABLE_NAME_MCI, "1");

        assertEquals("Operator: MCI", text(details, R.id.textViewOperator));
        assertEquals("Data volume: 1 GB", text(details, R.id.textViewDataVolume));
        assertEquals("Validity: 30 days", text(details, R.id.textViewPackageValidity));
        assertEquals("Price: 25,000 Toman", text(details, R.id.textViewTaka));
        assertEquals("Package: Monthly 1 GB", text(details, R.id.textViewPackageName));
        assertEquals("Valid for: All hours", text(details, R.id.textViewPackageValidFor));
        assertEquals("Also works on 3G", text(details, R.id.textViewOthers));
        assertEquals("4G", text(details, R.id.textViewDataSpeed));
        assertEquals(View.VISIBLE, visibility(details, R.id.textViewSpeed2));
        int[] buttons = {R.id.buttonBuyPackage, R.id.buttonBuyPackagSms, R.id.buttonDataBlance,
                R.id.buttonDataBlanceBySms, R.id.buttonDeactive, R.id.buttonDeactiveBySms, R.id.buttonBlance,
                R.id.buttonOwnNumber, R.id.imageViewActive3G, R.id.imageViewDeactive3G,
                R.id.imageViewCustomarCare, R.id.imageViewReNew};
        for (int button : buttons) {
            assertEquals(View.VISIBLE, visibility(details, button));
        }

        // Package 2 lacks the optional fields. Their rows are GONE, while textViewSpeed2 is
        // INVISIBLE and keeps its layout space. Of the twelve controls, only buttonBuyPackage and
        // buttonDataBlance stay visible.
        details = open(DbHelper.TABLE_NAME_MCI, "2");
        for (int id : new int[] {R.id.textViewPackageValidFor, R.id.textViewOthers, R.id.textViewDataSpeed}) {
            assertEquals(View.GONE, visibility(details, id));
        }
        assertEquals(View.INVISIBLE, visibility(details, R.id.textViewSpeed2));
        for (int button : buttons) {
            boolean hasCode = button == R.id.buttonBuyPackage || button == R.id.buttonDataBlance;
            assertEquals(hasCode ? View.VISIBLE : View.GONE, visibility(details, button));
        }
    }

    @Test
    public void buyByUssdConfirmsThenDialsTheEscapedCode() {
        grantCalls();
        DetailsActivity details = open(DbHelper.TABLE_NAME_MCI, "1");

        AlertDialog dialog = tap(details, R.id.buttonBuyPackage);
        String message = shadowOf(dialog).getMessage().toString();
        // The confirmation shows the volume, the price and the raw code before anything is
        // dialled.
        assertTrue(message.contains("Data volume: 1 GB"));
        assertTrue(message.contains("Price: 25,000 Toman"));
        assertTrue(message.contains("*100*1*1#"));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertNull(dialled(details));

        tap(details, R.id.buttonBuyPackage).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The '#' becomes %23 because a bare '#' would start the URI fragment.
        assertEquals("tel:*100*1*1%23", dialled(details));
    }

    @Test
    public void dialWaitsForTheCallPermission() {
        // No grant is made here, so the tap must ask for CALL_PHONE instead of dialling.
        DetailsActivity details = open(DbHelper.TABLE_NAME_MCI, "1");
        String[] call = {Manifest.permission.CALL_PHONE};

        details.findViewById(R.id.buttonOwnNumber).performClick();
        assertEquals(ASK_PERMISSION, shadowOf(details).getNextStartedActivity().getAction());
        details.onRequestPermissionsResult(100, call, new int[] {PackageManager.PERMISSION_DENIED});
        // A denial shows this toast and drops the dial that was waiting.
        assertEquals("Sorry!!! Permission Denied", ShadowToast.getTextOfLatestToast());
        assertNull(dialled(details));

        details = open(DbHelper.TABLE_NAME_MCI, "1");
        details.findViewById(R.id.buttonBlance).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(details).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        assertEquals(ASK_PERMISSION, shadowOf(details).getNextStartedActivity().getAction());
        // The grant comes before the result callback so the waiting dial passes its own permission
        // check.
        grantCalls();
        details.onRequestPermissionsResult(100, call, new int[] {PackageManager.PERMISSION_GRANTED});
        // The balance code from the earlier tap is kept through the permission prompt and dialled
        // once the permission is granted.
        assertEquals("tel:*140*11%23", dialled(details));
    }

    @Test
    public void serviceButtonsDialTheirCodeAtOnce() {
        grantCalls();
        DetailsActivity details = open(DbHelper.TABLE_NAME_MCI, "1");
        // Buttons and expected URIs pair by index; none of these opens a dialog. The customer-care
        // number has no '#', so nothing is encoded.
        int[] buttons = {R.id.buttonBlance, R.id.buttonDataBlance, R.id.imageViewReNew, R.id.imageViewDeactive3G,
                R.id.buttonOwnNumber, R.id.imageViewCustomarCare};
        String[] numbers = {"tel:*140*11%23", "tel:*100*2%23", "tel:*100*3*1%23", "tel:*100*4*0%23",
                "tel:*800*2%23", "tel:9990"};

        for (int i = 0; i < buttons.length; i++) {
            details.findViewById(buttons[i]).performClick();
            assertEquals(numbers[i], dialled(details));
        }
    }

    @Test
    public void deactivateAndActivate4gConfirmThenDial() {
        grantCalls();
        DetailsActivity details = open(DbHelper.TABLE_NAME_MCI, "1");
        int[] buttons = {R.id.buttonDeactive, R.id.imageViewActive3G};
        String[] numbers = {"tel:*100*0*1%23", "tel:*100*4*1%23"};

        for (int i = 0; i < buttons.length; i++) {
            // The first dialog is cancelled to show that nothing is dialled unless the user
            // confirms with "Yes".
            tap(details, buttons[i]).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            assertNull(dialled(details));
            AlertDialog dialog = tap(details, buttons[i]);
            assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals(numbers[i], dialled(details));
        }
    }

    @Test
    public void smsButtonsOpenTheMessagingAppWithTheirCode() {
        DetailsActivity details = open(DbHelper.TABLE_NAME_MCI, "1");
        int[] buttons = {R.id.buttonBuyPackagSms, R.id.buttonDataBlanceBySms, R.id.buttonDeactiveBySms};
        // All three go to the same number and differ only in body. No grant is made, yet the
        // messaging app opens, so SMS actions need no call permission.
        String[] bodies = {"M1", "B", "OFF M1"};

        for (int i = 0; i < buttons.length; i++) {
            details.findViewById(buttons[i]).performClick();
            Intent sms = shadowOf(details).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, sms.getAction());
            assertEquals("sms:8080", sms.getData().toString());
            assertEquals(bodies[i], sms.getStringExtra("sms_body"));
        }
    }

    @Test
    public void subscribeExplainsAPackageWithNoCode() {
        // RighTel package 3 shows a Subscribe button whose dialog gives instructions instead of
        // dialling, while package 1 hides the button.
        DetailsActivity details = open(DbHelper.TABLE_NAME_RINGTEL, "3");
        assertEquals(View.VISIBLE, visibility(details, R.id.buttonSubscribe));
        AlertDialog dialog = tap(details, R.id.buttonSubscribe);
        assertEquals("Send the word 200 from the RighTel app's package page.", shadowOf(dialog).getMessage().toString());

        assertEquals(View.GONE, visibility(open(DbHelper.TABLE_NAME_RINGTEL, "1"), R.id.buttonSubscribe));
    }

    @Test
    public void bannerLoadsOnlyWithAConnection() {
        DetailsActivity details = open(DbHelper.TABLE_NAME_MCI, "1");
        // When online, the banner loads, which sets its background, and textViewButton stays GONE.
        assertNotNull(details.findViewById(R.id.ad_view).getBackground());
        assertEquals(View.GONE, visibility(details, R.id.textViewButton));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes ConnectionDetector report offline, so the banner is
        // never loaded and textViewButton shows.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<DetailsActivity> offline = start(DbHelper.TABLE_NAME_MCI, "1");
        assertNull(offline.get().findViewById(R.id.ad_view).getBackground());
        assertEquals(View.VISIBLE, visibility(offline.get(), R.id.textViewButton));
        // Running the remaining lifecycle steps checks that pause, resume and destroy cope with a
        // banner that never loaded.
        offline.pause().resume().pause().stop().destroy();
    }

    private static void assertOpensTheIrancellList(DetailsActivity details) {
        // Building the list from the started intent confirms that it still reads the Irancell
        // table from PrefDBHelper, which holds three packages.
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(DataListActivity.class.getName(), next.getComponent().getClassName());
        DataListActivity list = Robolectric.buildActivity(DataListActivity.class, next).setup().get();
        ListView listView = list.findViewById(R.id.listView);
        assertEquals(3, listView.getAdapter().getCount());
        assertEquals("Irancell", ((DataModel) listView.getAdapter().getItem(0)).getOperator());
    }

    @Test
    public void backAndUpReturnToTheSameOperatorsList() {
        DetailsActivity details = open(DbHelper.TABLE_NAME_IRANCELL, "2");
        // Both the back key and the home menu item must lead to the list of the package's own
        // operator.
        details.onBackPressed();
        assertOpensTheIrancellList(details);

        details = open(DbHelper.TABLE_NAME_IRANCELL, "2");
        shadowOf(details).clickMenuItem(android.R.id.home);
        assertOpensTheIrancellList(details);
    }
}
