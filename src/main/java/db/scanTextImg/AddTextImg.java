/*
 * Holds, as plain text, one record made of three identifier strings, twenty numbered text slots
 * and five numbered image slots, each slot being four strings: the content plus X, Y and SIZE
 * values. Nothing is computed or checked here. Every field starts as null through the implicit
 * no-argument constructor and changes only when its setter runs or when code in the same package
 * assigns it directly. The slots are read and written independently, so no call order is required,
 * and a slot that was never set reads back as null.
 */
package db.scanTextImg;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one; with the public
 * get/set pairs, code that creates objects by JavaBeans naming can build and fill an instance.
 * There is no equals, hashCode or toString, so two instances with identical field values are
 * unequal under equals and print in the default Object form.
 */
public class AddTextImg {
    /**
     * Fields carry no access modifier, so any class in db.scanTextImg can read or overwrite them
     * without the accessors; a change made that way shows through the getters just the same.
     */
    String addTxtImgOrderID;
    /**
     * Like every field here this is a String, so any numeric meaning must be parsed by whoever
     * reads it; null or empty values are stored as given.
     */
    String addPdfPosID;
    /**
     * Nothing in this class links this value to addPdfPosID, so setting one never changes the
     * other.
     */
    String addPdfEditPosID;
    /**
     * Slot one starts the four-field pattern of content, X, Y and SIZE that every text and image
     * slot repeats. No field ties the four together, so a slot can hold coordinates with null
     * content, or content with null coordinates.
     */
    String addTxtOne;
    /**
     * Coordinates are kept as text, so "12.5" is stored exactly as written and arithmetic needs a
     * conversion first, for example Double.parseDouble, which throws NullPointerException on null
     * and NumberFormatException on text such as "abc".
     */
    String addTxtOneX;
    String addTxtOneY;
    /**
     * SIZE is also unparsed text with no range rule, so "0", "-3" or an empty string pass through
     * unchanged.
     */
    String addTxtOneSIZE;

    String addTxtTwo;
    String addTxtTwoX;
    String addTxtTwoY;
    String addTxtTwoSIZE;

    String addTxtThree;
    String addTxtThreeX;
    String addTxtThreeY;
    String addTxtThreeSIZE;

    String addTxtFour;
    String addTxtFourX;
    String addTxtFourY;
    String addTxtFourSIZE;

    String addTxtFive;
    String addTxtFiveX;
    String addTxtFiveY;
    String addTxtFiveSIZE;

    String addTxtSix;
    String addTxtSixX;
    String addTxtSixY;
    String addTxtSixSIZE;

    String addTxtSev;
    String addTxtSevX;
    String addTxtSevY;
    String addTxtSevSIZE;

    String addTxtEig;
    String addTxtEigX;
    String addTxtEigY;
    String addTxtEigSIZE;

    String addTxtNin;
    String addTxtNinX;
    String addTxtNinY;
    String addTxtNinSIZE;

    String addTxtTen;
    String addTxtTenX;
    String addTxtTenY;
    String addTxtTenSIZE;

    String addTxtEle;
    String addTxtEleX;
    String addTxtEleY;
    String addTxtEleSIZE;

    String addTxtTwel;
    String addTxtTwelX;
    String addTxtTwelY;
    String addTxtTwelSIZE;

    /**
     * From here on the slot names are used exactly as spelled, and the getter and setter names
     * copy that spelling, so a field rename must be matched in both accessors or the pairing
     * breaks.
     */
    String addTxtThreety;
    String addTxtThreetyX;
    String addTxtThreetyY;
    String addTxtThreetySIZE;

    String addTxtFourty;
    String addTxtFourtyX;
    String addTxtFourtyY;
    String addTxtFourtySIZE;

    String addTxtFifty;
    String addTxtFiftyX;
    String addTxtFiftyY;
    String addTxtFiftySIZE;

    String addTxtSixteen;
    String addTxtSixteenX;
    String addTxtSixteenY;
    String addTxtSixteenSIZE;


    String addTxtSeveteen;
    String addTxtSeveteenX;
    String addTxtSeveteenY;
    String addTxtSeveteenSIZE;

    String addTxtEighteen;
    String addTxtEighteenX;
    String addTxtEighteenY;
    String addTxtEighteenSIZE;

    String addTxtNinteen;
    String addTxtNinteenX;
    String addTxtNinteenY;
    String addTxtNinteenSIZE;

