/*
 * Drives one recording through a presenter and player taken from the application's injector, or
 * from a new one when the application has none. The record button toggles between start and stop,
 * asking for the microphone permission first. Play replays the last finished file. Save stops any
 * live recording, writes its path to the "file_path" preference and finishes. onDestroy frees the
 * player and drops the presenter, so a later launch gets a fresh presenter.
 */
package audioRecord.app.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import java.io.File;

import audioRecord.ARApplication;
import audioRecord.Injector;

/**
 * Recorder screen: record, stop, listen, then save. Save hands the file back to the screen that
 * started it through the "file_path" preference and closes; leaving without saving hands back "".
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int REQ_RECORD_AUDIO = 4001;
    private MainPresenter presenter;
    private Injector injector;
    private TextView tv_record_status;
    private Button btn_record, btn_play, btn_save;
    private File recorded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_audio_record);
        // When the application has no injector, a local one is built; its cached objects then live
        // only as long as this screen.
        injector = ARApplication.getInjector() != null ? ARApplication.getInjector() : new Injector(getApplicationContext());
        presenter = injector.provideMainPresenter();
        // Reset before anything else, so a path stored by an earlier visit is never reported for
        // this one.
        SharedPre.setDef(this, "file_path", "");
        tv_record_status = findViewById(R.id.tv_record_status);
        btn_record = findViewById(R.id.btn_record);
        btn_play = findViewById(R.id.btn_play);
        btn_save = findViewById(R.id.btn_save);
        btn_record.setOnClickListener(this);
        btn_play.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        showState();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_record) {
            // isRecording is true while the presenter holds a MediaRecorder, so a second tap
            // stops. stopRecording gives null if the stop failed, which keeps play disabled.
            if (presenter.isRecording()) {
                recorded = presenter.stopRecording();
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // Recording starts in onRequestPermissionsResult once the grant arrives; this tap
                // only redraws the unchanged state.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQ_RECORD_AUDIO);
            } else {
                // Any playback is paused and the previous file is forgotten, so play stays
                // disabled until this recording stops. If startRecording fails, the presenter
                // holds no recorder and showState falls back to "Ready".
                injector.provideAudioPlayer().pause();
                recorded = null;
                presenter.startRecording();
            }
            showState();
        } else if (id == R.id.btn_play) {
            if (recorded != null) injector.provideAudioPlayer().play(recorded.getAbsolutePath());
        } else if (id == R.id.btn_save) {
            // Save also ends a live recording, so one tap both stops and hands back the file.
            if (presenter.isRecording()) recorded = presenter.stopRecording();
            if (recorded != null) {
                SharedPre.setDef(this, "file_path", recorded.getAbsolutePath());
                finish();
            } else {
                tv_record_status.setText("Nothing recorded");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted result for this request code starts recording; a refusal leaves the
        // screen as it was.
        if (requestCode == REQ_RECORD_AUDIO && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.startRecording();
            showState();
        }
    }

    private void showState() {
        boolean recording = presenter.isRecording();
        // Example: while recording, the label reads "Recording…" and the button "Stop". After
        // stopping into record_123.m4a, the label reads "Recorded: record_123.m4a" and the button
        // "Record".
        tv_record_status.setText(recording ? "Recording…" : recorded != null ? "Recorded: " + recorded.getName() : "Ready");
        btn_record.setText(recording ? "Stop" : "Record");
        btn_play.setEnabled(!recording && recorded != null);
    }

    @Override
    protected void onDestroy() {
        // The player is released first. Releasing the presenter also frees a recorder still
        // running when the screen goes away, without stopping it.
        injector.provideAudioPlayer().release();
        injector.releaseMainPresenter();
        super.onDestroy();
    }
}
