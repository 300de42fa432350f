package com.zaldetec.dataplaniran;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zaldetec.dataplaniran.Database.DbHelper;
import com.zaldetec.dataplaniran.Database.PrefDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    private DetailsActivity open(String table, String id) {
        PrefDBHelper prefs = new PrefDBHelper(RuntimeEnvironment.getApplication());
        prefs.setTableName(table);
        prefs.setID(id);
        return Robolectric.buildActivity(DetailsActivity.class).setup().get();
    }

    private static String text(DetailsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStoredPackage() {
        DetailsActivity details = open(DbHelper.TABLE_NAME_RINGTEL, "1");

        assertEquals("Operator: RighTel", text(details, R.id.textViewOperator));
        assertEquals("Data volume: 1.5 GB", text(details, R.id.textViewDataVolume));
        assertEquals("Validity: 30 days", text(details, R.id.textViewPackageValidity));
        assertEquals("Price: 30,000 Toman", text(details, R.id.textViewTaka));
        assertEquals("Package: Monthly 1.5 GB", text(details, R.id.textViewPackageName));
    }
}