    /**
     * This is the last of the twenty text slots. There is no list or count field, so reading every
     * text slot means calling each of the twenty content getters by name.
     */
    String addTxtTweenty;
    String addTxtTweentyX;
    String addTxtTweentyY;
    String addTxtTweentySIZE;



    /**
     * Image slots reuse the text-slot layout with the same X, Y, SIZE trio, but there are only
     * five of them. The content string is held as set and is never loaded, opened or checked here.
     */
    String addImgOne;
    String addImgOneX;
    String addImgOneY;
    String addImgOneSIZE;

    String addImgTwo;
    String addImgTwoX;
    String addImgTwoY;
    String addImgTwoSIZE;

    String addImgThree;
    String addImgThreeX;
    String addImgThreeY;
    String addImgThreeSIZE;


    String addImgFour;
    String addImgFourX;
    String addImgFourY;
    String addImgFourSIZE;


    /**
     * This is the final image slot. Nothing is driven by an array or loop, so another slot would
     * need four more fields and eight more accessors written by hand.
     */
    String addImgFive;
    String addImgFiveX;
    String addImgFiveY;
    String addImgFiveSIZE;


    /**
     * Returns the stored reference as is; String is immutable, so the caller cannot alter the
     * stored value through the returned object.
     */
    public String getAddTxtImgOrderID() {
        return addTxtImgOrderID;
    }

    /**
     * Overwrites the previous value with no comparison: calling it with "A" and then "B" leaves
     * "B", and passing null clears the field.
     */
    public void setAddTxtImgOrderID(String addTxtImgOrderID) {
        this.addTxtImgOrderID = addTxtImgOrderID;
    }

    /**
     * An instance carries one set of the three identifiers shared by all twenty-five slots; no
     * slot has its own identifier.
     */
    public String getAddPdfPosID() {
        return addPdfPosID;
    }

    public void setAddPdfPosID(String addPdfPosID) {
        this.addPdfPosID = addPdfPosID;
    }

    public String getAddPdfEditPosID() {
        return addPdfEditPosID;
    }

    public void setAddPdfEditPosID(String addPdfEditPosID) {
        this.addPdfEditPosID = addPdfEditPosID;
    }

    /**
     * Each getter name is "get" plus the field name with its first letter raised, so JavaBeans
     * introspection reports this one as property addTxtOne. The same rule turns getAddTxtOneSIZE
     * into addTxtOneSIZE, keeping the upper-case suffix.
     */
    public String getAddTxtOne() {
        return addTxtOne;
    }

    public void setAddTxtOne(String addTxtOne) {
        this.addTxtOne = addTxtOne;
    }

    public String getAddTxtOneX() {
        return addTxtOneX;
    }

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
     * Accepts any text, such as "" or "abc", without trimming or a number check, so bad input
     * surfaces only when the stored value is later parsed.
     */
    public void setAddTxtOneSIZE(String addTxtOneSIZE) {
        this.addTxtOneSIZE = addTxtOneSIZE;
    }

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

    /**
     * Slot ten's accessors work like slot one's. Its getter returns null until setAddTxtTen has
     * been called, since no field has an initialiser.
     */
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
     * The getter spelling matches the field exactly, so a caller written with any other spelling
     * of this slot name will not compile.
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

    /**
     * Each slot's four getters are independent reads with no snapshot, so a setter called between
     * them can return content from one update and coordinates from another.
     */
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

    /**
     * Like every setter here, this touches only its own field. Moving the slot means calling the X
     * and Y setters separately, and resizing it leaves the position as it was.
     */
    public void setAddTxtTweentySIZE(String addTxtTweentySIZE) {
        this.addTxtTweentySIZE = addTxtTweentySIZE;
    }

    /**
     * Image getters behave like the text ones: the value comes back exactly as stored, or null if
     * no setter has run.
     */
    public String getAddImgOne() {
        return addImgOne;
    }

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

    /**
     * Setting an image SIZE does not affect the image's X or Y, or any text slot, because each
     * setter writes exactly one field.
     */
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
     * This is the closing accessor. Each of the 103 fields has exactly one getter and one setter,
     * 206 methods in all, and none of them changes any field but its own.
     */
    public void setAddImgFiveSIZE(String addImgFiveSIZE) {
        this.addImgFiveSIZE = addImgFiveSIZE;
    }
}
