/*
 * Callbacks from a playlist row: a tap carries the seven names, the audio path and the position,
 * while onPlayListLocked carries the names and position without a path.
 */
package com.mivorio.dev540689.app558692.Interfaces;

import android.view.View;

public interface OnPlayListListener {
    void onPlayListItemsClick(View view, String trackName, String trackName1, String trackName2, String trackName3, String trackName4, String trackName5, String trackName6, String trackPath, int position);

    void onPlayListLocked(View view, String trackName, String trackName1, String trackName2, String trackName3, String trackName4, String trackName5, String trackName6, int position);
}
