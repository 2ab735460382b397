/*
 * Holds one image URL, three parallel groups of twenty string slots each (etTEXT, etTS and
 * etTSView), and a single etTSViewETID value, all reached only through plain getter and setter
 * pairs. No field has an initializer and no constructor is declared, so a new instance returns
 * null from every getter until the matching setter runs. Every setter stores the argument as
 * given, with no check for null, empty or repeated content, and every getter returns that same
 * value. No call order is required, and a later set simply replaces an earlier one. Any meaning of
 * the slots lives in the code that fills and reads them.
 */
package db.res;

/**
 * There is no equals, hashCode or toString override, so two instances holding identical strings
 * are unequal under equals and print in the default Object form.
 */
public class PdfAddTextRes {

    /**
     * Stored and returned unchanged with no format check, so any string is accepted, including
     * null or an empty one.
     */
    private String imageUrl;
    /**
     * First slot of the etTEXT group. Slot one has no numeric suffix, so the slots run etTEXT,
     * etTEXT2 up to etTEXT20, twenty in all. Code that builds an accessor name from an index n
     * must drop the number when n is 1: n=1 maps to getEtTEXT and n=2 maps to getEtTEXT2.
     */
    private String etTEXT;
    private String etTEXT2;
    private String etTEXT3;
    private String etTEXT4;
    private String etTEXT5;
    private String etTEXT6;
    private String etTEXT7;
    private String etTEXT8;
    private String etTEXT9;
    private String etTEXT10;
    private String etTEXT11;
    private String etTEXT12;
    private String etTEXT13;
    private String etTEXT14;
    private String etTEXT15;
    private String etTEXT16;
    private String etTEXT17;
    private String etTEXT18;
    private String etTEXT19;
    private String etTEXT20;
    /**
     * Second group of twenty, numbered the same way (etTS, etTS2 up to etTS20). Nothing in this
     * class ties slot n here to slot n of the other groups, so keeping them aligned is left to the
     * callers.
     */
    private String etTS;
    private String etTS2;
    private String etTS3;
    private String etTS4;
    private String etTS5;
    private String etTS6;
    private String etTS7;
    private String etTS8;
    private String etTS9;
    private String etTS10;
    private String etTS11;
    private String etTS12;
    private String etTS13;
    private String etTS14;
    private String etTS15;
    private String etTS16;
    private String etTS17;
    private String etTS18;
    private String etTS19;
    private String etTS20;
    /**
     * Third group of twenty with the same numbering (etTSView, etTSView2 up to etTSView20). Like
     * every other slot, each one starts as null.
     */
    private String etTSView;
    private String etTSView2;
    private String etTSView3;
    private String etTSView4;
    private String etTSView5;
    private String etTSView6;
    private String etTSView7;
    private String etTSView8;
    private String etTSView9;
    private String etTSView10;
    private String etTSView11;
    private String etTSView12;
    private String etTSView13;
    private String etTSView14;
    private String etTSView15;
    private String etTSView16;
    private String etTSView17;
    private String etTSView18;
    private String etTSView19;
    private String etTSView20;

    /**
     * A single value outside the numbered groups, with no index suffix and no counterpart in the
     * etTEXT or etTS groups.
     */
    private String etTSViewETID;

    /**
     * Returns the stored value directly, or null if setImageUrl has never been called on this
     * instance.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Overwrites any earlier value, and passing null puts the field back to its initial state.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Accessor for slot one of the etTEXT group, the only slot in the group whose name carries no
     * number.
     */
    public String getEtTEXT() {
        return etTEXT;
    }

    public void setEtTEXT(String etTEXT) {
        this.etTEXT = etTEXT;
    }

    public String getEtTEXT2() {
        return etTEXT2;
    }

    public void setEtTEXT2(String etTEXT2) {
        this.etTEXT2 = etTEXT2;
    }

    public String getEtTEXT3() {
        return etTEXT3;
    }

    public void setEtTEXT3(String etTEXT3) {
        this.etTEXT3 = etTEXT3;
    }

    public String getEtTEXT4() {
        return etTEXT4;
    }

    public void setEtTEXT4(String etTEXT4) {
        this.etTEXT4 = etTEXT4;
    }

    public String getEtTEXT5() {
        return etTEXT5;
    }

    public void setEtTEXT5(String etTEXT5) {
        this.etTEXT5 = etTEXT5;
    }

    public String getEtTEXT6() {
        return etTEXT6;
    }

    public void setEtTEXT6(String etTEXT6) {
        this.etTEXT6 = etTEXT6;
    }

    public String getEtTEXT7() {
        return etTEXT7;
    }

    public void setEtTEXT7(String etTEXT7) {
        this.etTEXT7 = etTEXT7;
    }

