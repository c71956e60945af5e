/*
 * Stateless error listener shared through INSTANCE; returning true marks each error handled, so no
 * completion callback follows.
 */
package app.audio;

import android.media.MediaPlayer;

public final class SilentErrorListener implements MediaPlayer.OnErrorListener {
    public static final SilentErrorListener INSTANCE = new SilentErrorListener();

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i1) { return true; }
}
