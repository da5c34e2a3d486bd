package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.by.benetifi.R;

import java.util.List;

//Adapter showing the list of networks
public class NetworkListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //List containing our networks
    public List<MainContentFragment.NetworkItem> networks;

    public Context context;
    public View.OnClickListener clickListener;

    //constructor
    public NetworkListAdapter(List<MainContentFragment.NetworkItem> networks, Context cont) {
        this.networks = networks;
        this.context = cont;
    }

    @Override
    public int getItemCount() {
        return networks.size();
    }


    //Called when our NetworkViewHolder object will be created
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.network_list, viewGroup, false);
        NetworkListAdapter.NetworkViewHolder nvh = new NetworkListAdapter.NetworkViewHolder(v);
        v.setTag(nvh);
        // The listener is read when the holder is created, so setting clickListener later leaves
        // existing rows unchanged. The holder is set as the row's tag.
        v.setOnClickListener(clickListener);
        return nvh;
    }

    //Class our ViewHolder
    public class NetworkViewHolder extends RecyclerView.ViewHolder {
        public TextView ssidText;
        public ImageView signalImage;
        public ImageView keyImage;

        public NetworkViewHolder(View itemView) {
            super(itemView);
            ssidText = (TextView) itemView.findViewById(R.id.ssid_name);
            signalImage = (ImageView) itemView.findViewById(R.id.imgSignal);
            keyImage = (ImageView) itemView.findViewById(R.id.imgKey);
        }
    }

    //Called to bind the data to our layout elements
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        MainContentFragment.NetworkItem ni = networks.get(i);
        String ssid = ni.title.toString();
        int numericSignal = ni.signal;
        NetworkListAdapter.NetworkViewHolder personViewHolder = (NetworkListAdapter.NetworkViewHolder) holder;
        // Reset on every bind because a recycled holder may still be hidden from an earlier
        // BENETIFI_ row.
        personViewHolder.keyImage.setVisibility(View.VISIBLE);
        if (MainContentFragment.isFriendsHotspot(ssid)) {
            // Drops the 5-character prefix and the last 10 characters. "B-Fi_Home0123456789"
            // shows "Home"; a shorter name, or one with the prefix elsewhere, shows as it is.
            String bWifi = ssid.substring(5, ssid.length() - 10);
            personViewHolder.ssidText.setText(bWifi);
            personViewHolder.keyImage.setBackground(this.context.getResources().getDrawable(R.drawable.ic_key));
        } else if (ssid.contains("BENETIFI_")){
            String benetiFi = ssid.replaceAll("BENETIFI_","").replaceAll("BenetiFi_","");
            personViewHolder.ssidText.setText(benetiFi);
            personViewHolder.keyImage.setVisibility(View.INVISIBLE);
        } else if (ssid.contains("BenetiFi_")){
            String benetiFi = ssid.replaceAll("BenetiFi_","");
            personViewHolder.ssidText.setText(benetiFi);
            personViewHolder.keyImage.setBackground(this.context.getResources().getDrawable(R.drawable.ic_free));
        } else {
            //Cut the name down to 18 characters if it is longer
            String localSsid = ssid;
            // A 25-character name shows only its first 18 characters.
            if (ssid.length() > 18) {
                localSsid = ssid.substring(0, Math.min(ssid.length(), 18));
            }
            personViewHolder.ssidText.setText(localSsid);
            personViewHolder.keyImage.setBackground(this.context.getResources().getDrawable(R.drawable.ic_router));
        }
        personViewHolder.ssidText.setTag(ni);
        personViewHolder.keyImage.setTag(ni);

        try {
            // Signal bands in whole numbers: above -50 high, -64 to -50 good, -79 to -65 average,
            // -80 and below low.
            if (numericSignal > -50) {
                personViewHolder.signalImage.setBackground(this.context.getResources().getDrawable(R.drawable.ic_signal_high));
            } else if (numericSignal <= -50 && numericSignal > -65) {
                personViewHolder.signalImage.setBackground((this.context.getResources().getDrawable(R.drawable.ic_signal_good)));
            } else if (numericSignal <= -65 && numericSignal > -80) {
                personViewHolder.signalImage.setBackground(this.context.getResources().getDrawable(R.drawable.ic_signal_average));
            } else if (numericSignal <= -80) {
                personViewHolder.signalImage.setBackground(this.context.getResources().getDrawable(R.drawable.ic_signal_low));
            }
        } catch (NumberFormatException e) {
            //Do nothing
        }

        personViewHolder.signalImage.setTag(ni);
        Context cont = this.context;
    }
}
