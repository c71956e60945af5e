/*
 * Tests LearningDetailActivity. A pager shows one page per item of the category, and left and
 * right buttons are hidden at the ends. AudioPlayer plays each page's sound asset with a snackbar,
 * a tap turns the card, and the title normaliser gives file names. setUp clears the static
 * AudioPlayer.instance and sets up the media shadows. Because the data sources are named by asset
 * offset, the helper asset() produces values that compare equal to the player's source exactly
 * when both point at the same asset in the package. start() returns the activity controller so
 * that a test can later drive the screen through pause, stop and destroy.
 */
package com.us.babyeducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.us.babyeducation.ui.activities.LearningDetailActivity;
import com.us.babyeducation.ui.fragments.FragmentItemDetails;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.audio.AudioPlayer;
import model.LearningItem;

@RunWith(RobolectricTestRunner.class)
public class LearningDetailTest {
    @Before
    public void setUp() {
        // The static player would otherwise carry state from an earlier test.
        AudioPlayer.instance = null;
        // a sound's data source is named by its place in the app's package, so the test can tell which asset plays
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
        // Every data source gets a length of 400 ms and no preparation delay, so the shadow player
        // can prepare and play any asset.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
    }

    private ActivityController<LearningDetailActivity> start(String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearningDetailActivity.class)
                .putExtra("ITEM", category).putExtra("THEME", 3);
        ActivityController<LearningDetailActivity> screen = Robolectric.buildActivity(LearningDetailActivity.class, intent).setup();
        // Drains the work posted while the screen set itself up, such as starting the first sound.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private LearningDetailActivity open(String category) {
        return start(category).get();
    }

    private static DataSource asset(String path) throws Exception {
        AssetFileDescriptor descriptor = RuntimeEnvironment.getApplication().getAssets().openFd(path);
        // The same transform as in setUp names this source by its start offset, so equality means
        // the same asset.
        return DataSource.toDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
    }

    @Test
    public void showsTheCategoryAsPagesAndTheButtonsHideAtTheEnds() {
        LearningDetailActivity activity = open("Zahlen");
        assertEquals("Zahlen", activity.getSupportActionBar().getTitle().toString());
        ViewPager pager = activity.getBinding().viewPager;
        // The category has 3 items, so the pages are 0 to 2. Page 0 has no left button.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, activity.getBinding().btnLeft.getVisibility());

        activity.getBinding().btnRight.performClick();
        activity.getBinding().btnRight.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Two right taps from page 0 reach the last page, 2, where only the left button shows.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.getBinding().btnLeft.getVisibility());
        assertEquals(View.GONE, activity.getBinding().btnRight.getVisibility());

        activity.getBinding().btnLeft.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One left tap from 2 gives 1, and the right button returns.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.getBinding().btnRight.getVisibility());
    }

    @Test
    public void eachPagePlaysItsSoundWithTheSnackbar() throws Exception {
        LearningDetailActivity activity = open("Tiere");
        AudioPlayer player = activity.getSoundPlayer();
        assertEquals(asset("Sounds/I/il chaun.mp3"), shadowOf(player.mediaPlayer).getDataSource());
        assertTrue(player.getSnackbar().isShownOrQueued());

        // the sound ends: the snackbar goes, and the next page plays its own sound
        shadowOf(player.mediaPlayer).invokeCompletionListener();
        // After completion, the player no longer counts as playing, so the next page's sound can
        // start.
        assertFalse(player.playing);
        activity.getBinding().btnRight.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asset("Sounds/I/il giat.mp3"), shadowOf(player.mediaPlayer).getDataSource());

        activity.getBinding().btnPause.performClick();
        // Pause hides the snackbar view, and play shows it again.
        assertEquals(View.GONE, player.getSnackbar().getView().getVisibility());
        activity.getBinding().btnPlay.performClick();
        assertEquals(View.VISIBLE, player.getSnackbar().getView().getVisibility());
    }

    @Test
    public void afterPauseOrLeavingTheScreenTheNextSoundStillPlays() throws Exception {
        ActivityController<LearningDetailActivity> screen = start("Farben");
        LearningDetailActivity activity = screen.get();
        AudioPlayer player = activity.getSoundPlayer();
        // Pause then play must not stop the next page from starting its own sound.
        activity.getBinding().btnPause.performClick();
        activity.getBinding().btnPlay.performClick();
        activity.getBinding().btnRight.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Farben's second page plays blau.
        assertEquals(asset("Sounds/B/blau.mp3"), shadowOf(player.mediaPlayer).getDataSource());

        // the screen is left while that sound plays; the next learning screen plays its first page
        screen.pause().stop().destroy();
        assertEquals(asset("Sounds/I/il chaun.mp3"), shadowOf(open("Tiere").getSoundPlayer().mediaPlayer).getDataSource());
    }

    @Test
    public void aTapTurnsTheCardWithItsPicture() {
        LearningDetailActivity activity = open("Tiere");
        // The first fragment is the first page of the pager.
        FragmentItemDetails page = (FragmentItemDetails) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals("il chaun", page.getBinding().front.tvTitle.getText().toString());
        assertTrue(page.getBinding().imgItem.getDrawable() != null);

        // Each tap on viewClick toggles between the front and the back of the card.
        page.getBinding().viewClick.performClick();
        assertEquals(View.VISIBLE, page.getBinding().back.rootView.getVisibility());
        assertEquals("der Hund", page.getBinding().back.tvTitle.getText().toString());
        page.getBinding().viewClick.performClick();
        assertEquals(View.VISIBLE, page.getBinding().front.rootView.getVisibility());
    }

    @Test
    public void theTitleNormaliserGivesTheSoundFilesOfTheShippedItems() throws Exception {
        AudioPlayer player = open("Tiere").getSoundPlayer();
        for (LearningItem item : Realm.getDefaultInstance().where(LearningItem.class).findAll()) {
            // An empty prefix is removed by trim, so the title is then just the name.
            String title = (item.getPrefix() + " " + item.getName()).trim();
            // The folder is the title's first letter in upper case. openFd throws if the file is
            // missing, so the loop fails at the first item without a sound.
            asset("Sounds/" + title.substring(0, 1).toUpperCase() + "/" + player.normalizeTitle(title) + ".mp3");
        }
        // The curly quote becomes an apostrophe, the space after it goes, é becomes e, and ?! is
        // dropped.
        assertEquals("l'egal", player.normalizeTitle("l\u2018 \u00e9gal?!"));
        assertEquals("l'aua", player.normalizeTitle("l'aua"));
    }
}
