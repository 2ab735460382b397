/*
 * Holds one record of PDF edit data as a mutable bean made only of String fields. It has eight
 * private header fields, twenty numbered text slots, one standalone field named addImgDlgViewOpt,
 * and five numbered image slots. Each slot is four fields: the content, then X, Y and SIZE, and
 * each field has a getter and a setter that pass the value through unchanged. No field depends on
 * another and the class needs no order of calls; anything may be set or read at any time, and an
 * unset field reads as null.
 */
package db.res;

/**
 * There is no explicit constructor, so the implicit no-arg one leaves every field null. There is
 * also no equals, hashCode or toString, so two instances holding identical strings are still
 * unequal under equals and print as the default Object text.
 */
public class PdfEditRes {
	/**
	 * The eight header fields are private, unlike the slot fields below, so code outside the class
	 * can reach them only through their accessors.
	 */
	private String pdfOrderId;
	private String pdfEditId;
	private String pdfEditName;
	/**
	 * The page number is kept as text, so any numeric meaning belongs to the caller. Under
	 * String.compareTo, "10" sorts before "9" because '1' is less than '9', so sort pages by a
	 * parsed number rather than by this field.
	 */
	private String pdfEditPageNo;
	/**
	 * This field and the one below are independent: nothing here copies, derives or clears one
	 * from the other, so setting either leaves the other as it was.
	 */
	private String pdfEditNormaImg;
	private String pdfEditSaveImg;
	/**
	 * These two fields are not linked to the numbered slots that follow. Writing a value here does
	 * not fill, count or clear any addTxt or addImg slot, and the reverse is also true.
	 */
	private String pdfEditAddText;
	private String pdfEditAddImg;
	
	//TXT
	String addTxtOne;
    /**
     * The slot fields have no access modifier, so they are package-private. Any class in db.res
     * can assign them directly without calling the setters, which means a getter may return a
     * value that never went through a setter.
     */
    String addTxtOneX;
    /**
     * X and Y are stored as raw text with no parsing or range check. A value such as "12.5", "-3"
     * or "abc" is kept exactly as given, so a consumer that needs a number must parse it and deal
     * with null, empty or malformed strings itself.
     */
    String addTxtOneY;
    /**
     * SIZE is a single string per slot, so one value has to describe the whole size. The class has
     * no separate width and height fields and does not split this value.
     */
    String addTxtOneSIZE;
    
    /**
     * The four fields of a slot are only grouped by name. Setting the content does not reset X, Y
     * or SIZE, so reusing a slot for new text can leave coordinates from an earlier value unless
     * all four are set together.
     */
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
     * Each field's spelling must match its accessors, because bean tools derive property names
     * from the method names. For example, getAddTxtThreetyX gives the property addTxtThreetyX, so
     * renaming the field alone breaks that pairing for any code that maps by name.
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
     * This is the twentieth and last text slot. The class has no array or list of slots, so adding
     * a twenty-first slot means four new fields and eight new accessors written in the same
     * pattern.
     */
    String addTxtTweenty;
    String addTxtTweentyX;
    String addTxtTweentyY;
    String addTxtTweentySIZE;
    
    //IMG
    String addImgDlgViewOpt;
    
    /**
     * The five image slots follow the same four-field layout as the text slots. The
     * addImgDlgViewOpt field declared just above is a single value that belongs to none of the
     * slots.
     */
    String addImgOne;
    String addImgOneX;
    String addImgOneY;
    /**
     * As with text, an image slot's SIZE is one unparsed string, and an image slot with content
     * but a null SIZE is stored as it is, with no default applied.
     */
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
    
    String addImgFive;
    String addImgFiveX;
    String addImgFiveY;
    /**
     * This is the last image slot. Like the text slots, it is package-private and has no default
     * value.
     */
    String addImgFiveSIZE;