    public String getEtTEXT8() {
        return etTEXT8;
    }

    public void setEtTEXT8(String etTEXT8) {
        this.etTEXT8 = etTEXT8;
    }

    public String getEtTEXT9() {
        return etTEXT9;
    }

    public void setEtTEXT9(String etTEXT9) {
        this.etTEXT9 = etTEXT9;
    }

    public String getEtTEXT10() {
        return etTEXT10;
    }

    public void setEtTEXT10(String etTEXT10) {
        this.etTEXT10 = etTEXT10;
    }

    public String getEtTEXT11() {
        return etTEXT11;
    }

    public void setEtTEXT11(String etTEXT11) {
        this.etTEXT11 = etTEXT11;
    }

    public String getEtTEXT12() {
        return etTEXT12;
    }

    public void setEtTEXT12(String etTEXT12) {
        this.etTEXT12 = etTEXT12;
    }

    public String getEtTEXT13() {
        return etTEXT13;
    }

    public void setEtTEXT13(String etTEXT13) {
        this.etTEXT13 = etTEXT13;
    }

    public String getEtTEXT14() {
        return etTEXT14;
    }

    public void setEtTEXT14(String etTEXT14) {
        this.etTEXT14 = etTEXT14;
    }

    public String getEtTEXT15() {
        return etTEXT15;
    }

    public void setEtTEXT15(String etTEXT15) {
        this.etTEXT15 = etTEXT15;
    }

    public String getEtTEXT16() {
        return etTEXT16;
    }

    public void setEtTEXT16(String etTEXT16) {
        this.etTEXT16 = etTEXT16;
    }

    public String getEtTEXT17() {
        return etTEXT17;
    }

    public void setEtTEXT17(String etTEXT17) {
        this.etTEXT17 = etTEXT17;
    }

    public String getEtTEXT18() {
        return etTEXT18;
    }

    public void setEtTEXT18(String etTEXT18) {
        this.etTEXT18 = etTEXT18;
    }

    public String getEtTEXT19() {
        return etTEXT19;
    }

    public void setEtTEXT19(String etTEXT19) {
        this.etTEXT19 = etTEXT19;
    }

    /**
     * Highest slot in the etTEXT group. There is no etTEXT21, so this class has no place for a
     * twenty-first entry.
     */
    public String getEtTEXT20() {
        return etTEXT20;
    }

    public void setEtTEXT20(String etTEXT20) {
        this.etTEXT20 = etTEXT20;
    }

    /**
     * Reads slot one of the etTS group, which uses the same unsuffixed naming as etTEXT and
     * etTSView.
     */
    public String getEtTS() {
        return etTS;
    }

    public void setEtTS(String etTS) {
        this.etTS = etTS;
    }

    public String getEtTS2() {
        return etTS2;
    }

    public void setEtTS2(String etTS2) {
        this.etTS2 = etTS2;
    }

    public String getEtTS3() {
        return etTS3;
    }

    public void setEtTS3(String etTS3) {
        this.etTS3 = etTS3;
    }

    public String getEtTS4() {
        return etTS4;
    }

    public void setEtTS4(String etTS4) {
        this.etTS4 = etTS4;
    }

    public String getEtTS5() {
        return etTS5;
    }

    public void setEtTS5(String etTS5) {
        this.etTS5 = etTS5;
    }

    public String getEtTS6() {
        return etTS6;
    }

    public void setEtTS6(String etTS6) {
        this.etTS6 = etTS6;
    }

    public String getEtTS7() {
        return etTS7;
    }

    public void setEtTS7(String etTS7) {
        this.etTS7 = etTS7;
    }

    public String getEtTS8() {
        return etTS8;
    }

    public void setEtTS8(String etTS8) {
        this.etTS8 = etTS8;
    }

    public String getEtTS9() {
        return etTS9;
    }

    public void setEtTS9(String etTS9) {
        this.etTS9 = etTS9;
    }

    public String getEtTS10() {
        return etTS10;
    }

    public void setEtTS10(String etTS10) {
        this.etTS10 = etTS10;
    }

    public String getEtTS11() {
        return etTS11;
    }

    public void setEtTS11(String etTS11) {
        this.etTS11 = etTS11;
    }

    public String getEtTS12() {
        return etTS12;
    }

    public void setEtTS12(String etTS12) {
        this.etTS12 = etTS12;
    }

    public String getEtTS13() {
        return etTS13;
    }

    public void setEtTS13(String etTS13) {
        this.etTS13 = etTS13;
    }

    public String getEtTS14() {
        return etTS14;
    }

    public void setEtTS14(String etTS14) {
        this.etTS14 = etTS14;
    }

    public String getEtTS15() {
        return etTS15;
    }

    public void setEtTS15(String etTS15) {
        this.etTS15 = etTS15;
    }

