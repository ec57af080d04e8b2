/*
 * Binds the views of a favourite's row. The public constructor inflates item_favourite; the
 * protected one takes an already inflated view, which lets HolderList reuse the same lookups on
 * its own layout. Fields are final and looked up once per holder, and findViewById leaves any id
 * missing from the layout as null.
 */
package com.mivorio.dev540689.app558692.Adapaters.Holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app558692.R;

/**
 * A favourite's row: its names, its two images and a remove control.
 */
public class HolderListFavourite extends RecyclerView.ViewHolder {
    /**
     * The name and text fields of a row; trackTitle4 and trackTitle6 are bound separately because
     * they are images.
     */
    public final TextView trackTitle, trackTitle1, trackTitle2, trackTitle3, trackTitle5;
    public final ImageView trackTitle4, trackTitle6;
    public final View trackRemove;

    /**
     * Inflated with attach false, since the RecyclerView adds the row itself.
     */
    public HolderListFavourite(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_favourite, parent, false));
    }

    /** Binds the views that a favourite's row and a list row share. */
    protected HolderListFavourite(View view) {
        // Sets itemView, which the subclass constructor also reads after this returns.
        super(view);
        trackTitle = view.findViewById(R.id.trackTitle);
        trackTitle1 = view.findViewById(R.id.trackTitle1);
        trackTitle2 = view.findViewById(R.id.trackTitle2);
        trackTitle3 = view.findViewById(R.id.trackTitle3);
        trackTitle4 = view.findViewById(R.id.trackTitle4);
        trackTitle5 = view.findViewById(R.id.trackTitle5);
        trackTitle6 = view.findViewById(R.id.trackTitle6);
        // Null in a layout without a trackRemove id, so adapters must check before using it.
        trackRemove = view.findViewById(R.id.trackRemove);
    }
}
