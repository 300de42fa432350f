/*
 * Launcher where the user picks an operator: each of its three buttons saves that operator's table
 * name to PrefDBHelper and then opens DataListActivity, which reads the name back. The saved name
 * is the only link between the two screens, since the Intent carries no extras.
 */
package com.zaldetec.dataplaniran;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zaldetec.dataplaniran.Database.DbHelper;
import com.zaldetec.dataplaniran.Database.PrefDBHelper;

/**
 * Launcher: one button per operator; a tap stores that operator's table and opens its list.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        openListOnClick(R.id.buttonMci, DbHelper.TABLE_NAME_MCI);
        openListOnClick(R.id.buttonIrancell, DbHelper.TABLE_NAME_IRANCELL);
        openListOnClick(R.id.buttonRighTel, DbHelper.TABLE_NAME_RINGTEL);
    }

    private void openListOnClick(int buttonId, final String tableName) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is saved before startActivity so that DataListActivity finds it when it
                // is created.
                new PrefDBHelper(MainActivity.this).setTableName(tableName);
                startActivity(new Intent(MainActivity.this, DataListActivity.class));
            }
        });
    }
}
