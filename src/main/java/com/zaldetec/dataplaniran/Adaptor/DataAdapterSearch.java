/*
 * Backs a searchable list of data packages and opens a details screen for the tapped row. The
 * constructor keeps its own copy of the incoming items, so filter can rebuild the shown list from
 * that copy and then refresh the view with notifyDataSetChanged. A tap on a row or on its buy
 * button stores the row's _id through PrefDBHelper and starts DetailsActivity. Row taps also
 * advance a click counter kept in the same preferences and may show an interstitial ad, which
 * loads a new ad each time one is closed.
 */
package com.zaldetec.dataplaniran.Adaptor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zaldetec.dataplaniran.Database.DataModel;
import com.zaldetec.dataplaniran.Database.PrefDBHelper;
import com.zaldetec.dataplaniran.DetailsActivity;
import com.zaldetec.dataplaniran.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DataAdapterSearch extends BaseAdapter {

    Context mContext;
    LayoutInflater inflater;
    /**
     * The list the view shows. It is the caller's own list object, so filter clears and refills
     * that same list.
     */
    private List<DataModel> dataObjectlist = null;
    /**
     * Copied once in the constructor and never changed afterwards. filter always searches this
     * copy, so clearing the search brings back every original item.
     */
    private ArrayList<DataModel> unfilteredList;
    private String tableName;
    PrefDBHelper prefDBHelper;
    InterstitialAd mInterstitialAd;

    private Integer[] mThumbIds = {R.drawable.updown_32};
    /**
     * Reloaded from preferences on every row tap, so it carries no count between taps by itself.
     */
    private int counter = 0;

    public DataAdapterSearch(Context context, List<DataModel> dataObjectlist, String tblName) {
        mContext = context;
        this.dataObjectlist = dataObjectlist;
        inflater = LayoutInflater.from(mContext);
        this.unfilteredList = new ArrayList<DataModel>();
        this.unfilteredList.addAll(dataObjectlist);
        this.tableName = tblName;
        prefDBHelper = new PrefDBHelper(mContext);

        // The interstitial is created and the first load starts here, so an ad may be ready by the
        // first counted tap.
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(mContext.getString(R.string.ad_unit_id));
        // Loading a new ad after each close prepares one for the next time the counter reaches its
        // threshold.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

    }

    @Override
    public int getCount() {
        return dataObjectlist.size();
    }
    @Override
    public DataModel getItem(int position) {
        return dataObjectlist.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Ids are positions in the shown list, so the same item can get a different id after
        // filter runs.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row already holds its views in its tag, so findViewById runs only for newly
        // inflated rows.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item, null);
            holder.tvDataVolume = convertView.findViewById(R.id.textViewData);
            holder.tvTaka = convertView.findViewById(R.id.textViewTaka);
            holder.tvValidity = convertView.findViewById(R.id.textViewPackageValidity);
            holder.tvPackage = convertView.findViewById(R.id.textViewPackageName);
            holder.btnBuy = convertView.findViewById(R.id.buttonBuy);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // The colour follows the row's position in the shown list, not the item, so rows keep
        // alternating after filtering.
        if (position % 2 == 0){
            convertView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        }else {
            convertView.setBackgroundColor(Color.parseColor("#E3F2FD"));
        }
        holder.tvDataVolume.setText(dataObjectlist.get(position).getDataVolume());
        holder.tvTaka.setText(dataObjectlist.get(position).getPrice());
        holder.tvValidity.setText(mContext.getString(R.string.string_tv_validity)+ dataObjectlist.get(position).getValidity());
        holder.tvPackage.setText(dataObjectlist.get(position).getPackageName());
        // Both listeners are set again on every bind. Without this, a recycled view would keep the
        // handler, and so the position, of the row it showed before.
        holder.btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondActivityData(mContext, position);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Show an interstitial on every third click, when one is loaded
                counter = prefDBHelper.getCounter();
                // Trace from a stored 0: the first tap stores 1, the second stores 2, and the
                // third sees 2, opens details, shows the ad and stores 0. If no ad is loaded, the
                // count stays at 2, so each later tap tries again until an ad is ready.
                if(counter==2){
                    if (mInterstitialAd.isLoaded()) {
                        secondActivityData(mContext, position);
                        mInterstitialAd.show();
                        prefDBHelper.setCounter(0);
                    }else {
                        secondActivityData(mContext, position);
                    }
                }else{
                    counter++;
                    prefDBHelper.setCounter(counter);
                    secondActivityData(mContext, position);
                }

            }
        });
        return convertView;
    }
    private static class ViewHolder {
        TextView tvDataVolume, tvTaka, tvValidity, tvPackage;
        Button btnBuy;
    }
    /**
     * Passes the selected row to DetailsActivity through the shared _id preference, not as an
     * Intent extra. position must be valid in the current filtered list.
     */
    public void secondActivityData(final Context mContext, int position) {
        prefDBHelper.setID(dataObjectlist.get(position).get_id());
        Intent i = new Intent(mContext, DetailsActivity.class);
        mContext.startActivity(i);
    }

    /**
     * The request names one test device id, so that device receives test ads.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }


    /**
     * Matching is a case-insensitive substring test in the default locale over data volume,
     * package name, price and validity, so these four fields must be non-null. Because of the
     * else-if chain, an item is added at most once even when several fields match. Example: "GB"
     * becomes "gb" and keeps an item whose volume is "5GB". An empty string restores the full
     * list.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        dataObjectlist.clear();
        if (charText.length() == 0) {
            dataObjectlist.addAll(unfilteredList);
        } else {
            for (DataModel dataModel : unfilteredList) {
                if (dataModel.getDataVolume().toLowerCase(Locale.getDefault()).contains(charText)) {
                    dataObjectlist.add(dataModel);
                }else if(dataModel.getPackageName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    dataObjectlist.add(dataModel);
                }else if(dataModel.getPrice().toLowerCase(Locale.getDefault()).contains(charText)) {
                    dataObjectlist.add(dataModel);
                }else if(dataModel.getValidity().toLowerCase(Locale.getDefault()).contains(charText)) {
                    dataObjectlist.add(dataModel);
                }
            }
        }
        notifyDataSetChanged();
    }
}
