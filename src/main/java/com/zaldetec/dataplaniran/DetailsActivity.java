/*
 * Shows one mobile data package and lets the user act on it. onCreate loads the package row using
 * a table name and id read from preferences, fills the labels, and hides each button or icon whose
 * field is "blank". Every control that stays visible gets a click handler that dials a USSD code,
 * opens an SMS draft, or shows a dialog first. Dialing goes through dialCode, which may first ask
 * for the CALL_PHONE permission; onRequestPermissionsResult then retries the dial with the code
 * held in the shared USSDNumber field. A banner ad loads only when a connection is detected at
 * creation.
 */
package com.zaldetec.dataplaniran;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zaldetec.dataplaniran.Database.DataModel;
import com.zaldetec.dataplaniran.Database.DbHelper;
import com.zaldetec.dataplaniran.Database.PrefDBHelper;
import com.zaldetec.dataplaniran.Utilities.ConnectionDetector;

public class DetailsActivity extends AppCompatActivity {

    /**
     * Set to the activity itself in onCreate. Dialog builders, string lookups and startActivity in
     * onBackPressed all use it.
     */
    Context context;
    private DbHelper dbHelper;
    private PrefDBHelper prefDBHelper;
    /**
     * Checked once in onCreate and never refreshed, so the ad and offline label keep their state
     * even if connectivity changes later.
     */
    boolean isNetworkAvailable;
    private TextView tvOperator;
    private TextView tvDataVolume;
    private TextView tvValidity;
    private TextView tvPrice;
    private TextView tvPackageName;
    private TextView tvValidFor;
    private TextView tvOthers;
    private TextView tvSpeed;
    private TextView tvPackageTypeSpeed;
    /**
     * Shown only when no connection was found at creation, and hidden when the ad is loaded.
     */
    private TextView tvButton;

    private Button btnBuyUssdCode;
    private Button btnBuySmsCode;
    private Button btnDataBlanceCheck;
    private Button btnDeactivateUssd;
    private Button btnDeactivateSms;
    private Button btnBlanceCheck;
    private Button btnBlanceCheckSms;
    private Button btnSubscribe;
    private Button btnOwnNumber;

    private  ImageView ivActiveG;
    private ImageView ivCustomarCare;
    private ImageView ivReNewPackage;
    private  ImageView ivDeActiveG;

    /**
     * Loaded once in onCreate. Every click handler reads its codes from this object at click time.
     */
    DataModel dataModel;
    /**
     * State shared between the click handlers and the permission callback. Each handler stores its
     * code here before dialing or before showing a confirm dialog. onRequestPermissionsResult
     * redials whatever value was stored last.
     */
    private String USSDNumber="";
    /**
     * Stays null when offline, because it is looked up only in the online branch. The lifecycle
     * methods below null-check it for that reason.
     */
    private AdView mAdView;
    /**
     * Passed to requestPermissions. Its single entry means grantResults[0] in the callback refers
     * to CALL_PHONE.
     */
    private static String[] PERMISSIONS_PHONECALL = {Manifest.permission.CALL_PHONE
    };
    /**
     * Request code that onRequestPermissionsResult matches before it acts on a result.
     */
    private static final int PERMISSIONS_REQUEST_PHONE_CALL = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        context = this;
        dbHelper=new DbHelper(context);
        prefDBHelper=new PrefDBHelper(context);

        // Loads the row whose table name and id were saved in preferences by the previous screen.
        dataModel=dbHelper.selectedData(prefDBHelper.getTableName(),prefDBHelper.getID());
        // Must run before any of the setText or setVisibility calls below, since those fields stay
        // null until init assigns them.
        init();

        isNetworkAvailable = ConnectionDetector.isConnectingToInternet(context.getApplicationContext());

        if (isNetworkAvailable) {
            tvButton.setVisibility(View.GONE);
            mAdView = findViewById(R.id.ad_view);
            // addTestDevice marks the given device id so that device receives test ads. The
            // request is built only on the online branch.
            AdRequest adRequest=new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
            mAdView.loadAd(adRequest);
        } else {
            tvButton.setVisibility(View.VISIBLE);
        }

