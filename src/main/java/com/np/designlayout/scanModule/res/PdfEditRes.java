/*
 * A mutable holder of String values with nothing but plain accessors: eight private values
 * prefixed pdf, twenty text groups and five image groups of four strings each, and one
 * addImgDlgViewOpt string. Each getter returns the field as last set, and each setter overwrites
 * it with no parsing, trimming or checks. No call order is needed: any getter called before its
 * setter returns null, since nothing here gives a field a default. No accessor reads or writes any
 * field other than its own, so groups never affect one another.
 */
package com.np.designlayout.scanModule.res;

/**
 * Only the implicit no-argument constructor exists, so every one of the 109 fields starts as null
 * and an instance is filled in by setter calls one at a time. There is no equals, hashCode or
 * toString, so two instances holding the same strings compare by identity.
 */
public class PdfEditRes {

    /**
     * Twenty groups of four strings each: a base value plus three companions suffixed X, Y and
     * SIZE. All are Strings, so any number-like content stays text here, and a setter takes empty
     * or non-numeric input unchanged. These fields have no access modifier, so other classes in
     * this package can read or assign them directly without going through the accessors below.
     */
    String addTxtOne, addTxtOneX, addTxtOneY, addTxtOneSIZE,
            addTxtTwo, addTxtTwoX, addTxtTwoY, addTxtTwoSIZE,
            addTxtThree, addTxtThreeX, addTxtThreeY, addTxtThreeSIZE,
            addTxtFour, addTxtFourX, addTxtFourY, addTxtFourSIZE,
            addTxtFive, addTxtFiveX, addTxtFiveY, addTxtFiveSIZE,
            addTxtSix, addTxtSixX, addTxtSixY, addTxtSixSIZE,
            addTxtSev, addTxtSevX, addTxtSevY, addTxtSevSIZE,
            addTxtEig, addTxtEigX, addTxtEigY, addTxtEigSIZE,
            addTxtNin, addTxtNinX, addTxtNinY, addTxtNinSIZE,
            addTxtTen, addTxtTenX, addTxtTenY, addTxtTenSIZE,
            addTxtEle, addTxtEleX, addTxtEleY, addTxtEleSIZE,
            addTxtTwel, addTxtTwelX, addTxtTwelY, addTxtTwelSIZE,
            addTxtThreety, addTxtThreetyX, addTxtThreetyY, addTxtThreetySIZE,
            addTxtFourty, addTxtFourtyX, addTxtFourtyY, addTxtFourtySIZE,
            addTxtFifty, addTxtFiftyX, addTxtFiftyY, addTxtFiftySIZE,
            addTxtSixteen, addTxtSixteenX, addTxtSixteenY, addTxtSixteenSIZE,
            addTxtSeveteen, addTxtSeveteenX, addTxtSeveteenY, addTxtSeveteenSIZE,
            addTxtEighteen, addTxtEighteenX, addTxtEighteenY, addTxtEighteenSIZE,
            addTxtNinteen, addTxtNinteenX, addTxtNinteenY, addTxtNinteenSIZE,
            addTxtTweenty, addTxtTweentyX, addTxtTweentyY, addTxtTweentySIZE;

    /**
     * Five image groups with the same base, X, Y and SIZE layout as the text groups, preceded by a
     * single addImgDlgViewOpt string that belongs to none of the groups. Like the text fields,
     * they are package-private rather than private.
     */
    String addImgDlgViewOpt,
            addImgOne, addImgOneX, addImgOneY, addImgOneSIZE,
            addImgTwo, addImgTwoX, addImgTwoY, addImgTwoSIZE,
            addImgThree, addImgThreeX, addImgThreeY, addImgThreeSIZE,
            addImgFour, addImgFourX, addImgFourY, addImgFourSIZE,
            addImgFive, addImgFiveX, addImgFiveY, addImgFiveSIZE;

    /**
     * The first of eight private String fields, each declared just above its own getter and
     * setter. Code outside this class can reach them only through those accessors.
     */
    private String pdfOrderId;

    /**
     * Returns the stored reference as is; because String is immutable, callers cannot change this
     * object through the returned value.
     */
    public String getPdfOrderId() {
        return pdfOrderId;
    }

