/*
 * Draws paragraphs as full-width lines. onMeasure breaks the text into lines for the available
 * width and sizes the view from the line count. onDraw then places the words of each line,
 * widening the gaps of every non-final line so it reaches the right edge. onDraw relies on the
 * lines stored by the latest measure.
 */
package juestify;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Paragraph text whose lines fill the full width: the space left on each line is shared out
 * between its words. The last line of a paragraph keeps normal spacing and is placed by the
 * alignment (LEFT, RIGHT or CENTER).
 */
public class JustifiedTextView extends View {

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int lineSpacing;
    private Paint.Align alignment = Paint.Align.LEFT;
    /** each line: its words, and whether it closes a paragraph */
    private final List<String[]> lines = new ArrayList<>();
    /**
     * Parallel to lines: the entry at the same index is true when that line ends its paragraph.
     */
    private final List<Boolean> lastOfParagraph = new ArrayList<>();

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        // The line count and therefore the height can change, so a new measure is needed as well
        // as a redraw.
        requestLayout();
        invalidate();
    }

    public void setTextSize(int unit, float size) {
        paint.setTextSize(TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    /**
     * Extra space between lines, in pixels.
     */
    public void setLineSpacing(int spacing) {
        this.lineSpacing = spacing;
        requestLayout();
        invalidate();
    }

    public void setAlignment(Paint.Align align) {
        this.alignment = align;
        // Line breaks do not depend on alignment, so only a redraw is needed.
        invalidate();
    }

    /**
     * Greedy breaking: words are added until the next one would overflow. With width 100, space 5
     * and words 40, 40, 30, the line reaches 85 and the third word (85 + 5 + 30 = 120) starts a
     * new line.
     */
    private void breakLines(int width) {
        lines.clear();
        lastOfParagraph.clear();
        for (String paragraph : text.split("\n")) {
            // trim avoids an empty leading token. An empty paragraph still adds an empty line,
            // which keeps blank lines in the text.
            String[] words = paragraph.trim().split("\\s+");
            List<String> line = new ArrayList<>();
            float lineWidth = 0;
            float space = paint.measureText(" ");
            for (String word : words) {
                if (word.isEmpty()) {
                    continue;
                }
                float w = paint.measureText(word);
                // A word wider than the whole width still goes alone on a line, because a break
                // needs a non-empty line.
                if (!line.isEmpty() && lineWidth + space + w > width) {
                    lines.add(line.toArray(new String[0]));
                    lastOfParagraph.add(false);
                    line.clear();
                    lineWidth = 0;
                }
                lineWidth += (line.isEmpty() ? 0 : space) + w;
                line.add(word);
            }
            lines.add(line.toArray(new String[0]));
            lastOfParagraph.add(true);
        }
    }

    private float lineHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent + lineSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width is kept at least 1, even when padding exceeds the size.
        breakLines(Math.max(width - getPaddingLeft() - getPaddingRight(), 1));
        int height = (int) Math.ceil(lines.size() * lineHeight()) + getPaddingTop() + getPaddingBottom();
        // resolveSize honours an exact or at-most height from the parent.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // ascent is negative, so this puts the first baseline just far enough below the top
        // padding for the tallest glyphs.
        float y = getPaddingTop() - paint.getFontMetrics().ascent;
        float space = paint.measureText(" ");
        for (int i = 0; i < lines.size(); i++) {
            String[] words = lines.get(i);
            float wordsWidth = 0;
            for (String w : words) {
                wordsWidth += paint.measureText(w);
            }
            float gap = space;
            float x = getPaddingLeft();
            if (!lastOfParagraph.get(i) && words.length > 1) {
                // The leftover width is shared between the gaps. For width 200 and three words
                // totalling 150 px, each of the two gaps is 25 px.
                gap = (width - wordsWidth) / (words.length - 1);
            } else {
                // Final lines and single-word lines keep normal spaces. Math.max keeps used at 0
                // for an empty line.
                float used = wordsWidth + space * Math.max(words.length - 1, 0);
                if (alignment == Paint.Align.RIGHT) {
                    x += width - used;
                } else if (alignment == Paint.Align.CENTER) {
                    x += (width - used) / 2;
                }
            }
            for (String w : words) {
                canvas.drawText(w, x, y, paint);
                x += paint.measureText(w) + gap;
            }
            y += lineHeight();
        }
    }
}
