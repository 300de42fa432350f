/*
 * Checks that each of MainActivity's three operator buttons starts DataListActivity, and that the
 * list built from that intent holds only that operator's packages, in the counts the packaged data
 * has (4, 3, 3). The same MainActivity is reused, so each tap overwrites the table name saved by
 * the one before.
 */
package com.zaldetec.dataplaniran;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zaldetec.dataplaniran.Database.DataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachOperatorButtonOpensThatOperatorsPackages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.buttonMci, R.id.buttonIrancell, R.id.buttonRighTel};
        String[] operators = {"MCI", "Irancell", "RighTel"};
        int[] packageCounts = {4, 3, 3};

        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity its own tap started.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(DataListActivity.class.getName(), next.getComponent().getClassName());

            DataListActivity list = Robolectric.buildActivity(DataListActivity.class, next).setup().get();
            ListView listView = list.findViewById(R.id.listView);
            assertEquals(packageCounts[i], listView.getAdapter().getCount());
            for (int row = 0; row < packageCounts[i]; row++) {
                // Every row, not just the first, must belong to the chosen operator, which shows
                // the list reads only that operator's table.
                assertEquals(operators[i], ((DataModel) listView.getAdapter().getItem(row)).getOperator());
            }
        }
    }
}