    /**
     * Overwrites any earlier value, including with null, which later getter calls then return.
     */
    public void setPdfOrderId(String pdfOrderId) {
        this.pdfOrderId = pdfOrderId;
    }

    /**
     * Kept as a String, so this class does no numeric or format handling of the id; any comparison
     * or conversion is up to the caller.
     */
    private String pdfEditId;

    public String getPdfEditId() {
        return pdfEditId;
    }

    public void setPdfEditId(String pdfEditId) {
        this.pdfEditId = pdfEditId;
    }

    /**
     * A free-text name, stored as given; nothing here keeps it unique across instances.
     */
    private String pdfEditName;

    public String getPdfEditName() {
        return pdfEditName;
    }

    public void setPdfEditName(String pdfEditName) {
        this.pdfEditName = pdfEditName;
    }

    /**
     * The page number is held as a String rather than an int, so values such as an empty string or
     * non-digits are accepted and stored unchanged. A caller who needs a number must convert it
     * and handle a failed conversion.
     */
    private String pdfEditPageNo;

    public String getPdfEditPageNo() {
        return pdfEditPageNo;
    }

    public void setPdfEditPageNo(String pdfEditPageNo) {
        this.pdfEditPageNo = pdfEditPageNo;
    }

    /**
     * A String value set and read only through the pair below; this class does not link it to
     * pdfEditSaveImg or to any image group.
     */
    private String pdfEditNormaImg;

    public String getPdfEditNormaImg() {
        return pdfEditNormaImg;
    }

    public void setPdfEditNormaImg(String pdfEditNormaImg) {
        this.pdfEditNormaImg = pdfEditNormaImg;
    }

    /**
     * Independent of pdfEditNormaImg; setting one leaves the other untouched.
     */
    private String pdfEditSaveImg;

    public String getPdfEditSaveImg() {
        return pdfEditSaveImg;
    }

    public void setPdfEditSaveImg(String pdfEditSaveImg) {
        this.pdfEditSaveImg = pdfEditSaveImg;
    }

    /**
     * A single String kept apart from the twenty text groups; no code here copies between it and
     * any addTxt field, so callers must keep them in step if both are used.
     */
    private String pdfEditAddText;

    public String getPdfEditAddText() {
        return pdfEditAddText;
    }

    public void setPdfEditAddText(String pdfEditAddText) {
        this.pdfEditAddText = pdfEditAddText;
    }

    /**
     * A single String kept apart from the five image groups; as with pdfEditAddText, nothing here
     * ties it to addImgOne through addImgFive.
     */
    private String pdfEditAddImg;

    public String getPdfEditAddImg() {
        return pdfEditAddImg;
    }

    public void setPdfEditAddImg(String pdfEditAddImg) {
        this.pdfEditAddImg = pdfEditAddImg;
    }

    /**
     * The accessors for the text groups follow the order in which the fields are declared, four
     * getter and setter pairs for each group: base, X, Y, then SIZE.
     */
    public String getAddTxtOne() {
        return addTxtOne;
    }

    /**
     * Sets only the base value of the first group; its X, Y and SIZE strings keep whatever they
     * held before, so a partially filled group is possible.
     */
    public void setAddTxtOne(String addTxtOne) {
        this.addTxtOne = addTxtOne;
    }

    public String getAddTxtOneX() {
        return addTxtOneX;
    }

    /**
     * Stores the X string as given; for example, setting "12.5" and then calling getAddTxtOneX
     * returns "12.5" unchanged, not a rounded or parsed value.
     */
    public void setAddTxtOneX(String addTxtOneX) {
        this.addTxtOneX = addTxtOneX;
    }

    public String getAddTxtOneY() {
        return addTxtOneY;
    }

    public void setAddTxtOneY(String addTxtOneY) {
        this.addTxtOneY = addTxtOneY;
    }

    public String getAddTxtOneSIZE() {
        return addTxtOneSIZE;
    }

    /**
     * SIZE is a String like the other members of the group, so no size range is enforced here.
     */
    public void setAddTxtOneSIZE(String addTxtOneSIZE) {
        this.addTxtOneSIZE = addTxtOneSIZE;
    }

    /**
     * The second group has the same four-accessor pattern as the first and shares no state with
     * it.
     */
    public String getAddTxtTwo() {
        return addTxtTwo;
    }

