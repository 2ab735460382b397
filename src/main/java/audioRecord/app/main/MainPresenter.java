/*
 * Owns at most one MediaRecorder at a time, and a non-null recorder is what marks a recording in
 * progress. Starting picks a new timestamped .m4a file under a "records" folder and applies the
 * sample rate, bit rate and channel count from Prefs. Stopping finalizes the file and releases the
 * recorder. A failure while starting or stopping releases the recorder and clears the file
 * reference, so callers get null instead of a file.
 */
package audioRecord.app.main;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import audioRecord.data.Prefs;

/** Holds the recording of the recorder screen: starts and stops the MediaRecorder into a new file. */
public class MainPresenter {
    private static final String TAG = MainPresenter.class.getSimpleName();
    private final Context context;
    private final Prefs prefs;
    private MediaRecorder recorder;
    private File file;

    public MainPresenter(Context context, Prefs prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    public boolean isRecording() {
        return recorder != null;
    }

    public boolean startRecording() {
        // Prefers the app-specific external files folder and falls back to internal files when it
        // is unavailable.
        File dir = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(), "records");
        dir.mkdirs();
        // Millisecond timestamps keep names distinct between recordings, e.g. record_123456.m4a.
        file = new File(dir, "record_" + System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, output format, encoder and its settings, output
        // file, then prepare and start. A misordered call throws IllegalStateException, which the
        // catch below also handles.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(prefs.getSampleRate());
            recorder.setAudioEncodingBitRate(prefs.getBitrate());
            recorder.setAudioChannels(prefs.getChannelCount());
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            return true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "startRecording: " + e.getMessage());
            release();
            file = null;
            return false;
        }
    }

    /** Stops the recording; returns the recorded file, or null when none was made. */
    public File stopRecording() {
        // With no recorder, the last result is returned again: the stopped file, or null.
        if (recorder == null) return file;
        try {
            // stop() throws a RuntimeException when no valid data was recorded, e.g. a stop right
            // after start. The partial file is then deleted and null is returned.
            recorder.stop();
        } catch (RuntimeException e) {
            Log.e(TAG, "stopRecording: " + e.getMessage());
            file.delete();
            file = null;
        }
        release();
        return file;
    }

    /**
     * Frees the recorder without calling stop(); the Injector calls this when the screen goes
     * away.
     */
    public void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
