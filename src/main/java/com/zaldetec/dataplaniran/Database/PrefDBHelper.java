/*
 * Wraps one private SharedPreferences file that holds state shared across screens: a click
 * counter, a version number, the selected row _id, a table name and two free-text values. Every
 * setter writes through one shared editor and commits synchronously. Every getter supplies its own
 * default when the key is absent.
 */
package com.zaldetec.dataplaniran.Database;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefDBHelper {
    Context _context;
    // Shared preference file name
    private static final String PREF_NAME = "myPrefDBHelper";
    private static final String KEY_COUNTER = "counter";
    private static final String KEY_VERSION = "version";
    private static final String KEY_TABLE_NAME = "tableName";
    private static final String KEY_ID = "_id";
    private static final String KEY_PREF_ONE = "prefOne";
    private static final String KEY_PREF_TWO = "prefTwo";
    private static final String KEY_OTHERS = "others";
    SharedPreferences prefDB;
    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    SharedPreferences.Editor editor;

    public PrefDBHelper(Context context) {
         this._context = context;
        prefDB = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = prefDB.edit();
        // The editor is kept for reuse by every setter. This commit has no pending changes to
        // write.
        editor.commit();
    }
    public void setVersion(int ver) {
        editor.putInt(KEY_VERSION, ver);
        editor.commit();
    }
    public int getVersion() {
        // Returns 1 before any version is stored.
        return prefDB.getInt(KEY_VERSION, 1);
    }
    public void setCounter(int Counter) {
        editor.putInt(KEY_COUNTER, Counter);
        editor.commit();
    }
    public int getCounter() {
        // Returns 0 until DataAdapterSearch first stores a count, so the first tap after install
        // stores 1.
        return prefDB.getInt(KEY_COUNTER, 0);
    }
    public void setID(String id) {
        editor.putString(KEY_ID, id);
        editor.commit();
    }
    public String getID() {
        // An absent string key returns a single space, not null or empty, so a test for emptiness
        // treats an unset value as present.
        return prefDB.getString(KEY_ID, " ");
    }
    public void setTableName(String name) {
        editor.putString(KEY_TABLE_NAME, name);
        editor.commit();
    }
    public String getTableName() {
        return prefDB.getString(KEY_TABLE_NAME, " ");
    }
    public void setPrefOne(String prefone) {
        editor.putString(KEY_PREF_ONE, prefone);
        editor.commit();
    }
    public String getPrefOne() {
        return prefDB.getString(KEY_PREF_ONE, " ");
    }
    public void setOthers(String others) {
        editor.putString(KEY_OTHERS, others);
        editor.commit();
    }
    public String getOthers() {
        return prefDB.getString(KEY_OTHERS, " ");
    }
    public void clearAll(){
        // Removes every key in this file, including the counter and the selected id.
        editor.clear();
        editor.commit();
    }

}
