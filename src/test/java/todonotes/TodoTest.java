package todonotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.np.designlayout.R;
import com.np.designlayout.todo.TodoFrg;
import com.np.designlayout.todo.addEdit.TodoAddEditAct;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Issue 10: the to-do calendar from the menu key TODO, and the create screen it opens. */
public class TodoTest extends TNBase {

    @Test
    public void myToDosOpenFromTheMenuAndCreateOpensTheEditor() {
        Fragment frg = openMenu(home(), "TODO");
        assertTrue(frg instanceof TodoFrg);
        assertEquals("MYTODO", pref("select_todo"));
        frg.requireView().findViewById(R.id.iv_create_todo).performClick();
        Intent add = shadowOf(frg.requireActivity()).getNextStartedActivity();
        assertEquals(TodoAddEditAct.class.getName(), add.getComponent().getClassName());
        assertEquals("ME", pref("select_notes"));
    }

    @Test
    public void aToDoWithoutTitleIsNotSent() {
        pref("select_todo", "MYTODO");
        pref("select_notes", "ME");
        TodoAddEditAct add = Robolectric.buildActivity(TodoAddEditAct.class).setup().get();
        add.findViewById(R.id.iv_upload).performClick();
        idle();
        assertFalse(add.isFinishing());
        assertNull(shadowOf(add).getNextStartedActivity());
    }
}
