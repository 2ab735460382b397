/*
 * Reads and writes the recorder's audio settings in a private preferences file. Every getter falls
 * back to 44100 Hz, 128000 bit/s and one channel when no value is stored. migrateSettings writes
 * those same defaults without overwriting values already stored.
 */
package audioRecord.data;

import android.content.Context;
import android.content.SharedPreferences;

/** Recorder settings, kept in their own preferences file. */
public class Prefs {
    private static final String PREF_NAME = "audio_recorder_prefs";
    private static final String KEY_MIGRATED = "is_migrated_settings";
    private static final String KEY_SAMPLE_RATE = "sample_rate";
    private static final String KEY_BITRATE = "bitrate";
    private static final String KEY_CHANNELS = "channel_count";

    private final SharedPreferences prefs;

    public Prefs(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean isMigratedSettings() {
        return prefs.getBoolean(KEY_MIGRATED, false);
    }

    /** Writes the default recording settings once and marks the settings as migrated. */
    public void migrateSettings() {
        // Each put writes back the stored value when one exists, so saved settings survive.
        // apply() writes asynchronously, and a repeated call changes nothing.
        prefs.edit()
                .putInt(KEY_SAMPLE_RATE, prefs.getInt(KEY_SAMPLE_RATE, 44100))
                .putInt(KEY_BITRATE, prefs.getInt(KEY_BITRATE, 128000))
                .putInt(KEY_CHANNELS, prefs.getInt(KEY_CHANNELS, 1))
                .putBoolean(KEY_MIGRATED, true)
                .apply();
    }

    public int getSampleRate() {
        // These defaults must match those in migrateSettings, or reads before and after migration
        // would differ.
        return prefs.getInt(KEY_SAMPLE_RATE, 44100);
    }

    public int getBitrate() {
        return prefs.getInt(KEY_BITRATE, 128000);
    }

    public int getChannelCount() {
        return prefs.getInt(KEY_CHANNELS, 1);
    }
}
