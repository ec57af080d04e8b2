/*
 * Lists favourite tracks stored through DatabaseHelperFav in a RecyclerView, one row per
 * AudioFavourite. Every bind loads the whole list again from that helper and keeps it as the
 * adapter's list. getItemCount therefore follows the list read at the latest bind, or the
 * constructor's list until the first bind happens. Row taps and remove-button taps go, with the
 * seven track fields, the path and the position, to the OnListFavouriteListener1 set through
 * setOnListFavouriteListener1. Without a listener, those taps have no effect.
 */
package com.mivorio.dev540689.app558692.Adapaters;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app558692.Adapaters.Holder.HolderListFavourite;
import com.mivorio.dev540689.app558692.Helper.DatabaseHelperFav;
import com.mivorio.dev540689.app558692.Interfaces.OnListFavouriteListener1;
import com.mivorio.dev540689.app558692.Models.AudioFavourite;
import com.mivorio.dev540689.app558692.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.unity3d.services.core.properties.ClientProperties;

import java.util.List;

public class AdapterFavourite1 extends RecyclerView.Adapter<HolderListFavourite> {

    /**
     * Holds the constructor's list at first, then the list read from DatabaseHelperFav at each
     * bind; getItemCount sizes the adapter from it.
     */
    private List<AudioFavourite> favouriteList;
    private final DatabaseHelperFav databaseHelperFav;
    private final Activity activity;
    private OnListFavouriteListener1 onListFavouriteListener1;

    public AdapterFavourite1(Activity activity, List<AudioFavourite> favouriteList) {
        this.activity = activity;
        this.favouriteList = favouriteList;
        databaseHelperFav = new DatabaseHelperFav(activity.getApplicationContext());
    }

    @NonNull
    @Override
    public HolderListFavourite onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolderListFavourite(LayoutInflater.from(parent.getContext()), parent);
    }

    public void onBindViewHolder(@NonNull HolderListFavourite holder, int position) {

        // favouriteList is reloaded inside this expression before get is called, so position has
        // to be valid in the freshly read list, or get throws IndexOutOfBoundsException.
        final String trackName = ((favouriteList = databaseHelperFav.getFavouriteList())).get(position).getTrackName();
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
        // trackTitle4 and trackTitle6 are image views, so fields 4 and 6 are not set as text here
        // but loaded through Glide.
        holder.trackTitle5.setText(trackName5);

        // Star1 is read through the application context stored in Unity's ClientProperties; the
        // SRC_ATOP filter colours only the non-transparent pixels of the star image.
        int starIcon = ClientProperties.getApplicationContext().getResources().getColor(R.color.Star1);
        holder.trackTitle6.setColorFilter(starIcon, PorterDuff.Mode.SRC_ATOP);

        // Glide loads field 4 as an image, caches source and resized results on disk, and falls
        // back to the progress drawable on error.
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

        // Values and position are captured when the row is bound, so each tap reports the row's
        // data from its last bind.
        holder.itemView.setOnClickListener(v -> {
            if (onListFavouriteListener1 != null) {
                onListFavouriteListener1.onFavouriteItemsClick1(v, trackName, trackName1, trackName2, trackName3, trackName4, trackName5, trackName6, filePath, position);
            }
        });

        holder.trackRemove.setOnClickListener(v -> {
            if (onListFavouriteListener1 != null) {
                onListFavouriteListener1.onFavouriteItemsRemove1(v, trackName, trackName1, trackName2, trackName3, trackName4, trackName5, trackName6, filePath, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return favouriteList.size();
    }

    /**
     * The field is read when a tap happens, not at bind time, so setting the listener later still
     * covers rows already bound.
     */
    public void setOnListFavouriteListener1(OnListFavouriteListener1 onListFavouriteListener1) {
        this.onListFavouriteListener1 = onListFavouriteListener1;
    }
}
