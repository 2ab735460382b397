package arabicTTs;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

/**
 * Reads text aloud in Arabic with the device's text-to-speech engine. Text given before the
 * engine is ready is spoken once it is.
 */
public class ArabicTTS {

    private static final String TAG = "ArabicTTS";

    private TextToSpeech textToSpeech;
    private boolean ready;
    private String pending;

    public void prepare(Context context) {
        shutdown();
        textToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status != TextToSpeech.SUCCESS) {
                Log.e(TAG, "text-to-speech engine not available");
                return;
            }
            int result = textToSpeech.setLanguage(new Locale("ar"));
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e(TAG, "Arabic voice not available");
            }
            ready = true;
            if (pending != null) {
                talk(pending);
                pending = null;
            }
        });
    }

    public void talk(String text) {
        if (!ready) {
            pending = text;
            return;
        }
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "ArabicTTS");
    }

    /** Releases the engine; the owner calls it when it is destroyed. */
    public void shutdown() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
            ready = false;
        }
    }
}
