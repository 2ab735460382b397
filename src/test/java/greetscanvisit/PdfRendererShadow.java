/*
 * Robolectric shadows for PdfRenderer and its Page that read the PDF with pdfbox-android in place
 * of the platform's native rendering. The renderer's constructor loads one PDDocument from the
 * descriptor. openPage builds a real Page through its constructor, and that Page's shadow takes
 * the same document out of the renderer's shadow, so all pages of a renderer share one loaded
 * document. Page sizes come from the media box, and rendering scales the whole page into the
 * destination bitmap. Closing the renderer closes the document, while closing a page does nothing.
 */
package greetscanvisit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * PdfRenderer draws through native code that Robolectric lacks: this shadow opens the descriptor's file with pdfbox-android
 * and draws its pages with pdfbox's renderer (only the members the app calls).
 */
@Implements(PdfRenderer.class)
public class PdfRendererShadow {
    @RealObject
    private PdfRenderer real;
    private PDDocument doc;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // Robolectric routes the real constructor here, so each renderer loads its document once
        // and keeps it until close().
        doc = PDDocument.load(new FileInputStream(input.getFileDescriptor()));
    }

    @Implementation
    protected int getPageCount() {
        return doc.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Calling the real Page constructor by reflection makes Robolectric run PageShadow's
        // __constructor__ with this renderer and the index.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
        try {
            doc.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Implements(PdfRenderer.Page.class)
    public static class PageShadow {
        private PDDocument doc;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            // The page reuses the renderer's loaded document rather than reading the file a second
            // time.
            this.doc = ((PdfRendererShadow) Shadow.extract(renderer)).doc;
            this.index = index;
        }

        private PDRectangle box() {
            return doc.getPage(index).getMediaBox();
        }

        @Implementation
        protected int getWidth() {
            // The media box is a float in PDF points and the cast drops any fraction, so a 60 x 80
            // box reports 60 by 80.
            return (int) box().getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) box().getHeight();
        }

        /** The whole page, scaled to the bitmap. */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            Bitmap page;
            try {
                // The scale is bitmap width over page width: a 120-pixel-wide bitmap for a
                // 60-point page renders at 2x. destClip, transform and renderMode play no part.
                page = new PDFRenderer(doc).renderImage(index, destination.getWidth() / box().getWidth());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // Drawing into the full destination rect stretches the image to the bitmap's height as
            // well, whatever the page's aspect ratio.
            new Canvas(destination).drawBitmap(page, null, new Rect(0, 0, destination.getWidth(), destination.getHeight()), null);
        }

        @Implementation
        protected void close() {
        }
    }
}
