package com.zaldetec.dataplaniran;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldetec.dataplaniran.Database.DbHelper;
import com.zaldetec.dataplaniran.Database.PrefDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataListActivityTest {

    @Test
    public void rowTapOpensThatPackagesDetails() {
        new PrefDBHelper(RuntimeEnvironment.getApplication()).setTableName(DbHelper.TABLE_NAME_IRANCELL);
        DataListActivity list = Robolectric.buildActivity(DataListActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.listView);

        listView.getChildAt(1).performClick();

        Intent next = shadowOf(list).getNextStartedActivity();
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, next).setup().get();
        assertEquals("Data volume: 300 MB", ((TextView) details.findViewById(R.id.textViewDataVolume)).getText().toString());
    }
}
