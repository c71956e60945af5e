/*
 * Wraps one MediaPlayer together with the app's asset access and a "playing" snackbar. The
 * constructor resolves the AssetManager and builds the snackbar. preparePlayer then creates or
 * resets the player and wires completion, error and auto-start listeners, and releasePlayer stops
 * and frees it. Completion is handed to whatever CompletionCallback is set at that moment.
 */
package app.audio;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.material.snackbar.Snackbar;
import com.visunia.romanisch.R;

import java.io.IOException;
import java.io.InputStream;
import java.text.Normalizer;
import java.util.regex.Pattern;

public final class AudioPlayer {
    public static AudioPlayer instance;

    public boolean playing;

    public MediaPlayer mediaPlayer;

    public AssetManager assets;

    public Snackbar snackbar;

    public AudioPlayer.CompletionCallback completionCallback;

    public AudioPlayer(Activity activity) {
        try {
            // A package context for the app's own package supplies the AssetManager. If this or
            // the snackbar setup throws, the exception is only logged and the fields stay null,
            // which openAsset and openPicture treat as "no assets".
            Context appcontext = activity.createPackageContext(activity.getPackageName(), 0);
            assets = appcontext.getAssets();
            snackbar = Snackbar.make(activity.findViewById(android.R.id.content), R.string.playing, Snackbar.LENGTH_INDEFINITE);
        } catch (Exception e) {
            Log.d("IOException", "IOException occurred");
        }
    }

    // Strips diacritics, unifies a leading "l'" and drops question and exclamation marks.
    public final String normalizeTitle(String title) {
        // NFD splits accented letters into a base letter plus a combining mark so the pattern can
        // delete the marks. For example, "l‘été!" becomes "l‘ete!", then "l'ete!" after the prefix
        // step, and "l'ete" after the "!" steps.
        String str = Normalizer.normalize(title, Normalizer.Form.NFD);
        String pattern = "[\\p{InCombiningDiacriticalMarks}]";
        Pattern nativePattern = Pattern.compile(pattern);
        String replacement = "";
        String cleanStr = nativePattern.matcher(str).replaceAll(replacement);
        pattern = "[\\p{InCombiningDiacriticalMarks}]";
        nativePattern = Pattern.compile(pattern);
        replacement = "";
        cleanStr = nativePattern.matcher(cleanStr).replaceAll(replacement);
        // The title must have at least two characters, otherwise substring throws
        // StringIndexOutOfBoundsException.
        String firsttwo = cleanStr.substring(0, 2);
        if (firsttwo.equals("l\u2018") || cleanStr.substring(0, 2).equals("l'")) {
            // Drops a space after the apostrophe: "l' eau" and "l'eau" both become "l'eau".
            String third = cleanStr.substring(cleanStr.charAt(2) == ' ' ? 3 : 2);
            cleanStr = "l'".concat(third);
        }
        cleanStr = cleanStr.replace("?", "");
        cleanStr = cleanStr.replace("\u2018", "'");
        String last = cleanStr.substring(cleanStr.length() - 1);
        if (last.equals("!")) {
            cleanStr = cleanStr.substring(0, cleanStr.length() - 1);
        }
        return cleanStr.replace("!", "");
    }

    /**
     * Returns null both when no AssetManager was obtained and when the asset cannot be opened; a
     * returned stream is the caller's to close.
     */
    public final InputStream openAsset(String path) {
        InputStream stream = null;
        try {
            AssetManager am = this.assets;
            if (am != null) {
                stream = am.open(path);
            }
            return stream;
        } catch (IOException exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public final InputStream openPicture(String display, String img) {
        boolean empty = TextUtils.isEmpty(img);
        InputStream stream = null;
        if (empty) {
            return null;
        }
        // Pictures live under Pictures/<display>/<img> in the assets; an empty or null img returns
        // null before any lookup.
        String path = "Pictures/" + display + "/" + img;
        try {
            AssetManager am = this.assets;
            if (am != null) {
                stream = am.open(path);
            }
            return stream;
        } catch (IOException exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public final Snackbar getSnackbar() {
        return this.snackbar;
    }

    /**
     * Must run before a data source is set, because reset returns an existing player to the idle
     * state and clears its source. The prepared listener starts playback as soon as preparation
     * finishes.
     */
    public final void preparePlayer() {
        MediaPlayer current = this.mediaPlayer;
        if (current == null) {
            this.mediaPlayer = new MediaPlayer();
        } else if (current != null) {
            current.reset();
        }
        MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            player.setOnCompletionListener(new CompletionForwarder(this));
        }
        player = this.mediaPlayer;
        if (player != null) {
            player.setOnErrorListener(SilentErrorListener.INSTANCE);
        }
        player = this.mediaPlayer;
        if (player != null) {
            player.setOnPreparedListener(MediaPlayer::start);
        }
    }

    public final void releasePlayer() {
        try {
            playing = false;
            if (mediaPlayer ==null)
                return;
            MediaPlayer player = mediaPlayer;
            // Clearing the field after release lets the next preparePlayer build a fresh player;
            // any exception here is printed and swallowed.
            player.stop();
            player = this.mediaPlayer;
            player.release();
            this.mediaPlayer = null;
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public interface CompletionCallback {
        void onComplete();
    }
}
