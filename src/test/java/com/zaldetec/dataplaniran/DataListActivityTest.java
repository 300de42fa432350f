/*
 * Robolectric tests for the package list. Each test saves an operator's table name in PrefDBHelper
 * and builds DataListActivity. It then checks the rows, the search filter, taps that open
 * DetailsActivity, and the interstitial on row taps. They rely on the packaged data: four MCI and
 * three Irancell packages.
 */
package com.zaldetec.dataplaniran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zaldetec.dataplaniran.Adaptor.DataAdapterSearch;
import com.zaldetec.dataplaniran.Database.DataModel;
import com.zaldetec.dataplaniran.Database.DbHelper;
import com.zaldetec.dataplaniran.Database.PrefDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DataListActivityTest {

    private final PrefDBHelper prefs = new PrefDBHelper(RuntimeEnvironment.getApplication());

    private DataListActivity open(String table) {
        // The name must be saved before the activity is built, because onCreate reads it only
        // once.
        prefs.setTableName(table);
        return Robolectric.buildActivity(DataListActivity.class).setup().get();
    }

    private static ListView search(DataListActivity list, String text) {
        ((EditText) list.findViewById(R.id.editTextSearch)).setText(text);
        // Runs pending main-looper work so the ListView reflects the filtered adapter before it is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewById(R.id.listView);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String openedVolume(DataListActivity list) {
        // getNextStartedActivity removes the intent it returns, so each call sees only what the
        // last tap started. Building DetailsActivity from it shows which package was picked.
        Intent next = shadowOf(list).getNextStartedActivity();
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, next).setup().get();
        return ((TextView) details.findViewById(R.id.textViewDataVolume)).getText().toString();
    }

    @Test
    public void showsEveryPackageOfTheOperatorInAlternatingRows() {
        ListView listView = open(DbHelper.TABLE_NAME_MCI).findViewById(R.id.listView);

        assertEquals(4, listView.getChildCount());
        View row = listView.getChildAt(0);
        assertEquals("1 GB", text(row, R.id.textViewData));
        assertEquals("25,000 Toman", text(row, R.id.textViewTaka));
        assertEquals("Validity: 30 days", text(row, R.id.textViewPackageValidity));
        assertEquals("Monthly 1 GB", text(row, R.id.textViewPackageName));
        assertEquals("Night 100 MB", text(listView.getChildAt(3), R.id.textViewPackageName));
        // Even rows must be #F5F5F5 and odd rows #E3F2FD; row 1, for example, gets #E3F2FD.
        for (int i = 0; i < 4; i++) {
            int color = ((ColorDrawable) listView.getChildAt(i).getBackground()).getColor();
            assertEquals(Color.parseColor(i % 2 == 0 ? "#F5F5F5" : "#E3F2FD"), color);
        }
    }

    @Test
    public void searchMatchesVolumeNamePriceOrValidityIgnoringCase() {
        DataListActivity list = open(DbHelper.TABLE_NAME_IRANCELL);

        assertEquals(2, search(list, "gb").getAdapter().getCount());
        String[] oneMatch = {"DAILY", "280,000", "60 DAYS"};
        String[] matchedIds = {"2", "3", "3"};
        // Each upper-case term must match exactly one package, whose ID sits at the same index in
        // matchedIds. For example, "280,000" finds package 3.
        for (int i = 0; i < oneMatch.length; i++) {
            ListView listView = search(list, oneMatch[i]);
            assertEquals(1, listView.getAdapter().getCount());
            assertEquals(matchedIds[i], ((DataModel) listView.getAdapter().getItem(0)).get_id());
        }
        assertEquals(0, search(list, "xyz").getAdapter().getCount());
        // An empty query brings back all three packages, so earlier filters do not pile up.
        assertEquals(3, search(list, "").getAdapter().getCount());
    }

    @Test
    public void rowAndBuyTapsOpenThatPackagesDetails() {
        DataListActivity list = open(DbHelper.TABLE_NAME_IRANCELL);
        ListView listView = list.findViewById(R.id.listView);

        // The tap stores ID "2" in PrefDBHelper, and DetailsActivity reads it back, so the volume
        // it shows belongs to that package.
        listView.getChildAt(1).performClick();
        assertEquals("2", prefs.getID());
        assertEquals("Data volume: 300 MB", openedVolume(list));

        listView.getChildAt(2).findViewById(R.id.buttonBuy).performClick();
        assertEquals("3", prefs.getID());
        assertEquals("Data volume: 20 GB", openedVolume(list));

        // After filtering, row 0 is package 3, so the tap must give that package's own ID, not the
        // ID of the package first at position 0.
        search(list, "two-month").getChildAt(0).performClick();
        assertEquals("3", prefs.getID());
        assertEquals("Data volume: 20 GB", openedVolume(list));
    }

    @Test
    public void everyThirdRowTapShowsAnInterstitialWhenOneIsLoaded() throws Exception {
        DataListActivity list = open(DbHelper.TABLE_NAME_MCI);
        ListView listView = list.findViewById(R.id.listView);
        // Reflection swaps the adapter's private interstitial for one the test controls. Its close
        // callback records that it was shown.
        Field adField = DataAdapterSearch.class.getDeclaredField("mInterstitialAd");
        adField.setAccessible(true);
        final boolean[] shown = {false};
        InterstitialAd ad = new InterstitialAd(list);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                shown[0] = true;
            }
        });
        adField.set(listView.getAdapter(), ad);

        // With no ad loaded, the counter goes 1, 2, 2: it stays at 2 while no ad is ready, and the
        // details still open each time.
        for (int expected : new int[] {1, 2, 2}) {
            listView.getChildAt(0).performClick();
            assertEquals(expected, prefs.getCounter());
            assertEquals("Data volume: 1 GB", openedVolume(list));
        }
        assertFalse(shown[0]);

        // With the counter at 2 and an ad ready, the next tap shows the ad, still opens the
        // details, and resets the counter to 0.
        ad.loadAd(new AdRequest.Builder().build());
        listView.getChildAt(0).performClick();
        assertEquals("Data volume: 1 GB", openedVolume(list));
        assertTrue(shown[0]);
        assertEquals(0, prefs.getCounter());
    }
}