    public void setAddTxtTwo(String addTxtTwo) {
        this.addTxtTwo = addTxtTwo;
    }

    public String getAddTxtTwoX() {
        return addTxtTwoX;
    }

    public void setAddTxtTwoX(String addTxtTwoX) {
        this.addTxtTwoX = addTxtTwoX;
    }

    public String getAddTxtTwoY() {
        return addTxtTwoY;
    }

    public void setAddTxtTwoY(String addTxtTwoY) {
        this.addTxtTwoY = addTxtTwoY;
    }

    public String getAddTxtTwoSIZE() {
        return addTxtTwoSIZE;
    }

    public void setAddTxtTwoSIZE(String addTxtTwoSIZE) {
        this.addTxtTwoSIZE = addTxtTwoSIZE;
    }

    public String getAddTxtThree() {
        return addTxtThree;
    }

    public void setAddTxtThree(String addTxtThree) {
        this.addTxtThree = addTxtThree;
    }

    public String getAddTxtThreeX() {
        return addTxtThreeX;
    }

    public void setAddTxtThreeX(String addTxtThreeX) {
        this.addTxtThreeX = addTxtThreeX;
    }

    public String getAddTxtThreeY() {
        return addTxtThreeY;
    }

    public void setAddTxtThreeY(String addTxtThreeY) {
        this.addTxtThreeY = addTxtThreeY;
    }

    public String getAddTxtThreeSIZE() {
        return addTxtThreeSIZE;
    }

    public void setAddTxtThreeSIZE(String addTxtThreeSIZE) {
        this.addTxtThreeSIZE = addTxtThreeSIZE;
    }

    public String getAddTxtFour() {
        return addTxtFour;
    }

    public void setAddTxtFour(String addTxtFour) {
        this.addTxtFour = addTxtFour;
    }

    public String getAddTxtFourX() {
        return addTxtFourX;
    }

    public void setAddTxtFourX(String addTxtFourX) {
        this.addTxtFourX = addTxtFourX;
    }

    public String getAddTxtFourY() {
        return addTxtFourY;
    }

    public void setAddTxtFourY(String addTxtFourY) {
        this.addTxtFourY = addTxtFourY;
    }

    public String getAddTxtFourSIZE() {
        return addTxtFourSIZE;
    }

    public void setAddTxtFourSIZE(String addTxtFourSIZE) {
        this.addTxtFourSIZE = addTxtFourSIZE;
    }

    public String getAddTxtFive() {
        return addTxtFive;
    }

    public void setAddTxtFive(String addTxtFive) {
        this.addTxtFive = addTxtFive;
    }

    public String getAddTxtFiveX() {
        return addTxtFiveX;
    }

    public void setAddTxtFiveX(String addTxtFiveX) {
        this.addTxtFiveX = addTxtFiveX;
    }

    public String getAddTxtFiveY() {
        return addTxtFiveY;
    }

    public void setAddTxtFiveY(String addTxtFiveY) {
        this.addTxtFiveY = addTxtFiveY;
    }

    public String getAddTxtFiveSIZE() {
        return addTxtFiveSIZE;
    }

    public void setAddTxtFiveSIZE(String addTxtFiveSIZE) {
        this.addTxtFiveSIZE = addTxtFiveSIZE;
    }

    /**
     * Groups after the fifth keep the same layout; only the field named in each accessor is read
     * or written.
     */
    public String getAddTxtSix() {
        return addTxtSix;
    }

    public void setAddTxtSix(String addTxtSix) {
        this.addTxtSix = addTxtSix;
    }

    public String getAddTxtSixX() {
        return addTxtSixX;
    }

    public void setAddTxtSixX(String addTxtSixX) {
        this.addTxtSixX = addTxtSixX;
    }

    public String getAddTxtSixY() {
        return addTxtSixY;
    }

    public void setAddTxtSixY(String addTxtSixY) {
        this.addTxtSixY = addTxtSixY;
    }

    public String getAddTxtSixSIZE() {
        return addTxtSixSIZE;
    }

    public void setAddTxtSixSIZE(String addTxtSixSIZE) {
        this.addTxtSixSIZE = addTxtSixSIZE;
    }

    public String getAddTxtSev() {
        return addTxtSev;
    }

    public void setAddTxtSev(String addTxtSev) {
        this.addTxtSev = addTxtSev;
    }

