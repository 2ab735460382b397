package com.np.designlayout.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.np.designlayout.R;
import com.np.designlayout.act.HomeNewAct;

import org.junit.Before;


import apptest.AppTest;

/** The content tests' own helpers; the stand-in, prefs and taps come from AppTest. */
public abstract class ContentTestBase extends AppTest {

    @Before
    public void staff() {
        loggedIn("1");
        grantStart();   // granted at the first start, as home asks
    }

    /** Home as the splash opens it, then the bottom bar's circulars tab. */
    protected static HomeNewAct circularsTab() {
        HomeNewAct home = home();
        click(home, R.id.ll_btm_announc);
        settle();
        return home;
    }

    protected static <T extends Fragment> T page(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    protected static int count(RecyclerView rv) {
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The list under the view, once it holds rows. */
    protected static RecyclerView filled(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        await(() -> count(rv) > 0);
        return rv;
    }

    protected static RecyclerView filled(Activity a, int id) {
        return filled(a.getWindow().getDecorView(), id);
    }

    /** Taps the chip at pos of the list screen's category strip, once the strip holds both categories. */
    protected static void chip(View screen, int pos) {
        RecyclerView cats = screen.findViewById(R.id.rv_category);
        await(() -> count(cats) == 2);
        item(cats, pos).findViewById(R.id.tv_menu_list_name).performClick();
    }

    /** The item at pos scrolled into view and laid out, or null while the list is being refilled. */
    protected static View item(RecyclerView rv, int pos) {
        if (count(rv) <= pos) return null;
        rv.scrollToPosition(pos);
        layout(rv);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView;
    }

    /** The screen the activity starts next, built from the same intent. */
    protected static <A extends Activity> A next(Activity from, Class<A> cls) {
        Intent i = awaitNext(from);
        assertNotNull(i.toString(), i.getComponent());
        assertEquals(cls.getName(), i.getComponent().getClassName());
        A a = launch(i);
        settle();
        return a;
    }
}
