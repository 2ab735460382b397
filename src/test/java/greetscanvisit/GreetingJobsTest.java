package greetscanvisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.GlobalData;
import com.np.designlayout.R;
import com.np.designlayout.greeting.GreetingDtsAct;
import com.np.designlayout.greeting.SaveGreetingAct;
import com.np.designlayout.greeting.greetingOpt.GreetingPageAct;

import org.junit.Test;

import apptest.AppTest;
import db.DBHelper;
import db.MPRes;

/** Greeting cards and "create status": categories, a category's cards, the editor and the saved cards. */
public class GreetingJobsTest extends AppTest {

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.rv_gretting_list);
    }

    /** The menu item's categories, then the first category's cards as its row opens them. */
    private static GreetingDtsAct cards(String menuKey) {
        Fragment f = openMenu(home(), menuKey);
        RecyclerView rv = f.requireView().findViewById(R.id.rv_gretting_list);
        row(rv, 0).findViewById(R.id.cv_greeting_adpt).performClick();
        GreetingDtsAct cards = launch(awaitNext(f.requireActivity()));
        await(() -> list(cards).getAdapter().getItemCount() > 0);
        return cards;
    }

    /** The first card of the first greeting category opened in the editor, and a text typed and confirmed. */
    private static GreetingPageAct editorWithText(String text) {
        GreetingDtsAct cards = cards("GREETINGCARD");
        row(list(cards), 0).findViewById(R.id.cv_card_adpt).performClick();
        GreetingPageAct editor = launch(awaitNext(cards));
        settle();
        click(editor, R.id.ll_add_text);
        ((EditText) editor.findViewById(R.id.et_add_edit_text)).setText(text);
        click(editor, R.id.iv_add_ok);
        settle();
        return editor;
    }

    private static int saved(Activity a) {
        return new DBHelper(a).getSAVEDLISTMP("GREETINGS").size();
    }

    @Test
    public void greetingCardsListTheCategoriesAndACategorysCards() {
        loggedIn("1");
        GreetingDtsAct cards = cards("GREETINGCARD");
        assertEquals("Eid", pref("select_greeting_name"));
        assertEquals(2, list(cards).getAdapter().getItemCount());
    }

    @Test
    public void createStatusListsTheMarketingCategoriesAndTheProductsWithTheirCount() {
        loggedIn("1");
        GreetingDtsAct products = cards("CREATESTATUS");
        assertEquals("MARKETING", pref("select_greeting_marketing"));
        assertEquals(1, list(products).getAdapter().getItemCount());
        assertTrue(row(list(products), 0).findViewById(R.id.tv_count).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void theEditorAddsATextAndSavesTheCard() {
        loggedIn("1");
        grantStorage();
        GreetingPageAct editor = editorWithText("Happy Eid");
        assertEquals("Happy Eid", new DBHelper(editor).getMP().get(0).getClmMpText());
        click(editor, R.id.iv_tick);
        await(() -> saved(editor) == 1);
        DBHelper db = new DBHelper(editor);
        assertEquals("Happy Eid", db.getSAVEDMP(db.getSAVEDLISTMP("GREETINGS").get(0).getClmSavedMpId()).get(0).getClmMpText());
    }

    @Test
    public void theAddedTextTakesAColourAndAnAlignmentAndTheCardIsShared() {
        loggedIn("1");
        grantStorage();
        GreetingPageAct editor = editorWithText("Happy Eid");
        click(editor, R.id.ll_color);
        row(editor.findViewById(R.id.rv_text_style_color), 2).findViewById(R.id.iv_choose_color).performClick();
        click(editor, R.id.ll_align);
        click(editor, R.id.tv_right_icon);
        MPRes text = new DBHelper(editor).getMP().get(0);
        assertEquals(String.valueOf(Color.parseColor(GlobalData.viewColorCode[2])), text.getClmMpTextColor());
        assertEquals("3", text.getClmMpTextAlign());
        click(editor, R.id.tv_share_icon);
        await(() -> dialog() != null && dialog() instanceof AlertDialog);
    }

    @Test
    public void savedCardsReopenInTheEditorAndAreDeletedAfterConfirming() {
        loggedIn("1");
        grantStorage();
        GreetingPageAct editor = editorWithText("Happy Eid");
        click(editor, R.id.iv_tick);
        await(() -> saved(editor) == 1);
        Fragment f = openMenu(home(), "GREETINGCARD");
        click(f.requireView(), R.id.tv_saved_regards);
        SaveGreetingAct savedAct = launch(awaitNext(f.requireActivity()));
        settle();
        row(list(savedAct), 0).findViewById(R.id.cv_card_adpt).performClick();
        GreetingPageAct reopened = launch(awaitNext(savedAct));
        await(() -> new DBHelper(reopened).getMP().size() == 1);
        assertEquals("UPDATE_GREETING_PRODUCT", pref("select_greeting_product"));
        row(list(savedAct), 0).findViewById(R.id.iv_delete).performClick();
        dialog().findViewById(R.id.rl_cancel).performClick();
        settle();
        assertEquals(0, saved(savedAct));
    }

    @Test
    public void anEmptyTextIsNotAddedAndNoSavedCardIsSaid() {
        loggedIn("1");
        GreetingPageAct editor = editorWithText("");
        assertTrue(shows(editor, "Add Text"));
        assertEquals(0, new DBHelper(editor).getMP().size());
        Fragment f = openMenu(home(), "GREETINGCARD");
        click(f.requireView(), R.id.tv_saved_regards);
        settle();
        assertTrue(shows(f.requireActivity(), "No Greeting Found"));
    }
}
