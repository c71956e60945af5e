/*
 * Completion listener that tears playback down before notifying: it clears playing, releases the
 * owner's player and dismisses the snackbar, then calls the CompletionCallback if one is set.
 */
package app.audio;

import android.media.MediaPlayer;

public final class PlaybackEndListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayer owner;

    public PlaybackEndListener(AudioPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        AudioPlayer audioPlayer = this.owner;
        audioPlayer.playing = false;
        audioPlayer.releasePlayer();
        audioPlayer.playing = false;
        audioPlayer.getSnackbar().dismiss();
        AudioPlayer.CompletionCallback completionCallback = audioPlayer.completionCallback;
        if (completionCallback != null) {
            completionCallback.onComplete();
        }
    }
}