    public String getAddTxtSevX() {
        return addTxtSevX;
    }

    public void setAddTxtSevX(String addTxtSevX) {
        this.addTxtSevX = addTxtSevX;
    }

    public String getAddTxtSevY() {
        return addTxtSevY;
    }

    public void setAddTxtSevY(String addTxtSevY) {
        this.addTxtSevY = addTxtSevY;
    }

    public String getAddTxtSevSIZE() {
        return addTxtSevSIZE;
    }

    public void setAddTxtSevSIZE(String addTxtSevSIZE) {
        this.addTxtSevSIZE = addTxtSevSIZE;
    }

    public String getAddTxtEig() {
        return addTxtEig;
    }

    public void setAddTxtEig(String addTxtEig) {
        this.addTxtEig = addTxtEig;
    }

    public String getAddTxtEigX() {
        return addTxtEigX;
    }

    public void setAddTxtEigX(String addTxtEigX) {
        this.addTxtEigX = addTxtEigX;
    }

    public String getAddTxtEigY() {
        return addTxtEigY;
    }

    public void setAddTxtEigY(String addTxtEigY) {
        this.addTxtEigY = addTxtEigY;
    }

    public String getAddTxtEigSIZE() {
        return addTxtEigSIZE;
    }

    public void setAddTxtEigSIZE(String addTxtEigSIZE) {
        this.addTxtEigSIZE = addTxtEigSIZE;
    }

    public String getAddTxtNin() {
        return addTxtNin;
    }

    public void setAddTxtNin(String addTxtNin) {
        this.addTxtNin = addTxtNin;
    }

    public String getAddTxtNinX() {
        return addTxtNinX;
    }

    public void setAddTxtNinX(String addTxtNinX) {
        this.addTxtNinX = addTxtNinX;
    }

    public String getAddTxtNinY() {
        return addTxtNinY;
    }

    public void setAddTxtNinY(String addTxtNinY) {
        this.addTxtNinY = addTxtNinY;
    }

    public String getAddTxtNinSIZE() {
        return addTxtNinSIZE;
    }

    public void setAddTxtNinSIZE(String addTxtNinSIZE) {
        this.addTxtNinSIZE = addTxtNinSIZE;
    }

    public String getAddTxtTen() {
        return addTxtTen;
    }

    public void setAddTxtTen(String addTxtTen) {
        this.addTxtTen = addTxtTen;
    }

    public String getAddTxtTenX() {
        return addTxtTenX;
    }

    public void setAddTxtTenX(String addTxtTenX) {
        this.addTxtTenX = addTxtTenX;
    }

    public String getAddTxtTenY() {
        return addTxtTenY;
    }

    public void setAddTxtTenY(String addTxtTenY) {
        this.addTxtTenY = addTxtTenY;
    }

    public String getAddTxtTenSIZE() {
        return addTxtTenSIZE;
    }

    public void setAddTxtTenSIZE(String addTxtTenSIZE) {
        this.addTxtTenSIZE = addTxtTenSIZE;
    }

    public String getAddTxtEle() {
        return addTxtEle;
    }

    public void setAddTxtEle(String addTxtEle) {
        this.addTxtEle = addTxtEle;
    }

    public String getAddTxtEleX() {
        return addTxtEleX;
    }

    public void setAddTxtEleX(String addTxtEleX) {
        this.addTxtEleX = addTxtEleX;
    }

    public String getAddTxtEleY() {
        return addTxtEleY;
    }

    public void setAddTxtEleY(String addTxtEleY) {
        this.addTxtEleY = addTxtEleY;
    }

    public String getAddTxtEleSIZE() {
        return addTxtEleSIZE;
    }

    public void setAddTxtEleSIZE(String addTxtEleSIZE) {
        this.addTxtEleSIZE = addTxtEleSIZE;
    }

    public String getAddTxtTwel() {
        return addTxtTwel;
    }

    public void setAddTxtTwel(String addTxtTwel) {
        this.addTxtTwel = addTxtTwel;
    }

    public String getAddTxtTwelX() {
        return addTxtTwelX;
    }

    public void setAddTxtTwelX(String addTxtTwelX) {
        this.addTxtTwelX = addTxtTwelX;
    }

