/*
 * Lists AudioModels tracks in a RecyclerView, mixing content rows with native ad rows.
 * getItemViewType picks the ad layout when the ad manager reports a native network and the model
 * has isHasNative set; creation and binding then branch on that type. A content row for a locked
 * track stays locked until PrefSettings returns its position for the reward video. A locked row
 * reports only whole-row taps through onPlayListLocked, while an unlocked row shows the play and
 * bookmark buttons. Bookmark state is read from DatabaseHelper on each check and written to it on
 * each toggle.
 */
package com.mivorio.dev540689.app558692.Adapaters;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app558692.AdManager.AdManager;
import com.mivorio.dev540689.app558692.Adapaters.Holder.HolderList;
import com.mivorio.dev540689.app558692.Adapaters.Holder.HolderNative;
import com.mivorio.dev540689.app558692.Helper.DatabaseHelper;
import com.mivorio.dev540689.app558692.Helper.PrefSettings;
import com.mivorio.dev540689.app558692.Helper.Utils;
import com.mivorio.dev540689.app558692.Interfaces.OnPlayListListener;
import com.mivorio.dev540689.app558692.Models.AudioFavourite;
import com.mivorio.dev540689.app558692.Models.AudioModels;
import com.mivorio.dev540689.app558692.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.unity3d.services.core.properties.ClientProperties;

import java.util.List;

