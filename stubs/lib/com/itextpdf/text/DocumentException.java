/*
 * Stand-in for iText 5 (com.itextpdf.text, AGPL, not used here): only the members the scan screens call. The PDF is
 * written with pdfbox-android (com.tom-roush:pdfbox-android, Apache 2.0).
 */
package com.itextpdf.text;

public class DocumentException extends Exception {
    public DocumentException(String message) {
        super(message);
    }
}
