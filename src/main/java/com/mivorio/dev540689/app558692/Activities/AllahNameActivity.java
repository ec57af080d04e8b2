/*
 * Opens the list screen preset to the 99-names list.
 */
package com.mivorio.dev540689.app558692.Activities;

import android.os.Bundle;

/**
 * The 99-names list: ActivityList over ActivitySplash.onlinePlayList.
 */
public class AllahNameActivity extends ActivityList {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, because that call runs showList, which reads this flag.
        getIntent().putExtra(EXTRA_LIST_STATUS, true);
        super.onCreate(savedInstanceState);
    }
}