    public String getAddTxtTwelY() {
        return addTxtTwelY;
    }

    public void setAddTxtTwelY(String addTxtTwelY) {
        this.addTxtTwelY = addTxtTwelY;
    }

    public String getAddTxtTwelSIZE() {
        return addTxtTwelSIZE;
    }

    public void setAddTxtTwelSIZE(String addTxtTwelSIZE) {
        this.addTxtTwelSIZE = addTxtTwelSIZE;
    }

    /**
     * The thirteenth group in declaration order, named Threety; its accessors follow the same
     * base, X, Y, SIZE pattern as the rest.
     */
    public String getAddTxtThreety() {
        return addTxtThreety;
    }

    public void setAddTxtThreety(String addTxtThreety) {
        this.addTxtThreety = addTxtThreety;
    }

    public String getAddTxtThreetyX() {
        return addTxtThreetyX;
    }

    public void setAddTxtThreetyX(String addTxtThreetyX) {
        this.addTxtThreetyX = addTxtThreetyX;
    }

    public String getAddTxtThreetyY() {
        return addTxtThreetyY;
    }

    public void setAddTxtThreetyY(String addTxtThreetyY) {
        this.addTxtThreetyY = addTxtThreetyY;
    }

    public String getAddTxtThreetySIZE() {
        return addTxtThreetySIZE;
    }

    public void setAddTxtThreetySIZE(String addTxtThreetySIZE) {
        this.addTxtThreetySIZE = addTxtThreetySIZE;
    }

    public String getAddTxtFourty() {
        return addTxtFourty;
    }

    public void setAddTxtFourty(String addTxtFourty) {
        this.addTxtFourty = addTxtFourty;
    }

    public String getAddTxtFourtyX() {
        return addTxtFourtyX;
    }

    public void setAddTxtFourtyX(String addTxtFourtyX) {
        this.addTxtFourtyX = addTxtFourtyX;
    }

    public String getAddTxtFourtyY() {
        return addTxtFourtyY;
    }

    public void setAddTxtFourtyY(String addTxtFourtyY) {
        this.addTxtFourtyY = addTxtFourtyY;
    }

    public String getAddTxtFourtySIZE() {
        return addTxtFourtySIZE;
    }

    public void setAddTxtFourtySIZE(String addTxtFourtySIZE) {
        this.addTxtFourtySIZE = addTxtFourtySIZE;
    }

    /**
     * The group named Fifty is declared fifteenth and is otherwise handled exactly like its
     * neighbours.
     */
    public String getAddTxtFifty() {
        return addTxtFifty;
    }

    public void setAddTxtFifty(String addTxtFifty) {
        this.addTxtFifty = addTxtFifty;
    }

    public String getAddTxtFiftyX() {
        return addTxtFiftyX;
    }

    public void setAddTxtFiftyX(String addTxtFiftyX) {
        this.addTxtFiftyX = addTxtFiftyX;
    }

    public String getAddTxtFiftyY() {
        return addTxtFiftyY;
    }

    public void setAddTxtFiftyY(String addTxtFiftyY) {
        this.addTxtFiftyY = addTxtFiftyY;
    }

    public String getAddTxtFiftySIZE() {
        return addTxtFiftySIZE;
    }

    public void setAddTxtFiftySIZE(String addTxtFiftySIZE) {
        this.addTxtFiftySIZE = addTxtFiftySIZE;
    }

    public String getAddTxtSixteen() {
        return addTxtSixteen;
    }

    public void setAddTxtSixteen(String addTxtSixteen) {
        this.addTxtSixteen = addTxtSixteen;
    }

    public String getAddTxtSixteenX() {
        return addTxtSixteenX;
    }

    public void setAddTxtSixteenX(String addTxtSixteenX) {
        this.addTxtSixteenX = addTxtSixteenX;
    }

    public String getAddTxtSixteenY() {
        return addTxtSixteenY;
    }

    public void setAddTxtSixteenY(String addTxtSixteenY) {
        this.addTxtSixteenY = addTxtSixteenY;
    }

    public String getAddTxtSixteenSIZE() {
        return addTxtSixteenSIZE;
    }

    public void setAddTxtSixteenSIZE(String addTxtSixteenSIZE) {
        this.addTxtSixteenSIZE = addTxtSixteenSIZE;
    }

