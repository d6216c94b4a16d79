/*
 * Feeds a list of AppItem entries into a RecyclerView using the item_download_top6 row layout.
 * onCreateViewHolder builds a TopDownloadViewHolder for each row. onBindViewHolder sets the app
 * name, has Glide load the icon URL into the thumbnail, and attaches a TopDownloadClickListener
 * for that position. The list is kept by reference rather than copied.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rendanix.battle.R;

import java.util.ArrayList;

public final class TopDownloadAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<AppResponse.AppItem> apps;
    LayoutInflater inflater;
    /**
     * Holds only the most recently inflated row view.
     */
    View itemView;
    int position = 0;

    public TopDownloadAdapter( Context context, ArrayList<AppResponse.AppItem> apps) {

        this.context = context;
        this.apps = apps;

        inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
    }

    @Override
    public final int getItemCount() {
        // apps must be non-null; each entry gives one row.
        return apps.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The cast holds because onCreateViewHolder only ever returns TopDownloadViewHolder.
        TopDownloadViewHolder holder = (TopDownloadViewHolder) viewHolder;

        holder.appName.setText(apps.get(position).appName);

        Glide.with( context )
                  .load( apps.get( position ).appIcon )
                  .into( holder.thumbnail );

        // Each bind replaces the previous listener, so a recycled row opens the link for its
        // current position.
        holder.downloadView.setOnClickListener(new TopDownloadClickListener(this,position));


    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        itemView = inflater.inflate( R.layout.item_download_top6, parent, false );
        return new TopDownloadViewHolder(itemView);
    }

    public final class TopDownloadViewHolder extends  RecyclerView.ViewHolder {

        ImageView thumbnail;
        TextView appName,downloadView;
        RelativeLayout container;

        public TopDownloadViewHolder(View view)
        {

            super(view);

            // The ids must exist in item_download_top6, otherwise these fields are null and
            // binding fails.
            downloadView=view.findViewById(R.id.img_download);

            thumbnail=view.findViewById(R.id.img_thumb);

            appName=view.findViewById(R.id.txt_app_name);
            container = view.findViewById(R.id.relative_layout);


        }
    }
}
