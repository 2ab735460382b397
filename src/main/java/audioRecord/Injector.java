/*
 * Lazily builds and caches the recorder's preferences, audio player and presenter, so each
 * Injector hands out one shared instance of each. The presenter is built with the same cached
 * Prefs. The release methods free or drop cached objects, and a provide call made afterwards
 * builds a new presenter.
 */
package audioRecord;

import android.content.Context;

import audioRecord.app.main.MainPresenter;
import audioRecord.audio.AudioPlayer;
import audioRecord.data.Prefs;

/** Provides the recorder's shared objects, built once per application. */
public class Injector {
    private final Context context;
    private Prefs prefs;
    private AudioPlayer audioPlayer;
    private MainPresenter mainPresenter;

    public Injector(Context context) {
        this.context = context;
    }

    public Prefs providePrefs() {
        if (prefs == null) prefs = new Prefs(context);
        return prefs;
    }

    public AudioPlayer provideAudioPlayer() {
        if (audioPlayer == null) audioPlayer = new AudioPlayer();
        return audioPlayer;
    }

    public MainPresenter provideMainPresenter() {
        // providePrefs() is used here so the presenter reads the same cached settings object as
        // everyone else.
        if (mainPresenter == null) mainPresenter = new MainPresenter(context, providePrefs());
        return mainPresenter;
    }

    public void releaseMainPresenter() {
        if (mainPresenter != null) {
            mainPresenter.release();
            mainPresenter = null;
        }
    }

    /**
     * The player stays cached after release; its play() creates a fresh MediaPlayer, so the same
     * object can still be used.
     */
    public void closeTasks() {
        if (audioPlayer != null) audioPlayer.release();
    }
}