    public String getAddTxtSeveteen() {
        return addTxtSeveteen;
    }

    public void setAddTxtSeveteen(String addTxtSeveteen) {
        this.addTxtSeveteen = addTxtSeveteen;
    }

    public String getAddTxtSeveteenX() {
        return addTxtSeveteenX;
    }

    public void setAddTxtSeveteenX(String addTxtSeveteenX) {
        this.addTxtSeveteenX = addTxtSeveteenX;
    }

    public String getAddTxtSeveteenY() {
        return addTxtSeveteenY;
    }

    public void setAddTxtSeveteenY(String addTxtSeveteenY) {
        this.addTxtSeveteenY = addTxtSeveteenY;
    }

    public String getAddTxtSeveteenSIZE() {
        return addTxtSeveteenSIZE;
    }

    public void setAddTxtSeveteenSIZE(String addTxtSeveteenSIZE) {
        this.addTxtSeveteenSIZE = addTxtSeveteenSIZE;
    }

    public String getAddTxtEighteen() {
        return addTxtEighteen;
    }

    public void setAddTxtEighteen(String addTxtEighteen) {
        this.addTxtEighteen = addTxtEighteen;
    }

    public String getAddTxtEighteenX() {
        return addTxtEighteenX;
    }

    public void setAddTxtEighteenX(String addTxtEighteenX) {
        this.addTxtEighteenX = addTxtEighteenX;
    }

    public String getAddTxtEighteenY() {
        return addTxtEighteenY;
    }

    public void setAddTxtEighteenY(String addTxtEighteenY) {
        this.addTxtEighteenY = addTxtEighteenY;
    }

    public String getAddTxtEighteenSIZE() {
        return addTxtEighteenSIZE;
    }

    public void setAddTxtEighteenSIZE(String addTxtEighteenSIZE) {
        this.addTxtEighteenSIZE = addTxtEighteenSIZE;
    }

    public String getAddTxtNinteen() {
        return addTxtNinteen;
    }

    public void setAddTxtNinteen(String addTxtNinteen) {
        this.addTxtNinteen = addTxtNinteen;
    }

    public String getAddTxtNinteenX() {
        return addTxtNinteenX;
    }

    public void setAddTxtNinteenX(String addTxtNinteenX) {
        this.addTxtNinteenX = addTxtNinteenX;
    }

    public String getAddTxtNinteenY() {
        return addTxtNinteenY;
    }

    public void setAddTxtNinteenY(String addTxtNinteenY) {
        this.addTxtNinteenY = addTxtNinteenY;
    }

    public String getAddTxtNinteenSIZE() {
        return addTxtNinteenSIZE;
    }

    public void setAddTxtNinteenSIZE(String addTxtNinteenSIZE) {
        this.addTxtNinteenSIZE = addTxtNinteenSIZE;
    }

    /**
     * The last of the twenty text groups; there is no twenty-first slot, so a caller with more
     * values has no field in this class to put them in.
     */
    public String getAddTxtTweenty() {
        return addTxtTweenty;
    }

    public void setAddTxtTweenty(String addTxtTweenty) {
        this.addTxtTweenty = addTxtTweenty;
    }

    public String getAddTxtTweentyX() {
        return addTxtTweentyX;
    }

    public void setAddTxtTweentyX(String addTxtTweentyX) {
        this.addTxtTweentyX = addTxtTweentyX;
    }

    public String getAddTxtTweentyY() {
        return addTxtTweentyY;
    }

    public void setAddTxtTweentyY(String addTxtTweentyY) {
        this.addTxtTweentyY = addTxtTweentyY;
    }

    public String getAddTxtTweentySIZE() {
        return addTxtTweentySIZE;
    }

    public void setAddTxtTweentySIZE(String addTxtTweentySIZE) {
        this.addTxtTweentySIZE = addTxtTweentySIZE;
    }

    /**
     * addImgDlgViewOpt has a single getter and setter and no X, Y or SIZE companions.
     */
    public String getAddImgDlgViewOpt() {
        return addImgDlgViewOpt;
    }

    /**
     * Stored as any String; this class defines no set of allowed values for it.
     */
    public void setAddImgDlgViewOpt(String addImgDlgViewOpt) {
        this.addImgDlgViewOpt = addImgDlgViewOpt;
    }

