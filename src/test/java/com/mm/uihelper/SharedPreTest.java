package com.mm.uihelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The stored values the screens read back: the language choice, unset keys (callers test getDef for null), the int
 * fallback HomeNewFrg stores for the delete duration (OnEditDeleteDlg compares it with "0"), and
 * the row positions the target screens store and read with onReturnInt.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedPreTest {

    @Test
    public void valuesReadBackAsTheCallersExpect() {
        Activity ctx = Robolectric.buildActivity(Activity.class).setup().get();
        assertNull(SharedPre.getDef(ctx, "select_lang"));
        assertEquals("", SharedPre.onReturnText(ctx, "select_lang"));
        // every screen picks its labels through OnSltLng: English until Arabic is chosen
        assertEquals("EN", OnSltLng.Lng(ctx));
        SharedPre.setDef(ctx, "select_lang", "AR");
        assertEquals("AR", OnSltLng.Lng(ctx));
        assertEquals(1, OnSltLng.Lng(ctx, 0));

        SharedPre.setDef(ctx, "TAG_DF_DELETE_DURATION", 0);
        assertEquals("0", SharedPre.getDef(ctx, "TAG_DF_DELETE_DURATION"));
        SharedPre.setDef(ctx, "TAG_DF_DELETE_DURATION", "15");
        assertEquals("15", SharedPre.getDef(ctx, "TAG_DF_DELETE_DURATION"));

        SharedPre.setDef(ctx, "TAG_TARGET_SLT_POS", 3);
        assertEquals(3, SharedPre.onReturnInt(ctx, "TAG_TARGET_SLT_POS"));
        // a position never stored, or text that is no number, reads as the first row
        assertEquals(0, SharedPre.onReturnInt(ctx, "TAG_TARGET_SLT_SUB_POS"));
        SharedPre.setDef(ctx, "TAG_TARGET_SLT_SUB_POS", "x");
        assertEquals(0, SharedPre.onReturnInt(ctx, "TAG_TARGET_SLT_SUB_POS"));
    }
}
