/*
 * Carries eight string values for one PDF entry through plain getter and setter pairs, with no
 * logic between a set and the following get.
 */
package db.res;

public class PdfRes {

    private String pdfId;
    private String pdfName;
    /**
     * Held as a String, not a number, so a caller that needs to count or compare numerically must
     * parse it first.
     */
    private String pdfNoPage;
    private String pdfNormaImg;
    private String pdfSaveImg;
    private String pdfAddText;
    private String pdfAddImg;
    /**
     * The other seven fields start as null, but this one starts as an empty string. So new
     * PdfRes().getPdfSelectID() returns "" while getPdfId() returns null, and a call to
     * setPdfSelectID(null) can still make it null.
     */
    private String pdfSelectID="";

    public String getPdfId() {
        return pdfId;
    }

    public void setPdfId(String pdfId) {
        this.pdfId = pdfId;
    }

    public String getPdfName() {
        return pdfName;
    }

    public void setPdfName(String pdfName) {
        this.pdfName = pdfName;
    }

    public String getPdfNoPage() {
        return pdfNoPage;
    }

    public void setPdfNoPage(String pdfNoPage) {
        this.pdfNoPage = pdfNoPage;
    }

    public String getPdfNormaImg() {
        return pdfNormaImg;
    }

    public void setPdfNormaImg(String pdfNormaImg) {
        this.pdfNormaImg = pdfNormaImg;
    }

    public String getPdfSaveImg() {
        return pdfSaveImg;
    }

    public void setPdfSaveImg(String pdfSaveImg) {
        this.pdfSaveImg = pdfSaveImg;
    }

    public String getPdfAddText() {
        return pdfAddText;
    }

    public void setPdfAddText(String pdfAddText) {
        this.pdfAddText = pdfAddText;
    }

    public String getPdfAddImg() {
        return pdfAddImg;
    }

    public void setPdfAddImg(String pdfAddImg) {
        this.pdfAddImg = pdfAddImg;
    }

    public String getPdfSelectID() {
        return pdfSelectID;
    }

    public void setPdfSelectID(String pdfSelectID) {
        this.pdfSelectID = pdfSelectID;
    }
}