	/**
	 * The header accessors neither trim, default nor validate. A getter returns exactly the
	 * reference that was last stored, or null if nothing was stored.
	 */
	public String getPdfOrderId() {
		return pdfOrderId;
	}
	/**
	 * A setter accepts null and the empty string and overwrites any earlier value. Calling
	 * setPdfOrderId(null) therefore returns the field to its unset state.
	 */
	public void setPdfOrderId(String pdfOrderId) {
		this.pdfOrderId = pdfOrderId;
	}
	public String getPdfEditId() {
		return pdfEditId;
	}
	public void setPdfEditId(String pdfEditId) {
		this.pdfEditId = pdfEditId;
	}
	public String getPdfEditName() {
		return pdfEditName;
	}
	public void setPdfEditName(String pdfEditName) {
		this.pdfEditName = pdfEditName;
	}
	public String getPdfEditPageNo() {
		return pdfEditPageNo;
	}
	public void setPdfEditPageNo(String pdfEditPageNo) {
		this.pdfEditPageNo = pdfEditPageNo;
	}
	public String getPdfEditNormaImg() {
		return pdfEditNormaImg;
	}
	public void setPdfEditNormaImg(String pdfEditNormaImg) {
		this.pdfEditNormaImg = pdfEditNormaImg;
	}
	public String getPdfEditSaveImg() {
		return pdfEditSaveImg;
	}
	public void setPdfEditSaveImg(String pdfEditSaveImg) {
		this.pdfEditSaveImg = pdfEditSaveImg;
	}
	public String getPdfEditAddText() {
		return pdfEditAddText;
	}
	public void setPdfEditAddText(String pdfEditAddText) {
		this.pdfEditAddText = pdfEditAddText;
	}
	public String getPdfEditAddImg() {
		return pdfEditAddImg;
	}
	public void setPdfEditAddImg(String pdfEditAddImg) {
		this.pdfEditAddImg = pdfEditAddImg;
	}
	
	
	//TXT
	public String getAddTxtOne() {
		// This getter, like every slot getter, reads the package-private field directly. It gives
		// the same result whether the value arrived through the setter or through a direct
		// assignment from another class in db.res.
		return addTxtOne;
	}
	/**
	 * Slot setters keep the standard JavaBeans shape, with a single String argument and a void
	 * return, so property-based tools can discover them. Applying Introspector rules to
	 * setAddTxtOneSIZE gives the property name addTxtOneSIZE.
	 */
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
	/**
	 * getAddTxtTwoSIZE returns only the SIZE field of the second slot. Reading a slot's full state
	 * takes the four getters for its content, X, Y and SIZE.
	 */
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
	 * The tenth slot is the same as all the others. No accessor looks at or adjusts the fields of
	 * any neighbouring slot.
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
	/**
	 * The accessor names for the later slots copy their field names exactly, so getAddTxtFourty
	 * reads addTxtFourty. A caller has to use these names as they are spelled.
	 */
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
	 * getAddTxtTweenty reads the last text slot. No accessor counts how many slots are filled, so
	 * a caller that needs that count must test each of the twenty content getters for null.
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
	
	//IMG
	public String getAddImgDlgViewOpt() {
		// This getter returns null until setAddImgDlgViewOpt is called, because the field has no
		// initial value. Setting it has no effect on the five image slots.
		return addImgDlgViewOpt;
	}
	public void setAddImgDlgViewOpt(String addImgDlgViewOpt) {
		this.addImgDlgViewOpt = addImgDlgViewOpt;
	}
	/**
	 * The image slot accessors follow the same pattern as the text ones. Each reads or writes
	 * exactly one field with no conversion.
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
	 * The last setter, like every setter here, replaces the stored reference. Since String is
	 * immutable, the stored value cannot change until a setter or a direct assignment runs again.
	 */
	public void setAddImgFiveSIZE(String addImgFiveSIZE) {
		this.addImgFiveSIZE = addImgFiveSIZE;
	}

	
}
