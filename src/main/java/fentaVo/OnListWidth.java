/*
 * Measures how wide a list popup must be to fit its widest row, by building each adapter row
 * inside a throwaway parent and measuring it without constraints.
 */
package fentaVo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public class OnListWidth {
    public static int width(Activity ctx, ListAdapter listAdapter) {
        int maxWidth = 0;
        View view = null;
        ViewGroup fakeParent = null;
        // UNSPECIFIED lets each row report its natural width instead of being clipped.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int count = listAdapter.getCount();
        int type = 0;
        for (int i = 0; i < count; i++) {
            final int positionType = listAdapter.getItemViewType(i);
            // A previously built row view is reused only while the item view type stays the same;
            // on a type change it is dropped so getView builds a fresh one.
            if (positionType != type) {
                type = positionType;
                view = null;
            }
            if (fakeParent == null) {
                fakeParent = new ViewGroup(ctx) {
                    @Override
                    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

                    }
                };
            }
            view = listAdapter.getView(i, view, fakeParent);
            view.measure(width, height);
            final int itemWidth = view.getMeasuredWidth();
            if (itemWidth > maxWidth) {
                maxWidth = itemWidth;
            }
        }
        // An empty adapter skips the loop and yields 0.
        return maxWidth;
    }
}
