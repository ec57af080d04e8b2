/*
 * Shows saved favourite tracks in a RecyclerView, one row per AudioFavourite. Each bind re-reads
 * the favourite list from DatabaseHelper and replaces the list the adapter holds. As a result,
 * getItemCount reports the size of the list read at the last bind, or of the constructor's list
 * before any bind. Taps on a row and on its remove button are passed, with the seven track fields,
 * the path and the position, to the listener set through setOnListFavouriteListener. If no
 * listener is set, those taps do nothing.
 */
package com.mivorio.dev540689.app558692.Adapaters;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app558692.Adapaters.Holder.HolderListFavourite;
import com.mivorio.dev540689.app558692.Helper.DatabaseHelper;
import com.mivorio.dev540689.app558692.Interfaces.OnListFavouriteListener;
import com.mivorio.dev540689.app558692.Models.AudioFavourite;
import com.mivorio.dev540689.app558692.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.unity3d.services.core.properties.ClientProperties;

import java.util.List;

public class AdapterFavourite extends RecyclerView.Adapter<HolderListFavourite> {

    /**
     * Starts as the constructor's list and is replaced with the database list on every bind;
     * getItemCount reads whichever list is current.
     */
    private List<AudioFavourite> favouriteList;
    private final DatabaseHelper databaseHelper;
    private final Activity activity;
    private OnListFavouriteListener onListFavouriteListener;

    public AdapterFavourite(Activity activity, List<AudioFavourite> favouriteList) {
        this.activity = activity;
        this.favouriteList = favouriteList;
        databaseHelper = new DatabaseHelper(activity.getApplicationContext());
    }

    @NonNull
    @Override
    public HolderListFavourite onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolderListFavourite(LayoutInflater.from(parent.getContext()), parent);
    }

    public void onBindViewHolder(@NonNull HolderListFavourite holder, int position) {

        // The assignment inside the expression refreshes favouriteList before indexing, so
        // position must exist in the list just read, otherwise get throws
        // IndexOutOfBoundsException.
        final String trackName = ((favouriteList = databaseHelper.getFavouriteList())).get(position).getTrackName();
        final String trackName1 = favouriteList.get(position).getTrackName1();
        final String trackName2 = favouriteList.get(position).getTrackName2();
        final String trackName3 = favouriteList.get(position).getTrackName3();
        final String trackName4 = favouriteList.get(position).getTrackName4();
        final String trackName5 = favouriteList.get(position).getTrackName5();
        final String trackName6 = favouriteList.get(position).getTrackName6();
        final String filePath = favouriteList.get(position).getTrackPath();
        final AudioFavourite audioFavourite = favouriteList.get(position);

        holder.trackTitle.setText(trackName);
        holder.trackTitle1.setText(trackName1);
        holder.trackTitle2.setText(trackName2);
        holder.trackTitle3.setText(trackName3);
        // Fields 4 and 6 feed image views, so they are loaded by Glide below instead of being set
        // as text.
        holder.trackTitle5.setText(trackName5);

        // Tints the star image with the Star1 colour, resolved through the application context
        // held by Unity's ClientProperties; SRC_ATOP paints the colour only over the image's
        // opaque pixels.
        int starIcon = ClientProperties.getApplicationContext().getResources().getColor(R.color.Star1);
        holder.trackTitle6.setColorFilter(starIcon, PorterDuff.Mode.SRC_ATOP);

        // Field 4 is used as the image source; a failed load shows the progress drawable, and
        // DiskCacheStrategy.ALL keeps both source and transformed images on disk.
        Glide.with(activity)
                .load(audioFavourite.getTrackName4())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.progress)
                .into(holder.trackTitle4);

        Glide.with(activity)
                .load(audioFavourite.getTrackName6())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.progress)
                .into(holder.trackTitle6);

        // The lambdas capture the values and position read at bind time, so a tap reports the row
        // as it was when last bound.
        holder.itemView.setOnClickListener(v -> {
            if (onListFavouriteListener != null) {
                onListFavouriteListener.onFavouriteItemsClick(v, trackName, trackName1, trackName2, trackName3, trackName4, trackName5, trackName6, filePath, position);
            }
        });

        holder.trackRemove.setOnClickListener(v -> {
            if (onListFavouriteListener != null) {
                onListFavouriteListener.onFavouriteItemsRemove(v, trackName, trackName1, trackName2, trackName3, trackName4, trackName5, trackName6, filePath, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return favouriteList.size();
    }

    /**
     * The click lambdas read this field when tapped, so a listener set after binding still
     * receives taps on rows already on screen.
     */
    public void setOnListFavouriteListener(OnListFavouriteListener onListFavouriteListener) {
        this.onListFavouriteListener = onListFavouriteListener;
    }
}
