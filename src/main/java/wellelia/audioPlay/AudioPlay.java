/*
 * Plays one audio source in a full-screen bottom sheet using JcPlayerView. The constructor
 * inflates dlg_audio and builds a one-item playlist, from a local file path when i is 2 or from a
 * URL otherwise. It then starts playback, sizes the dialog window to the display and shows it. The
 * dialog cannot be cancelled by back or outside taps, so closing goes through the close icon in
 * onClick, which kills the player before dismissing.
 */
package wellelia.audioPlay;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.uihelper.R;

import java.util.ArrayList;

public class AudioPlay implements View.OnClickListener {

    private BottomSheetDialog dialog;
    private ImageView iv_close;
    private JcPlayerView jcPlayerView;

    public AudioPlay(final Activity mActivity, String url_audio, int i) {

        dialog = new BottomSheetDialog(mActivity);
        LayoutInflater layoutInflater = mActivity.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.dlg_audio,null);

        jcPlayerView = view.findViewById(R.id.jcPlayerView);
        iv_close =  view.findViewById(R.id.iv_close);

        view.findViewById(R.id.cv_bg).setBackground(mActivity.getResources().getDrawable(R.drawable.bg_cv_dlg));
        view.findViewById(R.id.iv_close).setBackground(mActivity.getResources().getDrawable(R.drawable.bg_cv_dlg));

        ArrayList<JcAudio> jcAudios = new ArrayList<>();
        // i equal to 2 treats url_audio as a file path; any other value treats it as a URL.
        if (i == 2){
            jcAudios.add(JcAudio.createFromFilePath("url audio", url_audio));
        }else{
            jcAudios.add(JcAudio.createFromURL("url audio", url_audio));
        }


        // Playback is set up and continued on the single-item list right away, before the dialog
        // is shown.
        jcPlayerView.initPlaylist(jcAudios, null);
        jcPlayerView.initAnonPlaylist(jcAudios);
        jcPlayerView.continueAudio();

        iv_close.setOnClickListener(this);
        iv_close.setColorFilter(ContextCompat.getColor(mActivity, R.color.black_color), PorterDuff.Mode.SRC_IN);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // lp copies the current window attributes, so only the width and height are changed.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());

        //This makes the dialog take up the full screen size
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The full display size is used. A 1080x2340 display, for example, gives a 1080 by 2340
        // window.
        int screenWidth = size.x;
        int screenHeight = size.y;

        lp.width = screenWidth;
        lp.height = screenHeight;
        window.setAttributes(lp);

        dialog.setCancelable(false);
        // requestWindowFeature has to come before setContentView; the platform rejects feature
        // requests once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setTitle("");
        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        dialog.show();

    }

    @Override
    public void onClick(View v) {
        // The player is killed first so that playback ends together with the dialog.
        if (v.getId() == R.id.iv_close) {
            jcPlayerView.kill();
            dialog.dismiss();
        }
    }


}
