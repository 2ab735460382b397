/*
 * Stand-in for iText 5 (com.itextpdf.text, AGPL, not used here): only the members the scan screens call. The PDF is
 * written with pdfbox-android (com.tom-roush:pdfbox-android, Apache 2.0).
 */
package com.itextpdf.text;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A PDF being written: pages of the given size; open() starts it, add() draws on the current page, newPage() starts a new
 * page (ignored while the current one is empty), close() writes it to the PdfWriter's stream.
 */
public class Document {
    private final Rectangle pageSize;
    private PDDocument pdDocument;
    private PDPage page;
    private OutputStream output;

    public Document(Rectangle pageSize, float marginLeft, float marginRight, float marginTop, float marginBottom) {
        this.pageSize = pageSize;
    }

    /** Set by PdfWriter.getInstance. */
    public void setOutputStream(OutputStream output) {
        this.output = output;
    }

    public void open() {
        pdDocument = new PDDocument();
    }

    public boolean add(Element element) throws DocumentException {
        if (pdDocument == null) {
            throw new DocumentException("The document is not open.");
        }
        Image image = (Image) element;
        try {
            if (page == null) {
                page = new PDPage(new PDRectangle(pageSize.getWidth(), pageSize.getHeight()));
                pdDocument.addPage(page);
            }
            PDPageContentStream content = new PDPageContentStream(pdDocument, page, PDPageContentStream.AppendMode.APPEND, true);
            content.drawImage(LosslessFactory.createFromImage(pdDocument, image.bitmap), image.absoluteX, image.absoluteY,
                    image.getScaledWidth(), image.getScaledHeight());
            content.close();
        } catch (IOException e) {
            throw new DocumentException(e.getMessage());
        }
        return true;
    }

    public boolean newPage() {
        boolean started = page != null;
        page = null;
        return started;
    }

    public void close() {
        if (pdDocument == null) {
            return;
        }
        try {
            if (pdDocument.getNumberOfPages() == 0) {
                pdDocument.addPage(new PDPage(new PDRectangle(pageSize.getWidth(), pageSize.getHeight())));
            }
            if (output != null) {
                pdDocument.save(output);
                output.close();
            }
            pdDocument.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        pdDocument = null;
    }
}
