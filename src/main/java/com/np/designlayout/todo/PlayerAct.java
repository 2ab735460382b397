package com.np.designlayout.todo;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.np.designlayout.R;

/**
 * Full-screen player for a video or audio file, given as a URL or a local path in the extra
 * "selectedAudioUri". Playback starts when the file is ready; the controller pauses and seeks.
 */
public class PlayerAct extends AppCompatActivity {

    private VideoView vv_player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_player);

        vv_player = findViewById(R.id.vv_player);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(vv_player);
        vv_player.setMediaController(controller);
        vv_player.setOnPreparedListener(mp -> vv_player.start());
        vv_player.setVideoPath(getIntent().getStringExtra("selectedAudioUri"));
    }

    @Override
    protected void onDestroy() {
        vv_player.stopPlayback();
        super.onDestroy();
    }
}
