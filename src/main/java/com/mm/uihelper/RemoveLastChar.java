package com.mm.uihelper;

public class RemoveLastChar {

    //========FOR ONE CHAR REMOVE MERGIN=========
    //EX. RemoveLastChar.removeChar(value);
    public static String removeChar(String s) {
        return removeChar(s, 1);
    }


    //========FOR MULTI CHAR REMOVE MERGIN=========
    //   EX. RemoveLastChar.removeChar(value, 2);
    public static String removeChar(String child, int num) {
        // num must not exceed the length: "abc" with 2 gives "a"; a larger num or null input
        // throws.
        return child.substring(0, child.length() - num);

    }


}
