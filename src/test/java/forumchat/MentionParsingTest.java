/*
 * Puts text and mentions into a MentionEditText, then runs its formatted text through the two
 * mention converters to check what the screen shows and what it sends. The send helper renders the
 * same string twice: once through Parser and once through ParserRemove. It then reads back the
 * mention ids and types that HtmlTagHandler collects in static fields. Those fields are shared by
 * every run, so send resets them before rendering.
 */
package forumchat;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.ce.mension.edit.MentionEditText;
import com.ce.mension.text.MentionTextView;
import com.np.designlayout.mention.edit.User;
import com.np.designlayout.mention.parser.HtmlTagHandler;
import com.np.designlayout.mention.parser.Parser;
import com.np.designlayout.mention.parser.ParserRemove;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The composer's mention steps as the post, comment and reply screens run them on send: the editor's
 * formatted text goes through Parser (shown text, mention ids and types gathered) and ParserRemove
 * (the content sent, each mention as "@[id]").
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class MentionParsingTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    private String[] send(MentionEditText editor) {
        MentionTextView shown = new MentionTextView(ctx);
        MentionTextView sent = new MentionTextView(ctx);
        shown.setParserConverter(new Parser());
        sent.setParserConverter(new ParserRemove());
        // Without this reset, the ids and types from an earlier render would stay in the builders,
        // and out[2] could read "12,7,12,7" instead of "12,7".
        HtmlTagHandler.intValue = 0;
        HtmlTagHandler.sbId = new StringBuilder();
        HtmlTagHandler.sbType = new StringBuilder();
        // Both views get the same plain string, and the converter set on each decides how a
        // mention comes out: as its name, or as "@[id]".
        CharSequence format = editor.getFormatCharSequence();
        shown.setText(format.toString());
        sent.setText(format.toString());
        // The array holds, in order: shown text, sent text, collected ids, collected types.
        return new String[]{shown.getText().toString(), sent.getText().toString(),
                HtmlTagHandler.sbId.toString(), HtmlTagHandler.sbType.toString()};
    }

    @Test
    public void mentionsBecomeIdsInTheSentTextAndInTheMentionLists() {
        MentionEditText editor = new MentionEditText(ctx);
        editor.insert("Hi ", "ADD_TEXT");
        // The name holds angle brackets and an ampersand, and the shown text below still has them
        // unchanged after conversion.
        editor.insert(new User("12", "Asha <A&B>", "E", ""), "ADD_MENTION");
        editor.insert(" and ", "ADD_TEXT");
        editor.insert(new User("7", "Ravi", "M", ""), "ADD_MENTION");
        assertEquals("Hi @Asha <A&B> and @Ravi", editor.getText().toString());

        String[] out = send(editor);
        assertEquals("Hi @Asha <A&B> and @Ravi", out[0]);
        assertEquals("Hi @[12] and @[7]", out[1]);
        // Ids and types are joined with commas in mention order: Asha (12, E) comes before Ravi
        // (7, M).
        assertEquals("12,7", out[2]);
        assertEquals("E,M", out[3]);
    }

    @Test
    public void plainTextKeepsItsLinesAndGathersNoMentions() {
        MentionEditText editor = new MentionEditText(ctx);
        editor.insert("line one\nline two", "ADD_TEXT");
        String[] out = send(editor);
        // The newline stays in the sent text, and with no mention the id list stays empty.
        assertEquals("line one\nline two", out[1]);
        assertEquals("", out[2]);
    }
}