public class AdapterList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Ad rows still occupy a slot in audioModels, so one position indexes the same list for both
     * view types.
     */
    private static final int CONTENT_TYPE = 0;
    private static final int AD_TYPE = 1;
    private final AdManager adManager;
    private final List<AudioModels> audioModels;
    private final PrefSettings prefSettings;
    private final Activity context;
    /**
     * Filled at construction, then reloaded from the database by isBookmarked and by each toggle
     * before use.
     */
    private List<AudioFavourite> favouriteList;
    private final DatabaseHelper databaseHelper;
    private OnPlayListListener onPlayListListener;
    public AdapterList(Activity activity, List<AudioModels> audioModels, AdManager adManager) {
        this.context = activity;
        this.audioModels = audioModels;
        this.adManager = adManager;
        databaseHelper = new DatabaseHelper(activity);
        this.favouriteList = databaseHelper.getFavouriteList();
        prefSettings = new PrefSettings(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == AD_TYPE) {
            return new HolderNative(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        }
        return new HolderList(LayoutInflater.from(viewGroup.getContext()), viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Ad rows read nothing from audioModels; the native ad is built only if the network is
        // still available at bind time, otherwise the inflated holder is left as is.
        if (holder.getItemViewType() == AD_TYPE) {
            HolderNative holder1 = (HolderNative) holder;
            if (adManager.isNativeNetworkAvailable()) {
                adManager.buildNativeRecyclerview(holder1.templateView, holder1.frameLayout, holder1.shimmer, holder1.bodyNative);
            }
        } else {
            final HolderList holder1 = (HolderList) holder;

            final AudioModels audio = audioModels.get(position);
            final String trackName = audioModels.get(position).getTrackName();
            final String trackName1 = audioModels.get(position).getTrackName1();
            final String trackName2 = audioModels.get(position).getTrackName2();
            final String trackName3 = audioModels.get(position).getTrackName3();
            final String trackName4 = audioModels.get(position).getTrackName4();
            final String trackName5 = audioModels.get(position).getTrackName5();
            final String trackName6 = audioModels.get(position).getTrackName6();
            final String filePath = audioModels.get(position).getTrackPath();
            final boolean isLocked = audioModels.get(position).isLocked();

            holder1.trackTitle.setText(trackName);
            holder1.trackTitle1.setText(trackName1);
            holder1.trackTitle2.setText(trackName2);
            holder1.trackTitle3.setText(trackName3);

            int starIcon = ClientProperties.getApplicationContext().getResources().getColor(R.color.Star1);
            holder1.trackTitle6.setColorFilter(starIcon, PorterDuff.Mode.SRC_ATOP);
            holder1.trackTitle5.setText(trackName5);

            Glide.with(context)
                    .load(audio.getTrackName4())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.progress)
                    .into(holder1.trackTitle4);

            Glide.with(context)
                    .load(audio.getTrackName6())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.progress)
                    .into(holder1.trackTitle6);

            // A locked track stays locked until its reward video was watched for this position
            boolean isLock = (prefSettings.getAudioRewardVideo(trackName, trackName1, trackName2, trackName3, trackName4, trackName5, trackName6, position) != position) && isLocked;

            // Example: for a locked model at position 3, the row unlocks once getAudioRewardVideo
            // returns 3 for these fields, and any other value keeps it locked. A model with
            // isLocked false is never locked, whatever value is stored.
            if (isLock) {
                holder1.trackLocked.setVisibility(View.VISIBLE);
                holder1.trackFavourite.setVisibility(View.GONE);
                holder1.Favourite.setVisibility(View.GONE);
                holder1.trackPlay.setVisibility(View.GONE);
                // When locked, the whole row is the tap target, and the play and bookmark buttons
                // are hidden so handlers left from an earlier bind cannot be reached.
                holder1.itemView.setOnClickListener(v -> {
                    Utils.setAnimationViews(v);
                    if (onPlayListListener != null) {
                        onPlayListListener.onPlayListLocked(v, trackName, trackName1, trackName2, trackName3, trackName4, trackName5, trackName6, position);
                    }
                });
            } else {
                holder1.trackLocked.setVisibility(View.GONE);
                holder1.trackFavourite.setVisibility(View.VISIBLE);
                holder1.Favourite.setVisibility(View.VISIBLE);
                holder1.trackPlay.setVisibility(View.VISIBLE);
                // Clears the row handler that a recycled holder may still carry from a locked row,
                // so unlocked rows respond only through their buttons.
                holder1.itemView.setOnClickListener(null);

                holder1.trackPlay.setOnClickListener(v -> {
                    Utils.setAnimationViews(v);
                    if (onPlayListListener != null) {
                        onPlayListListener.onPlayListItemsClick(v, trackName, trackName1, trackName2, trackName3, trackName4, trackName5, trackName6, filePath, position);
                    }
                });

                // The tap checks the database again instead of relying on the icon set at bind
                // time, then deletes or adds the record. ic_bookmark_items is the unmarked icon
                // and ic_bookmarked_items the marked one.
                holder1.trackFavourite.setOnClickListener(v -> {
                    Utils.setAnimationViews(v);
                    if (isBookmarked(trackName, filePath)) {
                        holder1.trackFavourite.setImageResource(R.drawable.ic_bookmark_items);
                        favouriteList = databaseHelper.getFavouriteList();
                        databaseHelper.deleteFavourite(trackName, trackName1, trackName2, trackName3, trackName4, trackName5, trackName6, filePath);
                        Toast.makeText(context, context.getString(R.string.remove_favourite) + " " + trackName + " " + context.getString(R.string.remove_favourite_from), Toast.LENGTH_SHORT).show();
                    } else {
                        favouriteList = databaseHelper.getFavouriteList();
                        holder1.trackFavourite.setImageResource(R.drawable.ic_bookmarked_items);
                        databaseHelper.addFavourite(trackName, trackName1, trackName2, trackName3, trackName4, trackName5, trackName6, filePath);
                        Toast.makeText(context, context.getString(R.string.add_favourite) + " " + trackName + " " + context.getString(R.string.add_favourite_to), Toast.LENGTH_SHORT).show();
                    }
                });
                // Sets the icon from the database on every bind, so a recycled holder does not
                // keep the previous row's bookmark state.
                if (isBookmarked(trackName, filePath)) {
                    holder1.trackFavourite.setImageResource(R.drawable.ic_bookmarked_items);
                } else {
                    holder1.trackFavourite.setImageResource(R.drawable.ic_bookmark_items);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with a native network available, a model with isHasNative true gets AD_TYPE;
        // with no network, every position is CONTENT_TYPE, flagged or not.
        boolean isAdEnabled = adManager.isNativeNetworkAvailable() && audioModels.get(position).isHasNative();
        if (isAdEnabled) {
            return AD_TYPE;
        } else {
            return CONTENT_TYPE;
        }
    }

    @Override
    public int getItemCount() {
        return audioModels.size();
    }

    /**
     * Matches when a favourite's getALlFavourite value equals trackName joined directly to the
     * path, e.g. name "Rain" and path "a/b.mp3" match "Raina/b.mp3". Returns false when the
     * database gives null or no entry matches; the loop keeps scanning after a hit.
     */
    private boolean isBookmarked(String trackName, String originalPath) {
        boolean isBookMarked = false;
        favouriteList = databaseHelper.getFavouriteList();
        if (favouriteList != null) {
            for (int i = 0; i < favouriteList.size(); i++) {
                if ((favouriteList.get(i).getALlFavourite()).equals(trackName + originalPath)) {
                    isBookMarked = true;
                }
            }
        }
        return isBookMarked;
    }

    /**
     * Each click lambda checks this field at tap time, so rows bound before the listener is set
     * still report to it.
     */
    public void setOnPlayListListener(OnPlayListListener onPlayListListener) {
        this.onPlayListListener = onPlayListListener;
    }
}
