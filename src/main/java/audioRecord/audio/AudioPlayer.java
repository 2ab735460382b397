/*
 * Holds at most one MediaPlayer: each play() releases the previous one, then loads and starts the
 * new file, and release() may be called any number of times.
 */
package audioRecord.audio;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/** Plays back a recording; paused by the application on a phone call or unplugged headphones. */
public class AudioPlayer {
    private static final String TAG = AudioPlayer.class.getSimpleName();
    private MediaPlayer player;

    /**
     * prepare() is synchronous, so play returns only after the file is loaded. A file that cannot
     * be read leaves no player behind.
     */
    public void play(String path) {
        release();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (IOException e) {
            Log.e(TAG, "play: " + e.getMessage());
            release();
        }
    }

    /**
     * Does nothing when no player exists or it is not playing.
     */
    public void pause() {
        if (player != null && player.isPlaying()) player.pause();
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
