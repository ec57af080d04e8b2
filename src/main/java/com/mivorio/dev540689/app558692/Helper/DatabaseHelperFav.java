/*
 * Runs DatabaseHelper's storage on its own file, favourite_names.db, so these favourites stay
 * apart from the ones DatabaseHelper keeps.
 */
package com.mivorio.dev540689.app558692.Helper;

import android.content.Context;

/**
 * The favourites of the 99-names list, in a database file of their own.
 */
public class DatabaseHelperFav extends DatabaseHelper {
    public DatabaseHelperFav(Context context) {
        super(context, "favourite_names.db");
    }
}
