/*
 * Reads data package rows from the app's SQLite database into DataModel objects. allDataList reads
 * a whole table into a list of partly filled models, and selectedData fetches one row by _id into
 * a fully filled model. Both take the table name as an argument, use the connection opened by
 * DbObject, and close their cursor before returning. Column names are looked up by name, so column
 * order in the tables does not matter, but each named column must exist.
 */
package com.zaldetec.dataplaniran.Database;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

public class DbHelper extends DbObject {

    /**
     * The names of the three known tables, for callers to pass as the table argument.
     */
    public static final String TABLE_NAME_MCI = "tblMci";
    public static final String TABLE_NAME_IRANCELL = "tbIranCell";
    public static final String TABLE_NAME_RINGTEL = "tblRingTel";

    private String TABLE_NAME = "";
    /**
     * The key column that selectedData filters on.
     */
    private String _ID = "_id";

    public DbHelper(Context context) {
        super(context);
    }

    public ArrayList<DataModel> allDataList(String tbl){
        // The table name is joined into the SQL text, because SQL cannot bind identifiers as ?
        // arguments. tbl must therefore be one of the known table names, not free text.
        String query = "Select * from "+ tbl;
        Cursor cur = getDbConnection().rawQuery(query,null);
        ArrayList<DataModel> dataModels = new ArrayList<DataModel>();
        // moveToFirst returns false for an empty table, so the loop is skipped and an empty list
        // is returned.
        if(cur.moveToFirst()){
            do{
                // getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so
                // every table passed here must have all 18 columns read below.
                String _id = cur.getString(cur.getColumnIndexOrThrow("_id"));
                String operator = cur.getString(cur.getColumnIndexOrThrow("operator"));
                String dataVolume = cur.getString(cur.getColumnIndexOrThrow("dataVolume"));
                String validity = cur.getString(cur.getColumnIndexOrThrow("validity"));
                String price = cur.getString(cur.getColumnIndexOrThrow("price"));
                String ussdCode = cur.getString(cur.getColumnIndexOrThrow("ussdCode"));
                String smsCode = cur.getString(cur.getColumnIndexOrThrow("smsCode"));
                String sendTo = cur.getString(cur.getColumnIndexOrThrow("sendTo"));
                String packageName = cur.getString(cur.getColumnIndexOrThrow("packageName"));
                String packageUnder = cur.getString(cur.getColumnIndexOrThrow("packageUnder"));
                String validFor = cur.getString(cur.getColumnIndexOrThrow("validFor"));
                String packageType = cur.getString(cur.getColumnIndexOrThrow("packageType"));
                // The speed column feeds the model's pakagSpeed field.
                String pakagSpeed = cur.getString(cur.getColumnIndexOrThrow("speed"));
                String others = cur.getString(cur.getColumnIndexOrThrow("others"));
                String selectColor = cur.getString(cur.getColumnIndexOrThrow("selectColor"));
                String nextInt = cur.getString(cur.getColumnIndexOrThrow("nextInt"));
                String addOns = cur.getString(cur.getColumnIndexOrThrow("addOns"));
                String activationProcess = cur.getString(cur.getColumnIndexOrThrow("activationProcess"));


                // The short constructor leaves null every field that only selectedData reads, such
                // as serial and the 4G codes.
                DataModel dataModel = new DataModel(_id,operator, dataVolume, validity, price, ussdCode, smsCode, sendTo, packageName, packageUnder,
                        validFor,packageType,pakagSpeed,others,selectColor, nextInt,addOns, activationProcess);
                dataModels.add(dataModel);
            }while (cur.moveToNext());
        }
        // This closes only the cursor. The shared connection from DbObject stays open for later
        // queries.
        cur.close();
        return dataModels;

    }
    /**
     * The id is bound as a ? argument, so it needs no quoting. The null projection returns every
     * column.
     */
    public DataModel selectedData(String tblName, String id) {
        DataModel dataModel = null;
        String selection =_ID+ "= ?";
        String[] selectionArgs={id};
        Cursor cursor= getDbConnection().query(tblName, null, selection, selectionArgs, null, null, null);
        // With no matching row, the else branch returns an empty DataModel instead of null, so
        // callers get null fields rather than a null object.
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                // If several rows share the id, each pass overwrites dataModel, so the last row
                // the cursor returns is kept.
                do {
                    String _id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                    String operator = cursor.getString(cursor.getColumnIndexOrThrow("operator"));
                    String dataVolume = cursor.getString(cursor.getColumnIndexOrThrow("dataVolume"));
                    // This method also reads serial, data and twelve other columns, so the table
                    // must have all 30 columns.
                    String serial = cursor.getString(cursor.getColumnIndexOrThrow("serial"));
                    // data is the only column read as an int, matching the model's one numeric
                    // field.
                    int data = cursor.getInt(cursor.getColumnIndexOrThrow("data"));
                    String validity = cursor.getString(cursor.getColumnIndexOrThrow("validity"));
                    String price = cursor.getString(cursor.getColumnIndexOrThrow("price"));
                    String ussdCode = cursor.getString(cursor.getColumnIndexOrThrow("ussdCode"));
                    String smsCode = cursor.getString(cursor.getColumnIndexOrThrow("smsCode"));
                    String sendTo = cursor.getString(cursor.getColumnIndexOrThrow("sendTo"));
                    String packageName = cursor.getString(cursor.getColumnIndexOrThrow("packageName"));
                    String packageUnder = cursor.getString(cursor.getColumnIndexOrThrow("packageUnder"));
                    String validFor = cursor.getString(cursor.getColumnIndexOrThrow("validFor"));
                    String dataBlanceCheck = cursor.getString(cursor.getColumnIndexOrThrow("dataBlanceCheck"));
                    String dataBlanceCheckSms = cursor.getString(cursor.getColumnIndexOrThrow("dataBlanceCheckSms"));
                    String deactivateSms = cursor.getString(cursor.getColumnIndexOrThrow("deactivateSms"));
                    String deactivateUssd = cursor.getString(cursor.getColumnIndexOrThrow("deactivateUssd"));
                    String packageType = cursor.getString(cursor.getColumnIndexOrThrow("packageType"));
                    String pakagSpeed = cursor.getString(cursor.getColumnIndexOrThrow("speed"));
                    String others = cursor.getString(cursor.getColumnIndexOrThrow("others"));
                    String renewPackage = cursor.getString(cursor.getColumnIndexOrThrow("renewPackage"));
                    String blanceCheck = cursor.getString(cursor.getColumnIndexOrThrow("blanceCheck"));
                    String selectColor = cursor.getString(cursor.getColumnIndexOrThrow("selectColor"));
                    String active4g = cursor.getString(cursor.getColumnIndexOrThrow("active4g"));
                    // The column name here differs from the field name deActive4g.
                    String deActive4g = cursor.getString(cursor.getColumnIndexOrThrow("deactive4g"));
                    String nextInt = cursor.getString(cursor.getColumnIndexOrThrow("nextInt"));
                    String helpLine = cursor.getString(cursor.getColumnIndexOrThrow("helpLine"));
                    String ownNumber = cursor.getString(cursor.getColumnIndexOrThrow("ownNumber"));
                    String addOns = cursor.getString(cursor.getColumnIndexOrThrow("addOns"));
                    String activationProcess = cursor.getString(cursor.getColumnIndexOrThrow("activationProcess"));


                    dataModel = new DataModel(_id,operator, serial, data, dataVolume, validity, price, ussdCode,
                            smsCode, sendTo, packageName, packageUnder, validFor, dataBlanceCheck, dataBlanceCheckSms, deactivateSms,
                            deactivateUssd, packageType, pakagSpeed, others, renewPackage, blanceCheck, selectColor,
                            active4g, deActive4g, nextInt, helpLine, ownNumber, addOns, activationProcess);
                } while (cursor.moveToNext());
            }
        }else {
            dataModel = new DataModel();
        }
        cursor.close();
        return dataModel;
    }

}
