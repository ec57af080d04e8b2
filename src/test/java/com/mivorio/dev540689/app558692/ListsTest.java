/*
 * Exercises the list screens, the favourites screen and their rows under Robolectric. Tests fill
 * ActivitySplash's static lists before building a screen and find the RecyclerView as the content
 * view's first child. They then check holders, favourites in both databases, reward unlocking and
 * native-ad rows.
 */
package com.mivorio.dev540689.app558692;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app558692.Activities.ActivityFavourite;
import com.mivorio.dev540689.app558692.Activities.ActivityList;
import com.mivorio.dev540689.app558692.Activities.ActivitySplash;
import com.mivorio.dev540689.app558692.Activities.AllahNameActivity;
import com.mivorio.dev540689.app558692.Adapaters.Holder.HolderList;
import com.mivorio.dev540689.app558692.Adapaters.Holder.HolderListFavourite;
import com.mivorio.dev540689.app558692.Adapaters.Holder.HolderNative;
import com.mivorio.dev540689.app558692.Helper.DatabaseHelper;
import com.mivorio.dev540689.app558692.Helper.DatabaseHelperFav;
import com.mivorio.dev540689.app558692.Helper.PrefSettings;
import com.mivorio.dev540689.app558692.Models.AudioModels;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Fixtures.setUp("admob");
    }

    /**
     * Names four and six are empty, so no image address is given, and the path is built from the
     * name on the local host.
     */
    private static AudioModels item(String name, boolean locked, boolean hasNative) {
        return new AudioModels(name, "1", "2", "3", "", "5", "", "http://127.0.0.1:8000/" + name + ".wav", locked, hasNative);
    }

    private static RecyclerView list(Activity screen) {
        // Relies on each screen's RecyclerView being the content's first child; the cast fails
        // otherwise.
        return (RecyclerView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static <T extends Activity> RecyclerView.ViewHolder row(Class<T> screen, int position) {
        // Builds a fresh screen on every call, so settings changed between calls take effect.
        return list(Robolectric.buildActivity(screen).setup().get()).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void itemListPlaysARowAndTogglesItsFavourite() {
        // The static list is set before the activity is built, so the screen starts with it.
        ActivitySplash.playList = List.of(item("Morning", false, false));
        ActivityList screen = Robolectric.buildActivity(ActivityList.class).setup().get();
        HolderList row = (HolderList) list(screen).findViewHolderForAdapterPosition(0);
        assertEquals("Morning", row.trackTitle.getText().toString());
        row.trackPlay.performClick();
        // Idling runs the player's preparation; Fixtures gives every source a one-second duration.
        shadowOf(Looper.getMainLooper()).idle();
        // mediaPlayer is private, so reflection reads it.
        assertTrue(((MediaPlayer) ReflectionHelpers.getField(screen, "mediaPlayer")).isPlaying());
        row.trackFavourite.performClick();
        assertEquals("Morning", new DatabaseHelper(context).getFavouriteList().get(0).getTrackName());
        // The first tap adds the item to DatabaseHelper and shows a toast naming it; the second
        // tap removes it again.
        assertEquals("Added Morning to favourites", ShadowToast.getTextOfLatestToast());
        row.trackFavourite.performClick();
        assertTrue(new DatabaseHelper(context).getFavouriteList().isEmpty());
    }

    @Test
    public void lockedRowUnlocksAfterTheReward() {
        ActivitySplash.playList = List.of(item("Morning", false, false), item("Night", true, false));
        ActivityList screen = Robolectric.buildActivity(ActivityList.class).setup().get();
        HolderList row = (HolderList) list(screen).findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, row.trackLocked.getVisibility());
        assertEquals(View.GONE, row.trackPlay.getVisibility());
        // A tap on the locked row runs the reward flow, which completes once the looper is idled.
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The holder is fetched again, since after unlocking the row may be bound to a different
        // holder.
        row = (HolderList) list(screen).findViewHolderForAdapterPosition(1);
        assertEquals(View.GONE, row.trackLocked.getVisibility());
        assertEquals(View.VISIBLE, row.trackPlay.getVisibility());
    }

    @Test
    public void lockedHolderReboundToAnUnlockedRowShowsFavouriteAndDropsTheLockedTap() {
        // Both lists hold the same items, so the check runs alike for the item list and the names
        // list.
        ActivitySplash.playList = ActivitySplash.onlinePlayList = List.of(item("Night", true, false), item("Day", false, false));
        for (boolean names : new boolean[]{false, true}) {
            Intent intent = new Intent(context, ActivityList.class).putExtra(ActivityList.EXTRA_LIST_STATUS, names);
            RecyclerView.Adapter adapter = list(Robolectric.buildActivity(ActivityList.class, intent).setup().get()).getAdapter();
            HolderList row = (HolderList) adapter.createViewHolder(new FrameLayout(context), 0);
            // One holder is bound first to the locked row and then to the unlocked one. The second
            // bind must undo the locked state, showing Favourite again and clearing the row's tap
            // listener.
            adapter.bindViewHolder(row, 0);
            adapter.bindViewHolder(row, 1);
            assertEquals(View.VISIBLE, row.Favourite.getVisibility());
            assertFalse(row.itemView.hasOnClickListeners());
        }
    }

    @Test
    public void rewardStoredForAnotherPositionLeavesTheRowLocked() {
        // Position 4 is stored for this item, but the item sits at row 0, so the row stays locked.
        new PrefSettings(context).setAudioRewardVideo("Night", "1", "2", "3", "", "5", "", 4);
        ActivitySplash.playList = List.of(item("Night", true, false));
        assertEquals(View.VISIBLE, ((HolderList) row(ActivityList.class, 0)).trackLocked.getVisibility());
    }

    @Test
    public void namesListShowsTheOnlinePlaylistAndKeepsItsOwnFavourites() {
        ActivitySplash.playList = List.of(item("Morning", false, false));
        ActivitySplash.onlinePlayList = List.of(item("Ar-Rahman", false, false));
        // The names screen reads onlinePlayList, not playList.
        HolderList row = (HolderList) row(AllahNameActivity.class, 0);
        assertEquals("Ar-Rahman", row.trackTitle.getText().toString());
        row.trackFavourite.performClick();
        assertEquals("Ar-Rahman", new DatabaseHelperFav(context).getFavouriteList().get(0).getTrackName());
        // Its favourites go to DatabaseHelperFav only, and DatabaseHelper stays empty.
        assertTrue(new DatabaseHelper(context).getFavouriteList().isEmpty());
    }

    @Test
    public void favouritesScreenListsBothStoresAndRemoveDeletes() {
        new DatabaseHelper(context).addFavourite("Morning", "1", "2", "3", "", "5", "", "m.wav");
        new DatabaseHelperFav(context).addFavourite("Ar-Rahman", "1", "2", "3", "", "5", "", "r.wav");
        // The screen merges both stores with DatabaseHelper's item first, so Ar-Rahman lands at
        // row 1.
        RecyclerView list = list(Robolectric.buildActivity(ActivityFavourite.class).setup().get());
        assertEquals(2, list.getAdapter().getItemCount());
        HolderListFavourite second = (HolderListFavourite) list.findViewHolderForAdapterPosition(1);
        assertEquals("Ar-Rahman", second.trackTitle.getText().toString());
        second.trackRemove.performClick();
        // Removing deletes the item from the store it came from and drops its row from the
        // adapter.
        assertTrue(new DatabaseHelperFav(context).getFavouriteList().isEmpty());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void flaggedRowIsANativeAdOnlyWhenTheNativeSlotIsAdMob() throws Exception {
        ActivitySplash.playList = List.of(item("Sponsored", false, true));
        // A row flagged hasNative, with admob on the native slot, gets HolderNative, whose
        // template reads Ad and whose body is visible.
        HolderNative ad = (HolderNative) row(ActivityList.class, 0);
        assertEquals("Ad", ad.templateView.getText().toString());
        assertEquals(View.VISIBLE, ad.bodyNative.getVisibility());
        Fixtures.setUp("none");
        // With network none the same flag yields an ordinary HolderList; row builds a new screen,
        // so the changed setting applies.
        assertTrue(row(ActivityList.class, 0) instanceof HolderList);
    }
}
