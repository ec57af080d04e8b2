/*
 * Builds one RecyclerView over both favourites stores by overriding ActivityList.showList, which
 * ActivityList.onCreate calls once the view and ad manager exist, so the EXTRA_LIST_STATUS flag
 * plays no part here. Click callbacks from either adapter hand the path to the inherited play
 * method. Remove callbacks delete from the store the row came from, then call showList again so
 * both adapters are rebuilt from fresh reads.
 */
package com.mivorio.dev540689.app558692.Activities;

import android.view.View;

import androidx.recyclerview.widget.ConcatAdapter;

import com.mivorio.dev540689.app558692.Adapaters.AdapterFavourite;
import com.mivorio.dev540689.app558692.Adapaters.AdapterFavourite1;
import com.mivorio.dev540689.app558692.Helper.DatabaseHelper;
import com.mivorio.dev540689.app558692.Helper.DatabaseHelperFav;
import com.mivorio.dev540689.app558692.Interfaces.OnListFavouriteListener;
import com.mivorio.dev540689.app558692.Interfaces.OnListFavouriteListener1;

/**
 * Both favourites stores in one list: the item list's, then the 99-names list's. A click plays
 * the item; remove deletes it and reads the stores again.
 */
public class ActivityFavourite extends ActivityList implements OnListFavouriteListener, OnListFavouriteListener1 {

    @Override
    protected void showList() {
        // Each call opens the store and reads the whole table in insertion order; the list is a
        // snapshot that later database changes do not update.
        AdapterFavourite adapterFavourite = new AdapterFavourite(this, new DatabaseHelper(this).getFavouriteList());
        adapterFavourite.setOnListFavouriteListener(this);
        AdapterFavourite1 adapterFavourite1 = new AdapterFavourite1(this, new DatabaseHelperFav(this).getFavouriteList());
        adapterFavourite1.setOnListFavouriteListener1(this);
        // ConcatAdapter shows every row of the first adapter before any row of the second, so
        // item-list favourites always sit above the 99-names favourites.
        recyclerView.setAdapter(new ConcatAdapter(adapterFavourite, adapterFavourite1));
    }

    @Override
    public void onFavouriteItemsClick(View view, String trackName, String trackName1, String trackName2, String trackName3, String trackName4, String trackName5, String trackName6, String trackPath, int position) {
        play(trackPath);
    }

    @Override
    public void onFavouriteItemsRemove(View view, String trackName, String trackName1, String trackName2, String trackName3, String trackName4, String trackName5, String trackName6, String trackPath, int position) {
        // The delete matches on all eight values at once, so every stored row equal in all eight
        // columns goes, including duplicates added twice.
        new DatabaseHelper(this).deleteFavourite(trackName, trackName1, trackName2, trackName3, trackName4, trackName5, trackName6, trackPath);
        // Rebuilding both adapters replaces the ConcatAdapter, so the list reflects the deletion
        // without tracking positions.
        showList();
    }

    @Override
    public void onFavouriteItemsClick1(View view, String trackName, String trackName1, String trackName2, String trackName3, String trackName4, String trackName5, String trackName6, String trackPath, int position) {
        play(trackPath);
    }

    @Override
    public void onFavouriteItemsRemove1(View view, String trackName, String trackName1, String trackName2, String trackName3, String trackName4, String trackName5, String trackName6, String trackPath, int position) {
        // Goes to the 99-names store only; a row with the same values in the item-list store
        // stays.
        new DatabaseHelperFav(this).deleteFavourite(trackName, trackName1, trackName2, trackName3, trackName4, trackName5, trackName6, trackPath);
        showList();
    }
}
