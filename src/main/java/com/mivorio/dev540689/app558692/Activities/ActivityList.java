/*
 * Builds a RecyclerView as the whole content view, creates the AdManager, and then calls the
 * overridable showList, which picks the adapter from the intent flag and registers this activity
 * as its listener. Row clicks come back through OnPlayListListener: a playable row goes to play,
 * which keeps at most one MediaPlayer alive, and a locked row goes through AdManager.showRewarded
 * before the unlock is stored. The player is released again in onDestroy.
 */
package com.mivorio.dev540689.app558692.Activities;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app558692.AdManager.AdManager;
import com.mivorio.dev540689.app558692.Adapaters.AdapterList;
import com.mivorio.dev540689.app558692.Adapaters.AdapterList1;
import com.mivorio.dev540689.app558692.Helper.PrefSettings;
import com.mivorio.dev540689.app558692.Interfaces.OnPlayListListener;

import java.io.IOException;

/**
 * The item list (ActivitySplash.playList), or with EXTRA_LIST_STATUS true the 99-names list
 * (ActivitySplash.onlinePlayList). Plays an item; a locked item unlocks after a rewarded ad.
 */
public class ActivityList extends AppCompatActivity implements OnPlayListListener {
    /**
     * Intent extra key: true selects ActivitySplash.onlinePlayList; absent or false selects
     * ActivitySplash.playList.
     */
    public static final String EXTRA_LIST_STATUS = "EXTRA_LIST_STATUS";

    /**
     * Protected so subclasses' showList can set their own adapter on it.
     */
    protected RecyclerView recyclerView;
    private AdManager adManager;
    /**
     * The only player this activity owns; null when nothing has been started or after release.
     */
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);
        // Must be created before showList, because both list adapters receive it in their
        // constructors.
        adManager = new AdManager(this);
        showList();
    }

    protected void showList() {
        if (getIntent().getBooleanExtra(EXTRA_LIST_STATUS, false)) {
            AdapterList1 adapter = new AdapterList1(this, ActivitySplash.onlinePlayList, adManager);
            adapter.setOnPlayListListener(this);
            recyclerView.setAdapter(adapter);
        } else {
            AdapterList adapter = new AdapterList(this, ActivitySplash.playList, adManager);
            adapter.setOnPlayListListener(this);
            recyclerView.setAdapter(adapter);
        }
    }

    /** Plays the path, stopping whatever played before. */
    protected void play(String trackPath) {
        // Releasing first stops the old track, so starting a second row never leaves two players
        // sounding.
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(trackPath);
            // Playback starts only once asynchronous preparation finishes, so this call returns
            // before any audio is loaded.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // String.valueOf turns a null exception message into the text "null" rather than
            // passing null to the toast.
            Toast.makeText(this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Cleared so a later release, from play or onDestroy, does nothing rather than
            // releasing twice.
            mediaPlayer = null;
        }
    }

    @Override
    public void onPlayListItemsClick(View view, String trackName, String trackName1, String trackName2, String trackName3, String trackName4, String trackName5, String trackName6, String trackPath, int position) {
        play(trackPath);
    }

    @Override
    public void onPlayListLocked(View view, String trackName, String trackName1, String trackName2, String trackName3, String trackName4, String trackName5, String trackName6, int position) {
        adManager.showRewarded(() -> {
            // Runs after the reward is earned, or at once when the reward slot is not "admob"; the
            // unlock is stored first so the rebinding row at position can read it.
            new PrefSettings(this).setAudioRewardVideo(trackName, trackName1, trackName2, trackName3, trackName4, trackName5, trackName6, position);
            recyclerView.getAdapter().notifyItemChanged(position);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and frees any playing track when the screen goes away.
        releasePlayer();
    }
}