    /**
     * The image accessors follow field order as the text ones do: base, X, Y, SIZE for each of the
     * five groups.
     */
    public String getAddImgOne() {
        return addImgOne;
    }

    /**
     * Setting the base value of an image group leaves that group's X, Y and SIZE strings as they
     * were.
     */
    public void setAddImgOne(String addImgOne) {
        this.addImgOne = addImgOne;
    }

    public String getAddImgOneX() {
        return addImgOneX;
    }

    public void setAddImgOneX(String addImgOneX) {
        this.addImgOneX = addImgOneX;
    }

    public String getAddImgOneY() {
        return addImgOneY;
    }

    public void setAddImgOneY(String addImgOneY) {
        this.addImgOneY = addImgOneY;
    }

    public String getAddImgOneSIZE() {
        return addImgOneSIZE;
    }

    public void setAddImgOneSIZE(String addImgOneSIZE) {
        this.addImgOneSIZE = addImgOneSIZE;
    }

    public String getAddImgTwo() {
        return addImgTwo;
    }

    public void setAddImgTwo(String addImgTwo) {
        this.addImgTwo = addImgTwo;
    }

    public String getAddImgTwoX() {
        return addImgTwoX;
    }

    public void setAddImgTwoX(String addImgTwoX) {
        this.addImgTwoX = addImgTwoX;
    }

    public String getAddImgTwoY() {
        return addImgTwoY;
    }

    public void setAddImgTwoY(String addImgTwoY) {
        this.addImgTwoY = addImgTwoY;
    }

    public String getAddImgTwoSIZE() {
        return addImgTwoSIZE;
    }

    public void setAddImgTwoSIZE(String addImgTwoSIZE) {
        this.addImgTwoSIZE = addImgTwoSIZE;
    }

    public String getAddImgThree() {
        return addImgThree;
    }

    public void setAddImgThree(String addImgThree) {
        this.addImgThree = addImgThree;
    }

    public String getAddImgThreeX() {
        return addImgThreeX;
    }

    public void setAddImgThreeX(String addImgThreeX) {
        this.addImgThreeX = addImgThreeX;
    }

    public String getAddImgThreeY() {
        return addImgThreeY;
    }

    public void setAddImgThreeY(String addImgThreeY) {
        this.addImgThreeY = addImgThreeY;
    }

    public String getAddImgThreeSIZE() {
        return addImgThreeSIZE;
    }

    public void setAddImgThreeSIZE(String addImgThreeSIZE) {
        this.addImgThreeSIZE = addImgThreeSIZE;
    }

    public String getAddImgFour() {
        return addImgFour;
    }

    public void setAddImgFour(String addImgFour) {
        this.addImgFour = addImgFour;
    }

    public String getAddImgFourX() {
        return addImgFourX;
    }

    public void setAddImgFourX(String addImgFourX) {
        this.addImgFourX = addImgFourX;
    }

    public String getAddImgFourY() {
        return addImgFourY;
    }

    public void setAddImgFourY(String addImgFourY) {
        this.addImgFourY = addImgFourY;
    }

    public String getAddImgFourSIZE() {
        return addImgFourSIZE;
    }

    public void setAddImgFourSIZE(String addImgFourSIZE) {
        this.addImgFourSIZE = addImgFourSIZE;
    }

    /**
     * The fifth and last image group; with only five groups declared, this class holds at most
     * five image entries.
     */
    public String getAddImgFive() {
        return addImgFive;
    }

    public void setAddImgFive(String addImgFive) {
        this.addImgFive = addImgFive;
    }

    public String getAddImgFiveX() {
        return addImgFiveX;
    }

    public void setAddImgFiveX(String addImgFiveX) {
        this.addImgFiveX = addImgFiveX;
    }

    public String getAddImgFiveY() {
        return addImgFiveY;
    }

    public void setAddImgFiveY(String addImgFiveY) {
        this.addImgFiveY = addImgFiveY;
    }

    public String getAddImgFiveSIZE() {
        return addImgFiveSIZE;
    }

    /**
     * The final setter; like every other one here, it just replaces the field and returns nothing.
     */
    public void setAddImgFiveSIZE(String addImgFiveSIZE) {
        this.addImgFiveSIZE = addImgFiveSIZE;
    }

}
