/*
 * Stand-in for iText 5 (com.itextpdf.text, AGPL, not used here): only the members the scan screens call. The PDF is
 * written with pdfbox-android (com.tom-roush:pdfbox-android, Apache 2.0).
 */
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;

import java.io.OutputStream;

/** Ties a Document to the stream its close() writes the PDF to. */
public class PdfWriter {
    private PdfWriter() {
    }

    public static PdfWriter getInstance(Document document, OutputStream os) throws DocumentException {
        document.setOutputStream(os);
        return new PdfWriter();
    }
}
