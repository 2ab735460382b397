package autoLink;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Makes web addresses, e-mail addresses and phone numbers in a text tappable links.
 */
public class AutoLink {

    /**
     * Links in a shown text open on tap.
     */
    public AutoLink(TextView textView) {
        textView.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        textView.setLinksClickable(true);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(textView.getText());
    }

    /**
     * "YES" marks links in an input box as they are typed; "NO" leaves the box as plain text.
     */
    public AutoLink(EditText editText, String opt) {
        if (!"YES".equals(opt)) {
            editText.setAutoLinkMask(0);
            return;
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (URLSpan span : s.getSpans(0, s.length(), URLSpan.class)) {
                    s.removeSpan(span);
                }
                Linkify.addLinks(s, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
            }
        });
    }
}