        // Each label is a resource string followed directly by the raw value, with no separator
        // added in code.
        tvOperator.setText(context.getString(R.string.string_tv_operator)+dataModel.getOperator());
        tvDataVolume.setText(context.getString(R.string.string_tv_data_volume)+dataModel.getDataVolume());
        tvValidity.setText(context.getString(R.string.string_tv_validity)+dataModel.getValidity());
        tvPrice.setText(context.getString(R.string.string_tv_price)+dataModel.getPrice());
        tvPackageName.setText(context.getString(R.string.string_tv_pakage_name)+dataModel.getPackageName());

        // "blank" marks a field that has no value for this package
        if(dataModel.getValidFor().equals("blank")){
            tvValidFor.setVisibility(View.GONE);
        }else {
            tvValidFor.setText(context.getString(R.string.string_tv_valid_for)+dataModel.getValidFor());
        }
        if(dataModel.getOthers().equals("blank")){
            tvOthers.setVisibility(View.GONE);

        }else {
            tvOthers.setText(dataModel.getOthers());

        }
        // GONE removes tvSpeed from the layout, while INVISIBLE keeps tvPackageTypeSpeed's space
        // reserved, so nearby views do not shift.
        if(dataModel.getPackageType().equals("blank")){
            tvSpeed.setVisibility(View.GONE);
            tvPackageTypeSpeed.setVisibility(View.INVISIBLE);

        }else {
            tvPackageTypeSpeed.setVisibility(View.VISIBLE);
            tvSpeed.setText(dataModel.getPackageType());
        }
        if(dataModel.getBlanceCheck().equals("blank")){
            btnBlanceCheck.setVisibility(View.GONE);
        }else {
            btnBlanceCheck.setVisibility(View.VISIBLE);
            btnBlanceCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // '#' would start a URI fragment and be cut off from a tel: number, so it is
                    // percent-encoded. For example, "*121#" becomes "*121%23", and the dialer
                    // receives the full code.
                    USSDNumber =dataModel.getBlanceCheck().replace("#","%23");

                                 dialCode(USSDNumber);



                }
            });

        }

        if(dataModel.getUssdCode().equals("blank")){
            btnBuyUssdCode.setVisibility(View.GONE);
        }else {
            btnBuyUssdCode.setVisibility(View.VISIBLE);
            btnBuyUssdCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The field is set when the button is tapped, before the dialog opens. The
                    // Subscribe button then dials it, and the dialog text shows the raw code with
                    // '#'.
                    USSDNumber = dataModel.getUssdCode().replace("#", "%23");

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                    alertDialogBuilder.setTitle(context.getString(R.string.string_are_you_sure));
                    alertDialogBuilder
                            .setMessage(context.getString(R.string.string_tv_data_volume)+dataModel.getDataVolume()+"\n"+
                                    context.getString(R.string.string_tv_price)+dataModel.getPrice()+"\n"+
                                    context.getString(R.string.string_activation_ussd)+dataModel.getUssdCode()+"\n"+
                                    context.getString(R.string.string_subscribe_activation_ussd));


                    // The user must choose Subscribe or No. Tapping outside or pressing back does
                    // not close it.
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton(context.getString(R.string.string_btn_subscribe), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {


                            dialCode(USSDNumber);
                        }
                    });
                    alertDialogBuilder.setNegativeButton(context.getString(R.string.string_no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

                    AlertDialog alertDialog = alertDialogBuilder.create();

                    alertDialog.show();


                }
            });

        }

        if(dataModel.getSmsCode().equals("blank")){
            btnBuySmsCode.setVisibility(View.GONE);
        }else {

            // Like the balance and deactivation SMS buttons, this draft is addressed to
            // getSendTo(). Only the message body differs between them.
            btnBuySmsCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                      // Opens the messaging app addressed to getSendTo() with the code prefilled
                      // as the body. Nothing is sent automatically, and if no app handles the
                      // intent, the failure is logged.
                      Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + dataModel.getSendTo()));
                      sendIntent.putExtra("sms_body",dataModel.getSmsCode());
                      try {
                          startActivity(sendIntent);
                      } catch (ActivityNotFoundException activityException) {
                          Log.e("Writing an SMS", "No messaging app", activityException);
                      }

                }
            });

        }

        // Data balance check dials directly, with no confirmation, the same as the plain balance
        // check.
        if (dataModel.getDataBlanceCheck().equals("blank")) {

            btnDataBlanceCheck.setVisibility(View.GONE);

        } else {
            btnDataBlanceCheck.setVisibility(View.VISIBLE);
            btnDataBlanceCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    USSDNumber = dataModel.getDataBlanceCheck().replace("#", "%23");

                    dialCode(USSDNumber);



                }
            });

        }

        if (dataModel.getDataBlanceCheckSms().equals("blank")) {
            btnBlanceCheckSms.setVisibility(View.GONE);
        } else {

            btnBlanceCheckSms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same draft flow as the purchase SMS, with the data-balance text as the body.
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + dataModel.getSendTo()));
                    sendIntent.putExtra("sms_body", dataModel.getDataBlanceCheckSms());
                    try {
                        startActivity(sendIntent);
                    } catch (ActivityNotFoundException activityException) {
                        Log.e("Writing an SMS", "No messaging app", activityException);
                    }
                }
            });

        }
        if (dataModel.getDeactivateUssd().equals("blank")) {

            btnDeactivateUssd.setVisibility(View.GONE);

        } else {

            btnDeactivateUssd.setVisibility(View.VISIBLE);
            btnDeactivateUssd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Deactivation asks for confirmation first. The message shows the package's
                    // volume and validity so the user can see which package they are leaving.
                    USSDNumber=dataModel.getDeactivateUssd().replace("#","%23");

                    AlertDialog.Builder  alertDialogBuilder = new AlertDialog.Builder(context);

                    alertDialogBuilder.setTitle(context.getString(R.string.string_are_you_sure));
                    alertDialogBuilder.setMessage(dataModel.getDataVolume()+"\n "+dataModel.getValidity());


                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {



                            dialCode(USSDNumber);
                        }
                    });
                    alertDialogBuilder.setNegativeButton(context.getString(R.string.string_no),new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,int id) {
                            dialog.cancel();
                        }
                    });

                    AlertDialog alertDialog =  alertDialogBuilder.create();

                    alertDialog.show();
                }
            });

        }

        if(dataModel.getDeactivateSms().equals("blank")){
            btnDeactivateSms.setVisibility(View.GONE);
        }else {

            btnDeactivateSms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deactivation by SMS opens a draft without any dialog, because sending still
                    // needs the user's action in the messaging app.
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + dataModel.getSendTo()));
                    sendIntent.putExtra("sms_body", dataModel.getDeactivateSms());
                    try {
                        startActivity(sendIntent);
                    } catch (ActivityNotFoundException activityException) {
                        Log.e("Writing an SMS", "No messaging app", activityException);
                    }

                }
            });

        }

        // This icon activates the faster network mode through a confirmed USSD dial. Its dialog
        // message ends with the raw code.
        if(dataModel.getActive4g().equals("blank")){
            ivActiveG.setVisibility(View.GONE);
        }else {
           ivActiveG.setVisibility(View.VISIBLE);
           ivActiveG.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // Stored before the dialog opens, so the Yes button and any later permission
                   // retry both use this code.
                   USSDNumber=dataModel.getActive4g().replace("#","%23");

                   AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                   alertDialogBuilder.setTitle(context.getString(R.string.string_active_g));
                   alertDialogBuilder
                           .setMessage(context.getString(R.string.string_click_yes_active_g)+dataModel.getActive4g());


                   alertDialogBuilder.setCancelable(false);
                   alertDialogBuilder.setPositiveButton(context.getString(R.string.string_yes), new DialogInterface.OnClickListener() {
                       public void onClick(DialogInterface dialog, int id) {


                           dialCode(USSDNumber);
                       }
                   });
                   alertDialogBuilder.setNegativeButton(context.getString(R.string.string_no), new DialogInterface.OnClickListener() {
                       public void onClick(DialogInterface dialog, int id) {
                           dialog.cancel();
                       }
                   });


                   AlertDialog alertDialog = alertDialogBuilder.create();


                   alertDialog.show();
               }
           });

       }
        // The subscribe-instructions button appears only when the package has neither a USSD nor
        // an SMS purchase code and its instructions, getNextInt(), are not "blank". Both of the
        // remaining branches hide the button.
        if (dataModel.getUssdCode().equals("blank") && dataModel.getSmsCode().equals("blank")
                && !dataModel.getNextInt().equals("blank")) {

                btnSubscribe.setVisibility(View.VISIBLE);
                btnSubscribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                        alertDialogBuilder.setTitle(context.getString(R.string.string_process_of_subscribe));
                        alertDialogBuilder
                                .setMessage(dataModel.getNextInt());


                        // Unlike the purchase dialogs, this one can be dismissed freely, because
                        // it only shows the instructions text and dials nothing.
                        alertDialogBuilder.setCancelable(true);

                        alertDialogBuilder.setNegativeButton(context.getString(R.string.string_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {


                                dialog.cancel();
                            }
                        });


                        AlertDialog alertDialog = alertDialogBuilder.create();


                        alertDialog.show();


                    }
                });

        }
         else if(dataModel.getNextInt().equals("blank")){

            btnSubscribe.setVisibility(View.GONE);

        }

        else {
            btnSubscribe.setVisibility(View.GONE);
        }
        if(dataModel.getHelpLine().equals("blank")){
            ivCustomarCare.setVisibility(View.GONE);
        }else {
           ivCustomarCare.setVisibility(View.VISIBLE);
           ivCustomarCare.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {

                   // The helpline value is dialed as stored, without the '#' encoding the other
                   // codes receive.
                   USSDNumber=dataModel.getHelpLine();

                   dialCode(USSDNumber);


               }
           });

       }
        if(dataModel.getRenewPackage().equals("blank")){
            ivReNewPackage.setVisibility(View.GONE);
        }else {
          ivReNewPackage.setVisibility(View.VISIBLE);
          ivReNewPackage.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  // Renewal dials immediately, with no confirmation dialog.
                  USSDNumber=dataModel.getRenewPackage().replace("#","%23");

                  dialCode(USSDNumber);
              }
          });

       }
        if(dataModel.getDeActive4g().equals("blank")){
            ivDeActiveG.setVisibility(View.GONE);
        }else {
          ivDeActiveG.setVisibility(View.VISIBLE);
          ivDeActiveG.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {

                  // Deactivating the faster mode dials at once, unlike activation, which asks
                  // first.
                  USSDNumber=dataModel.getDeActive4g().replace("#","%23");

                  dialCode(USSDNumber);




              }
          });
       }
        if(dataModel.getOwnNumber().equals("blank")){
            btnOwnNumber.setVisibility(View.GONE);
        }else {
          btnOwnNumber.setVisibility(View.VISIBLE);
          btnOwnNumber.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {

                  // Dials the code that reports the user's own number. '#' is encoded as in the
                  // other USSD codes.
                  USSDNumber=dataModel.getOwnNumber().replace("#","%23");

                  dialCode(USSDNumber);



              }
          });

       }

    }

    /**
     * Places a call to the given number or code. If the permission is still needed, it requests it
     * and returns without dialing. In that case the dial happens later in
     * onRequestPermissionsResult, which reads USSDNumber rather than this parameter.
     */
    private  void dialCode(String ussdNumber){
        // Runtime permission checks exist only from API 23. Below that, CALL_PHONE is granted at
        // install and the call goes straight through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            // The request is asynchronous, so nothing is dialed on this path. The result arrives
            // in onRequestPermissionsResult.
            requestPermissions(PERMISSIONS_PHONECALL,
                    PERMISSIONS_REQUEST_PHONE_CALL);


        }else{

            try {
                // ACTION_CALL starts the call directly instead of opening the dialer for the user
                // to confirm, which is why CALL_PHONE is required.
                Intent callIntent = new Intent(Intent.ACTION_CALL);

                // For example, "*566%23" produces the URI "tel:*566%23".
                callIntent.setData(Uri.parse("tel:" + ussdNumber));
                startActivity(callIntent);


            } catch (ActivityNotFoundException activityException) {
                // The failure is only logged. The user sees no message.
                Log.e("Calling a Phone Number", "Call failed", activityException);
            }
        }
    }

        /**
         * Handles the CALL_PHONE request from dialCode. When the permission is granted, it redials
         * USSDNumber, the code stored by the most recent tap. An empty grantResults, which occurs
         * when the request is interrupted, is treated as a denial and shows a toast.
         */
        @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode==PERMISSIONS_REQUEST_PHONE_CALL){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dialCode(USSDNumber);
            } else {
                Toast.makeText(this, "Sorry!!! Permission Denied", Toast.LENGTH_SHORT).show();
            }

        }

    }


    /**
     * Binds every view field from the layout. Any field whose id is missing from the layout stays
     * null, and onCreate would fail when it touches that field.
     */
    void init(){
        tvButton=findViewById(R.id.textViewButton);
        tvOperator=findViewById(R.id.textViewOperator);
        tvDataVolume=findViewById(R.id.textViewDataVolume);
        tvValidity=findViewById(R.id.textViewPackageValidity);
        tvPrice=findViewById(R.id.textViewTaka);
        tvPackageName=findViewById(R.id.textViewPackageName);
        tvValidFor=findViewById(R.id.textViewPackageValidFor);
        tvOthers=findViewById(R.id.textViewOthers);
        tvSpeed=findViewById(R.id.textViewDataSpeed);
        tvPackageTypeSpeed=findViewById(R.id.textViewSpeed2);

        btnBuyUssdCode=findViewById(R.id.buttonBuyPackage);
        btnBuySmsCode=findViewById(R.id.buttonBuyPackagSms);
        btnDataBlanceCheck=findViewById(R.id.buttonDataBlance);
        btnBlanceCheckSms=findViewById(R.id.buttonDataBlanceBySms);
        btnDeactivateUssd=findViewById(R.id.buttonDeactive);
        btnDeactivateSms=findViewById(R.id.buttonDeactiveBySms);
        btnBlanceCheck=findViewById(R.id.buttonBlance);
        btnOwnNumber=findViewById(R.id.buttonOwnNumber);

        ivActiveG=findViewById(R.id.imageViewActive3G);
        btnSubscribe=findViewById(R.id.buttonSubscribe);
        ivCustomarCare=findViewById(R.id.imageViewCustomarCare);
        ivReNewPackage=findViewById(R.id.imageViewReNew);
        ivDeActiveG=findViewById(R.id.imageViewDeactive3G);
    }

    /**
     * Every menu item, including the action bar's up arrow, opens the list screen. It returns
     * true, so the item counts as handled whichever one was chosen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent myIntent = new Intent(getApplicationContext(), DataListActivity.class);

        startActivityForResult(myIntent, 0);

        return true;
    }

    @Override
    public void onBackPressed() {

        // super finishes this activity. The list screen is then started explicitly, and finish()
        // is also called.
        super.onBackPressed();
        Intent intent=new Intent(context,DataListActivity.class);
        context.startActivity(intent);
        finish();

    }

    /**
     * The ad is paused before the superclass pause, and only if it was created while online.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * The superclass resumes first, then the ad resumes if it exists.
     */
    @Override
    public void onResume() {
        super.onResume();  // Always call the superclass method first

        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Releases the ad view's resources before the activity is torn down. When offline there is
     * nothing to destroy.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();

    }



}
