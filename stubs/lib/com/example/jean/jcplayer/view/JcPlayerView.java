/*
 * Stand-in for com.example.jean.jcplayer.view.JcPlayerView (JcPlayer, not served by Maven
 * Central): a row with the track title and a play/pause button over an Android MediaPlayer that
 * plays the playlist's tracks in order.
 */
package com.example.jean.jcplayer.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jean.jcplayer.model.JcAudio;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws only a title and one play/pause button over a MediaPlayer, unlike JcPlayer's view, which
 * also has previous and next buttons, a seek bar and the elapsed and total times.
 */
public class JcPlayerView extends LinearLayout {

    private static final String TAG = "JcPlayerView";

    private final TextView tvTitle;
    private final Button btnPlay;
    private final List<JcAudio> playlist = new ArrayList<>();
    private int current;
    private MediaPlayer mediaPlayer;

    public JcPlayerView(Context context) {
        this(context, null);
    }

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvTitle = new TextView(context);
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        btnPlay = new Button(context);
        btnPlay.setText("Play");
        btnPlay.setOnClickListener(v -> {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                btnPlay.setText("Play");
            } else {
                continueAudio();
            }
        });
        addView(btnPlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The listener argument is accepted and not called. */
    public void initPlaylist(List<JcAudio> audios, Object listener) {
        playlist.clear();
        playlist.addAll(audios);
        current = 0;
        if (!playlist.isEmpty()) {
            tvTitle.setText(playlist.get(0).getTitle());
        }
    }

    public void initAnonPlaylist(List<JcAudio> audios) {
        initPlaylist(audios, null);
    }

    /** Resumes the paused track, or starts the current one. */
    public void continueAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            btnPlay.setText("Pause");
            return;
        }
        if (playlist.isEmpty()) {
            return;
        }
        JcAudio audio = playlist.get(current);
        tvTitle.setText(audio.getTitle());
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            btnPlay.setText("Pause");
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            release();
            current++;
            if (current < playlist.size()) {
                continueAudio();
            } else {
                current = 0;
            }
        });
        try {
            mediaPlayer.setDataSource(audio.getPath());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + audio.getPath(), e);
            release();
        }
    }

    public void kill() {
        release();
        current = 0;
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        btnPlay.setText("Play");
    }
}
