/*
 * Inflates item_list and passes it to HolderListFavourite's view constructor, so the names, images
 * and remove control shared with a favourite's row are bound there once, and then binds the four
 * list-only controls. Any id that item_list lacks leaves its field null.
 */
package com.mivorio.dev540689.app558692.Adapaters.Holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivorio.dev540689.app558692.R;

/**
 * A list row: a favourite's views (no remove control) plus lock, play and bookmark controls.
 */
public class HolderList extends HolderListFavourite {
    /**
     * An ImageView, unlike the other three controls, so its picture can change with the row's
     * state.
     */
    public final ImageView trackFavourite;
    /**
     * Plain Views; only their visibility and clicks are used through these fields.
     */
    public final View trackLocked, trackPlay, Favourite;

    public HolderList(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_list, parent, false));
        trackFavourite = itemView.findViewById(R.id.trackFavourite);
        trackLocked = itemView.findViewById(R.id.trackLocked);
        trackPlay = itemView.findViewById(R.id.trackPlay);
        Favourite = itemView.findViewById(R.id.Favourite);
    }
}
