/*
 * Translates the stereo or mono choice into Android's input channel mask, and any case that
 * matches nothing falls through to stereo.
 */
package record.audio.model;

import android.media.AudioFormat;

public enum AudioChannel {

    STEREO, MONO;

    public int getChannel() {
        switch (this) {

            case MONO:
                return AudioFormat.CHANNEL_IN_MONO;
            case STEREO:
            default:
                return AudioFormat.CHANNEL_IN_STEREO;

        }
    }
}
