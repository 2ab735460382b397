/*
 * Translates the microphone or camcorder choice into the MediaRecorder audio source constant, and
 * any case that matches nothing falls through to the microphone.
 */
package record.audio.model;

import android.media.MediaRecorder;

public enum AudioSource {
    MIC, CAMCORDER;

    public int getSource() {
        switch (this) {
            case CAMCORDER:
                return MediaRecorder.AudioSource.CAMCORDER;
            case MIC:
            default:
                return MediaRecorder.AudioSource.MIC;
        }

    }
}
