/*
 * Binds a list of audio models to a RecyclerView in which each row is either a native ad slot or a
 * track row with titles, two Glide-loaded images, a play button and a favourite toggle.
 * getItemViewType picks the row kind from ad availability and the model's own flag,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills it. Lock state
 * combines the model flag with a reward record from PrefSettings. Favourites are read from and
 * written to DatabaseHelperFav on each bind and click, and clicks are forwarded to an optional
 * OnPlayListListener.
 */
package com.mivorio.dev540689.app558692.Adapaters;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app558692.AdManager.AdManager;
import com.mivorio.dev540689.app558692.Adapaters.Holder.HolderList;
import com.mivorio.dev540689.app558692.Adapaters.Holder.HolderNative;
import com.mivorio.dev540689.app558692.Helper.DatabaseHelperFav;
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

public class AdapterList1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int AD_TYPE = 1;
    private static final int CONTENT_TYPE = 0;
    private final Activity context;
    private final List<AudioModels> audioModels;
    private final DatabaseHelperFav databaseHelperFav;
    private final AdManager adManager;
    /**
     * Optional callback; clicks on play or on a locked row do nothing until setOnPlayListListener
     * supplies one.
     */
    private OnPlayListListener onPlayListListener;
    /**
     * Cached favourites list, reloaded from the database by isBookmarked and the favourite click
     * handler rather than kept in sync.
     */
    private List<AudioFavourite> favouriteList;
    private final PrefSettings prefSettings;

    public AdapterList1(Activity context, List<AudioModels> audioModels, AdManager adManager) {
        this.context = context;
        this.audioModels = audioModels;
        this.adManager = adManager;
        databaseHelperFav = new DatabaseHelperFav(context);
        // Initial load only; every bookmark check re-queries the database anyway.
        favouriteList = databaseHelperFav.getFavouriteList();
        prefSettings = new PrefSettings(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so an unknown value falls through to a track row.
        switch (viewType) {
            case AD_TYPE:
                return new HolderNative(LayoutInflater.from(parent.getContext()), parent);
            case CONTENT_TYPE:
            default:
                return new HolderList(LayoutInflater.from(parent.getContext()), parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad rows also occupy a model slot, so the same index is read for both row kinds.
        AudioModels audio = audioModels.get(position);

        switch (holder.getItemViewType()) {
            case AD_TYPE:

                //Native Ad
                HolderNative h = (HolderNative) holder;

                //Check Ad available
                if (adManager.isNativeNetworkAvailable()) {

                    //Native Ad
                    adManager.buildNativeRecyclerview(h.templateView, h.frameLayout, h.shimmer, h.bodyNative);

                }

                break;
            case CONTENT_TYPE:
            default:
                // Tracks
                final HolderList h1 = (HolderList) holder;

                final String trackName = audioModels.get(position).getTrackName();

                final String trackName1 = audioModels.get(position).getTrackName1();
                final String trackName2 = audioModels.get(position).getTrackName2();
                final String trackName3 = audioModels.get(position).getTrackName3();
                final String trackName4 = audioModels.get(position).getTrackName4();
                final String trackName5 = audioModels.get(position).getTrackName5();
                final String trackName6 = audioModels.get(position).getTrackName6();

                final String trackPath = audioModels.get(position).getTrackPath();
                boolean trackLocked = audioModels.get(position).isLocked();

                h1.trackTitle.setText(trackName);
                h1.trackTitle1.setText(trackName1);
                h1.trackTitle2.setText(trackName2);

                h1.trackTitle3.setText(trackName3);
                h1.trackTitle5.setText(trackName5);

                // The colour is read through the application context from ClientProperties rather
                // than the adapter's Activity.
                Resources resources = ClientProperties.getApplicationContext().getResources();
                int color = resources.getColor(R.color.Star1);
                // Both the second image and the favourite icon get the same SRC_ATOP tint, so
                // their drawables are recoloured to that colour.
                h1.trackTitle6.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

                h1.trackFavourite.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

                // Track name fields 4 and 6 are used as image sources; if a load fails the
                // progress drawable is shown instead.
                Glide.with(context).load(audio.getTrackName4()).diskCacheStrategy(DiskCacheStrategy.ALL).
                        error(R.drawable.progress).into(h1.trackTitle4);

                Glide.with(context).load(audio.getTrackName6()).diskCacheStrategy(DiskCacheStrategy.ALL).
                        error(R.drawable.progress).into(h1.trackTitle6);

                // A track stays locked unless its reward video was watched for this position
                trackLocked = prefSettings.getAudioRewardVideo(trackName, trackName1, trackName2, trackName3, trackName4, trackName5, trackName6, position) != position && trackLocked;

                // Holders are recycled, so each branch sets every visibility itself to undo the
                // state left by the previous binding.
                if (trackLocked) {

                    h1.trackLocked.setVisibility(View.VISIBLE);
                    h1.trackFavourite.setVisibility(View.GONE);
                    h1.Favourite.setVisibility(View.GONE);
                    h1.trackPlay.setVisibility(View.GONE);

                    // In the locked state the whole row is clickable and reports the track and
                    // position through onPlayListLocked.
                    h1.itemView.setOnClickListener(view -> {
                        Utils.setAnimationViews(view);
                        if (onPlayListListener != null)
                            onPlayListListener.onPlayListLocked(view, trackName, trackName1, trackName2, trackName3, trackName4, trackName5, trackName6, position);
                    });

                } else {
                    h1.trackLocked.setVisibility(View.GONE);
                    h1.trackFavourite.setVisibility(View.VISIBLE);
                    h1.Favourite.setVisibility(View.VISIBLE);
                    h1.trackPlay.setVisibility(View.VISIBLE);
                    // Clears a row-level listener left over when this holder was previously bound
                    // to a locked track.
                    h1.itemView.setOnClickListener(null);

                    h1.trackPlay.setOnClickListener(view -> {
                        Utils.setAnimationViews(view);
                        if (onPlayListListener != null)
                            onPlayListListener.onPlayListItemsClick(view, trackName, trackName1, trackName2, trackName3, trackName4, trackName5, trackName6, trackPath, position);
                    });

                    // Bookmark state is checked again at click time, so the toggle follows the
                    // database even if the row was bound earlier; it swaps the icon, adds or
                    // deletes the record, and shows a toast.
                    h1.trackFavourite.setOnClickListener(view -> {
                        Utils.setAnimationViews(view);
                        if (isBookmarked(trackName, trackPath)) {
                            h1.trackFavourite.setImageResource(R.drawable.ic_bookmark_items);
                            favouriteList = databaseHelperFav.getFavouriteList();
                            databaseHelperFav.deleteFavourite(trackName, trackName1, trackName2, trackName3, trackName4, trackName5, trackName6, trackPath);
                            Toast.makeText(context, context.getString(R.string.remove_favourite) + " " + trackName + " " + context.getString(R.string.remove_favourite_from), Toast.LENGTH_SHORT).show();
                        } else {
                            favouriteList = databaseHelperFav.getFavouriteList();
                            h1.trackFavourite.setImageResource(R.drawable.ic_bookmarked_items);
                            databaseHelperFav.addFavourite(trackName, trackName1, trackName2, trackName3, trackName4, trackName5, trackName6, trackPath);
                            Toast.makeText(context, context.getString(R.string.add_favourite) + " " + trackName + " " + context.getString(R.string.add_favourite_to), Toast.LENGTH_SHORT).show();
                        }
                    });

                    // Sets the initial icon from the current database state so recycled holders do
                    // not keep another track's icon.
                    if (isBookmarked(trackName, trackPath)) {
                        h1.trackFavourite.setImageResource(R.drawable.ic_bookmarked_items);
                    } else {
                        h1.trackFavourite.setImageResource(R.drawable.ic_bookmark_items);
                    }

                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Ad rows are counted here too, because each one is a model entry rather than an extra
        // inserted item.
        return audioModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        //check network and ad available
        if (!adManager.isNativeNetworkAvailable() || !audioModels.get(position).isHasNative()) {
            return CONTENT_TYPE;
        } else {
            return AD_TYPE;
        }
    }

    /**
     * Returns true if any stored favourite's combined key equals trackName followed by trackPath;
     * e.g. name "A" with path "/x" matches a key "A/x". A null list gives false.
     */
    private boolean isBookmarked(String trackName, String trackPath) {
        boolean isBookmarked = false;
        // Queries the database on every call, so the result reflects adds and deletes made from
        // other rows.
        favouriteList = databaseHelperFav.getFavouriteList();
        if (favouriteList != null) {
            for (int i = 0; i < favouriteList.size(); i++) {
                // The loop does not stop at the first match; the result is the same but every
                // entry is scanned.
                if (favouriteList.get(i).getALlFavourite().equals(trackName + trackPath)) {
                    isBookmarked = true;
                }
            }
        }

        return isBookmarked;
    }

    /**
     * May be called at any time; bound click handlers read the field when clicked, so a new
     * listener applies to existing rows.
     */
    public void setOnPlayListListener(OnPlayListListener onPlayListListener) {
        this.onPlayListListener = onPlayListListener;
    }

}
