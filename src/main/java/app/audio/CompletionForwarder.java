/*
 * Forwards MediaPlayer completion to the owner's CompletionCallback. The callback is read at
 * completion time, so one set after registration still fires.
 */
package app.audio;

import android.media.MediaPlayer;

public final class CompletionForwarder implements MediaPlayer.OnCompletionListener {
    public final AudioPlayer owner;

    public CompletionForwarder(AudioPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer it) {
        AudioPlayer audioPlayer = this.owner;
        // Any exception thrown by the callback is swallowed here.
        try {
            AudioPlayer.CompletionCallback completionCallback = audioPlayer.completionCallback;
            if (completionCallback != null) {
                completionCallback.onComplete();
            }
        } catch (Exception ignored) { }
    }
}