    public String getEtTS16() {
        return etTS16;
    }

    public void setEtTS16(String etTS16) {
        this.etTS16 = etTS16;
    }

    public String getEtTS17() {
        return etTS17;
    }

    public void setEtTS17(String etTS17) {
        this.etTS17 = etTS17;
    }

    public String getEtTS18() {
        return etTS18;
    }

    public void setEtTS18(String etTS18) {
        this.etTS18 = etTS18;
    }

    public String getEtTS19() {
        return etTS19;
    }

    public void setEtTS19(String etTS19) {
        this.etTS19 = etTS19;
    }

    /**
     * Last etTS slot, because this group also stops at twenty, as etTEXT does at etTEXT20.
     */
    public String getEtTS20() {
        return etTS20;
    }

    public void setEtTS20(String etTS20) {
        this.etTS20 = etTS20;
    }

    /**
     * Reads slot one of the etTSView group and returns null until setEtTSView has been called.
     */
    public String getEtTSView() {
        return etTSView;
    }

    public void setEtTSView(String etTSView) {
        this.etTSView = etTSView;
    }

    public String getEtTSView2() {
        return etTSView2;
    }

    public void setEtTSView2(String etTSView2) {
        this.etTSView2 = etTSView2;
    }

    public String getEtTSView3() {
        return etTSView3;
    }

    public void setEtTSView3(String etTSView3) {
        this.etTSView3 = etTSView3;
    }

    public String getEtTSView4() {
        return etTSView4;
    }

    public void setEtTSView4(String etTSView4) {
        this.etTSView4 = etTSView4;
    }

    public String getEtTSView5() {
        return etTSView5;
    }

    public void setEtTSView5(String etTSView5) {
        this.etTSView5 = etTSView5;
    }

    public String getEtTSView6() {
        return etTSView6;
    }

    public void setEtTSView6(String etTSView6) {
        this.etTSView6 = etTSView6;
    }

    public String getEtTSView7() {
        return etTSView7;
    }

    public void setEtTSView7(String etTSView7) {
        this.etTSView7 = etTSView7;
    }

    public String getEtTSView8() {
        return etTSView8;
    }

    public void setEtTSView8(String etTSView8) {
        this.etTSView8 = etTSView8;
    }

    public String getEtTSView9() {
        return etTSView9;
    }

    public void setEtTSView9(String etTSView9) {
        this.etTSView9 = etTSView9;
    }

    public String getEtTSView10() {
        return etTSView10;
    }

    public void setEtTSView10(String etTSView10) {
        this.etTSView10 = etTSView10;
    }

    public String getEtTSView11() {
        return etTSView11;
    }

    public void setEtTSView11(String etTSView11) {
        this.etTSView11 = etTSView11;
    }

    public String getEtTSView12() {
        return etTSView12;
    }

    public void setEtTSView12(String etTSView12) {
        this.etTSView12 = etTSView12;
    }

    public String getEtTSView13() {
        return etTSView13;
    }

    public void setEtTSView13(String etTSView13) {
        this.etTSView13 = etTSView13;
    }

    public String getEtTSView14() {
        return etTSView14;
    }

    public void setEtTSView14(String etTSView14) {
        this.etTSView14 = etTSView14;
    }

    public String getEtTSView15() {
        return etTSView15;
    }

    public void setEtTSView15(String etTSView15) {
        this.etTSView15 = etTSView15;
    }

    public String getEtTSView16() {
        return etTSView16;
    }

    public void setEtTSView16(String etTSView16) {
        this.etTSView16 = etTSView16;
    }

    public String getEtTSView17() {
        return etTSView17;
    }

    public void setEtTSView17(String etTSView17) {
        this.etTSView17 = etTSView17;
    }

    public String getEtTSView18() {
        return etTSView18;
    }

    public void setEtTSView18(String etTSView18) {
        this.etTSView18 = etTSView18;
    }

    public String getEtTSView19() {
        return etTSView19;
    }

    public void setEtTSView19(String etTSView19) {
        this.etTSView19 = etTSView19;
    }

    public String getEtTSView20() {
        return etTSView20;
    }

    /**
     * Final numbered setter. All sixty numbered setters follow the same pattern of storing the
     * argument without validating it.
     */
    public void setEtTSView20(String etTSView20) {
        this.etTSView20 = etTSView20;
    }

    /**
     * Returns the single etTSViewETID value, which is independent of all the numbered slots.
     */
    public String getEtTSViewETID() {
        return etTSViewETID;
    }

    /**
     * Setting this value leaves every numbered slot untouched, because the class makes no
     * cross-field updates.
     */
    public void setEtTSViewETID(String etTSViewETID) {
        this.etTSViewETID = etTSViewETID;
    }
}
