/*
 * Builds the overlay layer of a greeting editor. Text and image views are inflated, positioned
 * from stored string values, given touch listeners and added to one static PhotoEditorView, which
 * every instance and the static clearHelperBox share. Each added view is tracked in addedViews.
 * Its close icon resets the selected-text preferences, deletes the database row for its order id
 * and moves the view to redoViews. New text views are also recorded as the current selection, in
 * SharedPre keys and in GreetingPageAct.textRootView, and reported to the listener. The save
 * methods first ask the parent view for a filtered bitmap, then hide all selection borders and
 * render the parent's drawing cache to a file, a stream or a bitmap on an AsyncTask.
 */
package com.np.designlayout.greeting.edit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.greeting.greetingOpt.GreetingPageAct;

import db.DBHelper;

import wellelia.FontStyle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoEditor implements GlobalData {
    private static final String TAG = "PhotoEditor";
    private Typeface mDefaultTextTypeface;
    private Typeface mDefaultEmojiTypeface;
    /**
     * Defaults to true in the Builder. Only image touch listeners receive it; text listeners get
     * false in that argument position.
     */
    private boolean isTextPinchZoomable;
    /**
     * Null unless Builder.setDeleteView was called; it is handed to every touch listener built
     * here.
     */
    private View deleteView;

    /**
     * The parent's source image view, taken from PhotoEditorView.getSource() in the Builder and
     * passed to each touch listener.
     */
    private ImageView imageView;

    /**
     * Views currently on the parent, in the order they were added. Its size is the count reported
     * to onAddViewListener and onRemoveViewListener, and editText ignores any view not in it.
     */
    private List<View> addedViews;
    /**
     * Views removed through their close icon, appended in removal order.
     */
    private List<View> redoViews;
    private final LayoutInflater mLayoutInflater;
    /**
     * Static, so building another PhotoEditor replaces the view that every instance and
     * clearHelperBox work on. Calling clearHelperBox before any editor is built throws
     * NullPointerException.
     */
    private static PhotoEditorView parentView;
    /**
     * May stay null. Each direct call here checks for null first, but the value is passed to the
     * touch listeners as it is.
     */
    private OnPhotoEditorListener mOnPhotoEditorListener;
    private Context context;
    DBHelper dbHelper;

    /**
     * Copies the Builder's settings and writes the static parentView, so the newest editor decides
     * the shared parent.
     */
    private PhotoEditor(@NonNull Builder builder) {
        context = builder.context;
        dbHelper = new DBHelper(context);
        parentView = builder.parentView;
        imageView = builder.imageView;
        deleteView = builder.deleteView;
        isTextPinchZoomable = builder.isTextPinchZoomable;
        mDefaultTextTypeface = builder.textTypeface;
        mDefaultEmojiTypeface = builder.emojiTypeface;

        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addedViews = new ArrayList<>();
        redoViews = new ArrayList<>();

    }

    /**
     * Adds an image overlay showing the given bitmap. Position, rotation and scale are each
     * applied only when the string is non-null, non-empty and not "0", so "0" keeps the default
     * instead of setting zero. Any other value must parse as a float, or a NumberFormatException
     * escapes to the caller. For example, img_scale "1.5" scales both axes by 1.5.
     */
    public void addImg(@Nullable Bitmap desiredImage, String order_id, String img_pos_x, String img_pos_y,
                       String img_rotation, String img_scale, String mode) {
        final View imageRootView = getLayout(ViewType.IMAGE, order_id);
        ImageView imageView = imageRootView.findViewById(R.id.imgPhotoEditorImage);
        final FrameLayout frmBorder = imageRootView.findViewById(R.id.frmBorder);
        final ImageView imgClose = imageRootView.findViewById(R.id.imgPhotoEditorClose);
        final TextView textInputTv = imageRootView.findViewById(R.id.tvPhotoEditorText);

        imageView.setImageBitmap(desiredImage);


        if (img_pos_x != null && !img_pos_x.equals("") && !img_pos_x.equals("0") && !img_pos_x.isEmpty()) {
            imageRootView.setX(Float.parseFloat(img_pos_x));
        }

        if (img_pos_y != null && !img_pos_y.equals("") && !img_pos_y.equals("0") && !img_pos_y.isEmpty()) {
            imageRootView.setY(Float.parseFloat(img_pos_y));
        }

        if (img_rotation != null && !img_rotation.equals("") && !img_rotation.equals("0") && !img_rotation.isEmpty()) {
            imageRootView.setRotation(Float.parseFloat(img_rotation));
        }

        if (img_scale != null && !img_scale.equals("") && !img_scale.equals("0") && !img_scale.isEmpty()) {
            Log.e(TAG, "imgScale=====>>>>>>" + img_scale);
            imageRootView.setScaleX(Float.parseFloat(img_scale));
            imageRootView.setScaleY(Float.parseFloat(img_scale));
        }


        final View finalRootView = imageRootView;


        // Image views use MultiTouchListenerImg, which receives the builder's pinch flag.
        MultiTouchListenerImg multiTouchListener = getMultiTouchListener(context, "HAI", textInputTv,
                imageRootView, order_id);
        multiTouchListener.setOnGestureControl(new MultiTouchListenerImg.OnGestureControl() {
            @Override
            public void onClick() {
                // A missing tag counts as hidden, so the first tap shows the border and close icon
                // and the next tap hides them. Unlike a text tap, this leaves other views' borders
                // as they are.
                boolean isBackgroundVisible = frmBorder.getTag() != null && (boolean) frmBorder.getTag();
                frmBorder.setBackgroundResource(isBackgroundVisible ? 0 : R.drawable.border_color_set);
                imgClose.setVisibility(isBackgroundVisible ? View.GONE : View.VISIBLE);
                frmBorder.setTag(!isBackgroundVisible);

            }

            @Override
            public void onLongClick() {
            }
        });
        finalRootView.setOnTouchListener(multiTouchListener);
        // Added with no placement rule, so the setX and setY calls above set its place in the
        // parent.
        addViewToParent(imageRootView, ViewType.IMAGE);

    }


    /**
     * Adds a text overlay from stored values. text_pos_x and text_pos_y must parse as floats in
     * both modes, and mode must not be null. Size, colour, style and alignment fall back to 14,
     * colorPrimary, style 0 and unchanged gravity when empty. In both modes the values are saved
     * as the current selection and the listener, when set, is told at once; the only difference is
     * how the view is placed in the parent.
     */
    public void addText(String text, String order_id, String text_pos_x, String text_pos_y, String text_size,
                        String text_color, String text_style, String text_align, String mode, int match_count, int heightPixels) {
        final View textRootView = getLayout(ViewType.TEXT, order_id);
        final TextView textInputTv = textRootView.findViewById(R.id.tvPhotoEditorText);
        final ImageView imgClose = textRootView.findViewById(R.id.imgPhotoEditorClose);
        final FrameLayout frmBorder = textRootView.findViewById(R.id.frmBorder);

        textInputTv.setText(text);
        Log.e(TAG, "UPDATE_TXT=======" + mode);
        Log.e(TAG, "UPDATE_TXT=======" + match_count);
        // UPDATE_TXT shifts Y by an amount chosen from heightPixels and match_count. For example,
        // heightPixels 1600, match_count 100 and text_pos_y "500" give 500 - (100 - 40) = 440,
        // while heightPixels 900 gives 500 - 100 + 30 = 430.
        if (mode.equals("UPDATE_TXT")) {
            // setX and setY run before the view is attached, while its left and top are still 0,
            // so they become translations from wherever layout later puts the view.
            textRootView.setX(Float.parseFloat(text_pos_x) - 0.0F);
            if (heightPixels > 2000) {
                textRootView.setY(Float.parseFloat(text_pos_y) - (match_count + 85));
            } else if (heightPixels > 1500) {
                textRootView.setY(Float.parseFloat(text_pos_y) - (match_count - 40));
            } else if (heightPixels > 1000) {
                textRootView.setY(Float.parseFloat(text_pos_y) - (match_count - 45));
            } else {
                textRootView.setY(Float.parseFloat(text_pos_y) - match_count + 30);
            }
        } else {
            textRootView.setX(Float.parseFloat(text_pos_x));
            textRootView.setY(Float.parseFloat(text_pos_y));
        }

        // "0" counts as absent and gives 14. A value that is not a number throws
        // NumberFormatException out of this method.
        if (text_size != null && !text_size.equals("") && !text_size.equals("0")) {
            textInputTv.setTextSize(Float.parseFloat(text_size));
        } else {
            textInputTv.setTextSize(14);
        }
        if (text_color != null && !text_color.equals("")) {
            // The colour string is a decimal ARGB int, the same form the close handler in
            // getLayout stores for colorPrimary.
            textInputTv.setTextColor(Integer.parseInt(text_color));
        } else {
            textInputTv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        if (text_style != null && !text_style.equals("")) {
            // The style is an index into doViewFont; values outside 1 to 23 give plain sans-serif.
            doViewFont(context, textInputTv, Integer.parseInt(text_style));
        } else {
            doViewFont(context, textInputTv, 0);
        }
        // An empty value or "0" keeps the gravity from getLayout, which is START only when a
        // default text typeface was set.
        if (text_align != null && !text_align.equals("") && !text_align.equals("0")) {
            switch (Integer.parseInt(text_align)) {
                case 2:
                    textInputTv.setGravity(Gravity.CENTER);
                    break;
                case 3:
                    textInputTv.setGravity(Gravity.END);
                    break;
                case 1:
                default:
                    textInputTv.setGravity(Gravity.START);
                    break;
            }
        }

        final View finalRootView = textRootView;

        MultiTouchListener multiTouchListener = getMultiTouchListener(context, text, textInputTv,
                textRootView, order_id, text_size, text_color, text_style, text_align);
        multiTouchListener.setOnGestureControl(new MultiTouchListener.OnGestureControl() {
            @Override
            public void onClick() {
                // clearHelperBox sets every child's border tag to false, but the old state is read
                // first. A tap on a shown box therefore hides it, and a tap on a hidden box shows
                // it while hiding all others, so at most one box is shown after a text tap.
                boolean isBackgroundVisible = frmBorder.getTag() != null && (boolean) frmBorder.getTag();
                clearHelperBox();
                frmBorder.setBackgroundResource(isBackgroundVisible ? 0 : R.drawable.border_color_set);
                imgClose.setVisibility(isBackgroundVisible ? View.GONE : View.VISIBLE);
                frmBorder.setTag(!isBackgroundVisible);

            }

            @Override
            public void onLongClick() {
                // Only the text is read live. The size, style, colour, alignment and position sent
                // to the listener are the values addText was given, not any later edits made
                // through editText.
                String text = textInputTv.getText().toString();

                if (mOnPhotoEditorListener != null) {
                    mOnPhotoEditorListener.onEditTextChangeListener(finalRootView, order_id, text,
                            text_size, text_style, text_color, text_align, text_pos_x, text_pos_y);
                }
            }
        });
        finalRootView.setOnTouchListener(multiTouchListener);

        // Both branches record the same selection. UPDATE_TXT adds the view with no rule, so its
        // adjusted X and Y place it. Other modes centre it in the parent, so the X and Y act as
        // offsets from the centre.
        if (mode.equals("UPDATE_TXT")) {
            if (mOnPhotoEditorListener != null) {
                // Static field, so each call overwrites the view held there, even before this view
                // is attached.
                GreetingPageAct.textRootView = finalRootView;

                // These are the same keys that the close icon in getLayout resets to defaults.
                SharedPre.setDef(context, "select_txt_order_id", order_id);
                SharedPre.setDef(context, "select_txt", text);
                SharedPre.setDef(context, "select_txt_size", text_size);
                SharedPre.setDef(context, "select_txt_style", text_style);
                SharedPre.setDef(context, "select_txt_color", text_color);
                SharedPre.setDef(context, "select_txt_align", text_align);
                SharedPre.setDef(context, "select_txt_pos_x", text_pos_x);
                SharedPre.setDef(context, "select_txt_pos_y", text_pos_y);


                mOnPhotoEditorListener.onEditTextChangeListener(finalRootView, order_id, text,
                        text_size, text_style, text_color, text_align, "" + text_pos_x, "" + text_pos_y);
            }
            addViewToParent(finalRootView, ViewType.TEXT);
        } else {
            if (mOnPhotoEditorListener != null) {
                GreetingPageAct.textRootView = finalRootView;

                SharedPre.setDef(context, "select_txt_order_id", order_id);
                SharedPre.setDef(context, "select_txt", text);
                SharedPre.setDef(context, "select_txt_size", text_size);
                SharedPre.setDef(context, "select_txt_style", text_style);
                SharedPre.setDef(context, "select_txt_color", text_color);
                SharedPre.setDef(context, "select_txt_align", text_align);
                SharedPre.setDef(context, "select_txt_pos_x", text_pos_x);
                SharedPre.setDef(context, "select_txt_pos_y", text_pos_y);

                mOnPhotoEditorListener.onEditTextChangeListener(finalRootView, order_id, text,
                        text_size, text_style, text_color, text_align, "" + text_pos_x, "" + text_pos_y);
            }
            addViewToParent(finalRootView, ViewType.TEXT, "NEW");
        }
    }


    /**
     * Applies one kind of change, chosen by mode, to a text view already added here. Nothing
     * happens unless the view holds tvPhotoEditorText, is in addedViews and text is non-empty. The
     * text is set before the mode is handled, so it changes even when a later parse fails. Null
     * and parse errors are caught and logged, never thrown, and an unknown mode only updates the
     * text.
     */
    public void editText(View view, String text, String txt_position_x, String txt_position_y,
                         String text_rotation, String text_size, String text_color, String text_style,
                         String text_align, String mode) {
        try {
            final TextView textInputTv = view.findViewById(R.id.tvPhotoEditorText);
            if (textInputTv != null && addedViews.contains(view) && !TextUtils.isEmpty(text)) {
                textInputTv.setText(text);

                // A null mode throws NullPointerException inside the try, which is then logged.
                switch (mode) {
                    // TXT_UPDATE has no break and falls into TXT_SIZE, so it sets the size twice
                    // and changes nothing else.
                    case "TXT_UPDATE":
                        if (text_size != null && !text_size.equals("")) {
                            // This uses Integer.parseInt, unlike the float parse in addText, so a
                            // size such as "14.5" raises NumberFormatException and the size stays
                            // as it was.
                            textInputTv.setTextSize(Integer.parseInt(text_size));
                        } else {
                            textInputTv.setTextSize(14);
                        }
                    case "TXT_SIZE":
                        if (text_size != null && !text_size.equals("")) {
                            textInputTv.setTextSize(Integer.parseInt(text_size));
                        } else {
                            textInputTv.setTextSize(14);
                        }
                        break;

                    case "TXT_STYLE":
                        if (text_style != null && !text_style.equals("")) {
                            doViewFont(context, textInputTv, Integer.parseInt(text_style));
                        } else {
                            doViewFont(context, textInputTv, 0);
                        }
                        break;
                    case "TXT_COLOR":
                        if (text_color != null && !text_color.equals("")) {
                            textInputTv.setTextColor(Integer.parseInt(text_color));
                        } else {
                            textInputTv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        }
                        break;
                    case "TXT_ALIGN":
                        if (text_align != null && !text_align.equals("") && !text_align.equals("0")) {
                            switch (Integer.parseInt(text_align)) {
                                case 2:
                                    textInputTv.setGravity(Gravity.CENTER);
                                    break;
                                case 3:
                                    textInputTv.setGravity(Gravity.END);
                                    break;
                                case 1:
                                default:
                                    textInputTv.setGravity(Gravity.START);
                                    break;
                            }
                        }
                        break;
                }

                // Re-applies the view's own layout params so the parent lays it out again after
                // the text or size change.
                parentView.updateViewLayout(view, view.getLayoutParams());
                int i = addedViews.indexOf(view);
                // The same object is stored back, so the list's contents and order do not change.
                if (i > -1) addedViews.set(i, view);
            }
        } catch (NullPointerException | NumberFormatException nfe) {
            Log.e(TAG, "NullPointerException====>>>>" + nfe.getMessage());
        } catch (Exception nfe) {
            Log.e(TAG, "Exception====>>>>" + nfe.getMessage());
        }
    }

    /**
     * Maps a style index to a font. 0 and any value outside 1 to 23 use plain sans-serif, 1 to 10
     * use fontStyle01 to fontStyle010, and 11 to 23 use fontStyle1 to fontStyle13. For example, 12
     * applies fontStyle2.
     */
    private void doViewFont(Context context, TextView res, int position) {
        switch (position) {
            case 0:
                res.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                break;

            case 1:
                FontStyle.fontStyle01.apply(context, res);
                break;

            case 2:
                FontStyle.fontStyle02.apply(context, res);
                break;

            case 3:
                FontStyle.fontStyle03.apply(context, res);
                break;

            case 4:
                FontStyle.fontStyle04.apply(context, res);
                break;

            case 5:
                FontStyle.fontStyle05.apply(context, res);
                break;

            case 6:
                FontStyle.fontStyle06.apply(context, res);
                break;

            case 7:
                FontStyle.fontStyle07.apply(context, res);
                break;

            case 8:
                FontStyle.fontStyle08.apply(context, res);
                break;

            case 9:
                FontStyle.fontStyle09.apply(context, res);
                break;

            case 10:
                FontStyle.fontStyle010.apply(context, res);
                break;

            case 11:
                FontStyle.fontStyle1.apply(context, res);
                break;

            case 12:
                FontStyle.fontStyle2.apply(context, res);
                break;

            case 13:
                FontStyle.fontStyle3.apply(context, res);
                break;

            case 14:
                FontStyle.fontStyle4.apply(context, res);
                break;

            case 15:
                FontStyle.fontStyle5.apply(context, res);
                break;

            case 16:
                FontStyle.fontStyle6.apply(context, res);
                break;

            case 17:
                FontStyle.fontStyle7.apply(context, res);
                break;

            case 18:
                FontStyle.fontStyle8.apply(context, res);
                break;

            case 19:
                FontStyle.fontStyle9.apply(context, res);
                break;

            case 20:
                FontStyle.fontStyle10.apply(context, res);
                break;

            case 21:
                FontStyle.fontStyle11.apply(context, res);
                break;

            case 22:
                FontStyle.fontStyle12.apply(context, res);
                break;

            case 23:
                FontStyle.fontStyle13.apply(context, res);
                break;


            default:
                res.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                break;


        }

    }




    /**
     * Adds the view with wrap-content size and no placement rule, then reports the new count; for
     * example, a third view gives onAddViewListener(viewType, 3).
     */
    private void addViewToParent(View view, ViewType viewType) {
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        parentView.addView(view, params);
        addedViews.add(view);
        if (mOnPhotoEditorListener != null)
            mOnPhotoEditorListener.onAddViewListener(viewType, addedViews.size());
    }

    /**
     * Same as the two-argument form, except that the view is centred in the parent by a
     * CENTER_IN_PARENT rule.
     */
    private void addViewToParent(View view, ViewType viewType, String is_new) {
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        parentView.addView(view, params);
        addedViews.add(view);
        if (mOnPhotoEditorListener != null)
            mOnPhotoEditorListener.onAddViewListener(viewType, addedViews.size());
    }

    /**
     * Builds the touch listener for a text view with its selection values, passing false where the
     * image variant below passes isTextPinchZoomable.
     */
    @SuppressLint("ClickableViewAccessibility")
    private MultiTouchListener getMultiTouchListener(Context context, String text, TextView textInputTv, View rootView,
                                                     String order_id, String text_size, String text_color, String text_style,
                                                     String text_align) {
        return new MultiTouchListener(

                context,
                deleteView,
                parentView,
                imageView,
                false,
                mOnPhotoEditorListener, text, textInputTv, rootView,
                order_id, text_size, text_color, text_style, text_align);
    }

    @SuppressLint("ClickableViewAccessibility")
    private MultiTouchListenerImg getMultiTouchListener(Context context, String text, TextView textInputTv, View rootView,
                                                        String order_id) {
        return new MultiTouchListenerImg(

                context,
                deleteView,
                parentView,
                imageView,
                isTextPinchZoomable,
                mOnPhotoEditorListener, text, textInputTv, rootView, order_id);
    }

    /**
     * Inflates the root for a view type, tags it with that type and wires its close icon. TEXT and
     * EMOJI share one layout and differ only in the typeface and gravity set here; EMOJI also
     * draws in a software layer. The close handler resets the selection keys to the same defaults
     * addText falls back to (size 14, style 0, colorPrimary, align 1, position 0), then removes
     * the view with viewUndo, for images as well as text.
     */
    private View getLayout(final ViewType viewType, String order_id) {
        View rootView = null;
        // Setup the image and add the ability to remove it
        switch (viewType) {
            case TEXT:
                rootView = mLayoutInflater.inflate(R.layout.view_photo_editor_text, null);
                final TextView txtText = rootView.findViewById(R.id.tvPhotoEditorText);
                // START is set only together with a default typeface; without one, the layout's
                // own gravity stays.
                if (txtText != null && mDefaultTextTypeface != null) {
                    txtText.setGravity(Gravity.START);

                    if (mDefaultTextTypeface != null) {
                        txtText.setTypeface(mDefaultTextTypeface);
                    }
                }
                break;
            case EMOJI:
                rootView = mLayoutInflater.inflate(R.layout.view_photo_editor_text, null);
                TextView emojiTextView = rootView.findViewById(R.id.tvPhotoEditorText);
                if (emojiTextView != null) {
                    if (mDefaultEmojiTypeface != null) {
                        emojiTextView.setTypeface(mDefaultEmojiTypeface);
                    }
                    emojiTextView.setGravity(Gravity.CENTER);
                    emojiTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
                break;
            case IMAGE:
                rootView = mLayoutInflater.inflate(R.layout.view_photo_editor_image, null);
                break;
        }

        if (rootView != null) {
            // This tag holds the ViewType. The border state lives in the frmBorder child's tag,
            // not here.
            rootView.setTag(viewType);
            final View finalRootView = rootView;
            ImageView imgClose = rootView.findViewById(R.id.imgPhotoEditorClose);

            if (imgClose != null) {
                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SharedPre.setDef(context, "select_txt_order_id", "");
                        SharedPre.setDef(context, "select_txt", "");
                        SharedPre.setDef(context, "select_txt_size", "14");
                        SharedPre.setDef(context, "select_txt_style", "0");
                        SharedPre.setDef(context, "select_txt_color", "" + context.getResources().getColor(R.color.colorPrimary));
                        SharedPre.setDef(context, "select_txt_align", "1");
                        SharedPre.setDef(context, "select_txt_pos_x", "0");
                        SharedPre.setDef(context, "select_txt_pos_y", "0");
                        // order_id is the one captured when the view was created, so the row
                        // deleted matches this view.
                        viewUndo(finalRootView, viewType, order_id);
                    }
                });
            }


        }


        return rootView;
    }

    /**
     * Deletes the database row for order_id first, even when the view is no longer in addedViews,
     * so a second tap on the same close icon still calls deleteMp. The view is then detached and
     * moved to redoViews, and the listener gets the remaining count, for example 1 after removing
     * one of two views.
     */
    private void viewUndo(View removedView, ViewType viewType, String order_id) {
        // A fresh helper replaces the one made in the constructor on every removal.
        dbHelper = new DBHelper(context);
        dbHelper.deleteMp(order_id);
        if (addedViews.size() > 0) {
            if (addedViews.contains(removedView)) {
                parentView.removeView(removedView);
                addedViews.remove(removedView);
                redoViews.add(removedView);
                if (mOnPhotoEditorListener != null)
                    mOnPhotoEditorListener.onRemoveViewListener(viewType, addedViews.size());
            }
        }
    }

    /**
     * Hides the border and close icon of each direct child of the static parentView. Children
     * without those ids are skipped because findViewById returns null for them.
     */
    public static void clearHelperBox() {
        // The visuals are reset and each frmBorder tag is marked hidden, since the click handlers
        // read that tag to decide the next state.
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View childAt = parentView.getChildAt(i);
            FrameLayout frmBorder = childAt.findViewById(R.id.frmBorder);
            if (frmBorder != null) {
                frmBorder.setBackgroundResource(0);
                frmBorder.setTag(false);
            }

            ImageView imgClose = childAt.findViewById(R.id.imgPhotoEditorClose);
            if (imgClose != null)
                imgClose.setVisibility(View.GONE);
        }
    }

    /**
     * Saves with default SaveSettings built by SaveSettings.Builder.
     */
    @SuppressLint("MissingPermission")
    public void saveAsFile(@NonNull final String imagePath, @NonNull OnSaveListener onSaveListener) {
        saveAsFile(imagePath, new SaveSettings.Builder().build(), onSaveListener);
    }

    @SuppressLint("MissingPermission")
    public void saveAsFile(@NonNull final String imagePath, @NonNull final SaveSettings saveSettings, @NonNull final OnSaveListener onSaveListener) {
        Log.d(TAG, "Image Path: " + imagePath);


        parentView.saveFilter(new OnSaveBitmap() {
            @Override
            public void onBitmapReady(Bitmap saveBitmap) {

                // onPreExecute and onPostExecute run on the main thread and doInBackground on a
                // worker, so the listener is always called back on the main thread.
                new AsyncTask<String, String, Exception>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        // Selection borders and close icons are hidden before the capture so they
                        // do not appear in the saved image. Turning the cache off discards any old
                        // cache, so the next getDrawingCache draws the cleared state.
                        clearHelperBox();
                        parentView.setDrawingCacheEnabled(false);
                    }

                    @SuppressLint("WrongThread")
                    @Override
                    protected Exception doInBackground(String... strings) {
                        File file = new File(imagePath);
                        // append is false, so an existing file at imagePath is overwritten, and
                        // try-with-resources closes the stream on failure too.
                        try (FileOutputStream out = new FileOutputStream(file, false)) {

                            // If parentView is null, the file is still created, stays empty, and
                            // success is reported.
                            if (parentView != null) {
                                parentView.setDrawingCacheEnabled(true);

                                // With transparency enabled, the cache passes through
                                // BitmapUtil.removeTransparency before it is compressed.
                                Bitmap drawingCache = saveSettings.isTransparencyEnabled()
                                        ? BitmapUtil.removeTransparency(parentView.getDrawingCache())
                                        : parentView.getDrawingCache();

                                drawingCache.compress(saveSettings.getCompressFormat(),
                                        saveSettings.getCompressQuality(),
                                        out);
                            }

                            out.flush();
                            out.close();
                            Log.d(TAG, "Filed Saved Successfully");
                            return null;
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d(TAG, "Failed to save File");
                            // The exception is returned rather than thrown, so onPostExecute can
                            // pass it to onFailure on the main thread.
                            return e;
                        }
                    }

                    @Override
                    protected void onPostExecute(Exception e) {
                        super.onPostExecute(e);
                        if (e == null) {
                            saveSettings.isClearViewsEnabled();
                            onSaveListener.onSuccess(imagePath);
                        } else {
                            onSaveListener.onFailure(e);
                        }

                    }
                }.execute();
            }

            @Override
            public void onFailure(Exception e) {
                onSaveListener.onFailure(e);
            }
        });

    }


    /**
     * Result callback for saveAsFile with a path: onSuccess gets that same path back, and
     * onFailure gets the exception from the filter or from writing.
     */
    public interface OnSaveListener {
        void onSuccess(@NonNull String imagePath);

        void onFailure(@NonNull Exception exception);

    }

    @SuppressLint("MissingPermission")
    public void saveAsFile(@NonNull final OutputStream fos, @NonNull final SaveSettings saveSettings, @NonNull final OnSaveListenerBitmap onSaveListener) {
        // A one-element array lets the background step store the bitmap that onPostExecute later
        // hands to onSuccess.
        final Bitmap[] returnBitmap = {null};
        parentView.saveFilter(new OnSaveBitmap() {
            @Override
            public void onBitmapReady(Bitmap saveBitmap) {
                new AsyncTask<String, String, Exception>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        clearHelperBox();
                        parentView.setDrawingCacheEnabled(false);
                    }

                    @SuppressLint("WrongThread")
                    @Override
                    protected Exception doInBackground(String... strings) {
                        // try-with-resources on the caller's stream closes it when the block ends,
                        // whether or not writing succeeded.
                        try (fos) {


                            if (parentView != null) {
                                parentView.setDrawingCacheEnabled(true);
                                returnBitmap[0] = saveSettings.isTransparencyEnabled()
                                        ? BitmapUtil.removeTransparency(parentView.getDrawingCache())
                                        : parentView.getDrawingCache();

                                returnBitmap[0].compress(saveSettings.getCompressFormat(),
                                        saveSettings.getCompressQuality(),
                                        fos);
                            }

                            fos.flush();
                            // The caller's stream is closed here, and on a failure too, so it
                            // cannot be written again afterwards.
                            fos.close();
                            Log.e(TAG, "Filed Saved Successfully");
                            return null;
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "Failed to save File");
                            return e;
                        }
                    }

                    @Override
                    protected void onPostExecute(Exception e) {
                        super.onPostExecute(e);
                        if (e == null) {
                            saveSettings.isClearViewsEnabled();
                            // Success hands back the bitmap that was compressed into the stream;
                            // it stays null if parentView was null.
                            onSaveListener.onSuccess(returnBitmap[0]);
                        } else {
                            onSaveListener.onFailure(e);
                        }

                    }
                }.execute();
            }

            @Override
            public void onFailure(Exception e) {
                onSaveListener.onFailure(e);
            }
        });
    }

    /**
     * Result callback for the stream save, carrying the captured bitmap instead of a path.
     */
    public interface OnSaveListenerBitmap {
        void onSuccess(@NonNull Bitmap bitmap);

        void onFailure(@NonNull Exception exception);
    }

    /**
     * Captures with default SaveSettings built by SaveSettings.Builder.
     */
    public void saveAsBitmap(@NonNull final OnSaveBitmap onSaveBitmap) {
        saveAsBitmap(new SaveSettings.Builder().build(), onSaveBitmap);
    }

    /**
     * Uses the same filter-then-capture steps as saveAsFile, but returns the cache bitmap without
     * writing it. A null result becomes a failure with the message below.
     */
    public void saveAsBitmap(@NonNull final SaveSettings saveSettings, @NonNull final OnSaveBitmap onSaveBitmap) {

        parentView.saveFilter(new OnSaveBitmap() {
            @Override
            public void onBitmapReady(Bitmap saveBitmap) {
                new AsyncTask<String, String, Bitmap>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        clearHelperBox();
                        parentView.setDrawingCacheEnabled(false);

                    }

                    @Override
                    protected Bitmap doInBackground(String... strings) {
                        if (parentView != null) {
                            parentView.setDrawingCacheEnabled(true);

                            return saveSettings.isTransparencyEnabled()
                                    ? BitmapUtil.removeTransparency(parentView.getDrawingCache())
                                    : parentView.getDrawingCache();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        super.onPostExecute(bitmap);
                        if (bitmap != null) {
                            saveSettings.isClearViewsEnabled();
                            onSaveBitmap.onBitmapReady(bitmap);
                        } else {
                            onSaveBitmap.onFailure(new Exception("Failed to load the bitmap"));
                        }
                    }
                }.execute();
            }

            @Override
            public void onFailure(Exception e) {
                onSaveBitmap.onFailure(e);
            }
        });
    }

    /**
     * The listener is read when each view is added, so views added before this call get touch
     * listeners holding the earlier value.
     */
    public void setOnPhotoEditorListener(@NonNull OnPhotoEditorListener onPhotoEditorListener) {
        this.mOnPhotoEditorListener = onPhotoEditorListener;
    }


    /**
     * Collects settings for a PhotoEditor. The parent view is required up front and also supplies
     * the source image view. isTextPinchZoomable defaults to true, while the typefaces and
     * deleteView stay null unless set.
     */
    public static class Builder {
        private Context context;
        private PhotoEditorView parentView;
        private ImageView imageView;
        private View deleteView;
        private BrushDrawingView brushDrawingView;
        private boolean isTextPinchZoomable = true;
        private Typeface textTypeface;
        private Typeface emojiTypeface;

        public Builder(Context context, PhotoEditorView parentView) {
            this.context = context;
            this.parentView = parentView;
            this.imageView = parentView.getSource();
            this.brushDrawingView = parentView.getBrushDrawingView();
        }

        /**
         * Package-private, so only code in this package can set the delete view.
         */
        Builder setDeleteView(View deleteView) {
            this.deleteView = deleteView;
            return this;
        }


        public Builder setDefaultTextTypeface(Typeface textTypeface) {
            this.textTypeface = textTypeface;
            return this;
        }

        public Builder setDefaultEmojiTypeface(Typeface emojiTypeface) {
            this.emojiTypeface = emojiTypeface;
            return this;
        }

        public Builder setPinchTextScalable(boolean isTextPinchZoomable) {
            this.isTextPinchZoomable = isTextPinchZoomable;
            return this;
        }

        /**
         * Each build writes the static parentView, so the latest editor's parent is the one every
         * instance uses.
         */
        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }
}
