/*
 * Shows the packages from the table whose name PrefDBHelper last saved, and narrows them as the
 * user types. The name must be saved before launch, as MainActivity does on each operator tap. One
 * adapter serves both the ListView and the search box.
 */
package com.zaldetec.dataplaniran;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import com.zaldetec.dataplaniran.Adaptor.DataAdapterSearch;
import com.zaldetec.dataplaniran.Database.DbHelper;
import com.zaldetec.dataplaniran.Database.PrefDBHelper;

/**
 * The packages of the operator whose table PrefDBHelper holds, with a search box.
 */
public class DataListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_list);

        // The table name is read only here in onCreate, so a later change to the saved name takes
        // effect only when the activity is created again.
        String tableName = new PrefDBHelper(this).getTableName();
        final DataAdapterSearch adapter = new DataAdapterSearch(this, new DbHelper(this).allDataList(tableName), tableName);
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);

        ((EditText) findViewById(R.id.editTextSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is passed on each change, not just the typed characters,
                // so deleting text widens the list again.
                adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
