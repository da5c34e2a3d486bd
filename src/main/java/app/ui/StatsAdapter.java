/*
 * RecyclerView adapter that shows StatsFragment.StatsItem entries as rows of a name and an amount
 * in mbytes, each row inflated from R.layout.stats. The list is held by reference, so getItemCount
 * reads its size on every call, and changes to the list need the usual notify calls before they
 * show.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.benetifi.R;

import java.util.List;

public class StatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<StatsFragment.StatsItem> items;
    public Context context;

    public StatsAdapter(List<StatsFragment.StatsItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.stats, parent, false);
        StatsViewHolder viewHolder = new StatsViewHolder(view);
        // The holder is also stored as the row view's tag.
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatsFragment.StatsItem si = items.get(position);
        String name = si.name;
        Integer score = si.amount;
        // The cast holds because onCreateViewHolder only ever creates StatsViewHolder.
        StatsViewHolder viewHolder = (StatsViewHolder) holder;
        viewHolder.nameView.setText(name);
        // Both text views carry the bound item as their tag, so any code handed either view can
        // reach the item.
        viewHolder.nameView.setTag(si);
        // amount is a boxed Integer, so a null amount makes toString throw. For example, amount 42
        // shows "42 " followed by the R.string.mbytes text.
        viewHolder.scoreView.setText(score.toString() + " " + context.getString(R.string.mbytes));
        viewHolder.scoreView.setTag(si);
        Context bindContext = this.context;
    }


    /**
     * Holds the two text views of one stats row, looked up once when the row is created.
     */
    public class StatsViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, scoreView;


        public StatsViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.user_name);
            scoreView = (TextView) itemView.findViewById(R.id.user_score);
        }
    }
}
