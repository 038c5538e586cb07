package unnamed;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Natural order comparison of the string forms of two objects.
 *
 * Each string is split into runs of digits and runs of non-digits.
 * The runs are compared pairwise; two digit runs are compared as
 * numbers, anything else as strings. For example "abc_1" sorts
 * before "abc_10", and "9" before "10".
 *
 * A null or empty string sorts before any non-empty one.
 */

public class NaturalOrderComparator implements Comparator {

    /**
     * The _ALT values equal their plain counterparts; they only name the case where the common
     * chunks tie.
     */
    private final int GREATER = 1;
    private final int EQUAL = 0;
    private final int LESS = -1;
    private final int GREATER_ALT = 1;  // all common chunks equal, left has more chunks
    private final int EQUAL_ALT = 0;
    private final int LESS_ALT = -1;    // all common chunks equal, right has more chunks
    /**
     * A sentinel from checkNulls; it only has to differ from -1, 0 and 1.
     */
    private final int UNKNOWN = 1000;

    /**
     * These fields are rewritten by every compare call, so one instance must not compare on
     * several threads at once.
     */
    private int sizeOrder;              // 1 - left has more chunks
                                        // 0 - both have the same number
                                        // -1 - right has more chunks

    private String firstValue = null;   // left String
    private String secondValue = null;  // right String



    /**
     * Compares the left object with the right object in natural order.
     *
     * @param lftObj Left Object
     * @param rhtObj Right Object
     *
     * @return a negative value, zero or a positive value as the left
     *         object sorts before, equal to or after the right object
     */
    public int compare(Object lftObj, Object rhtObj) {
        int returnObj = UNKNOWN;
        returnObj = checkNulls(lftObj, rhtObj);
        if (returnObj != UNKNOWN) {
            return (returnObj);
        }

        List listLeft = new ArrayList();    // contains left String
        List listRight = new ArrayList();   // contains right String
        List listLeftBool = new ArrayList();
        List listRightBool = new ArrayList();

        // splitChunks reads charAt(0); checkNulls has already returned for empty strings, so both
        // strings are non-empty here.
        splitChunks(firstValue, listLeft, listLeftBool);
        splitChunks(secondValue, listRight, listRightBool);

        //--------------------------------------
        // if sizes of both List's are not same
        // compute which one is bigger
        //--------------------------------------
        if (listLeft.size() > listRight.size()) {
            sizeOrder = GREATER;
        } else if (listLeft.size() == listRight.size()) {
            sizeOrder = EQUAL;
        } else {
            sizeOrder = LESS;
        }

        //--------------------------------------
        // number of chunks both lists have
        //---------------------------------------
        int biggerSize = -1;
        // Despite its name, this holds the smaller chunk count, so only the common chunks are
        // compared. For example, "a1b" against "a1" ties on two chunks, and then the left side
        // sorts after.
        if (sizeOrder == GREATER) {
            biggerSize = listRight.size();
        } else {
            biggerSize = listLeft.size();
        }

        //--------------------------------------
        // compare chunk by chunk, numerically
        // where both chunks are digits
        //--------------------------------------
        for (int i = 0; i < biggerSize; i++) {
            boolean leftIsNumber = ((Boolean)listLeftBool.get(i)).booleanValue();
            boolean rghtIsNumber = ((Boolean)listRightBool.get(i)).booleanValue();

            // BigInteger compares digit runs of any length without overflow. Leading zeros do not
            // count, so "a007" and "a7" compare as 0.
            if (leftIsNumber == rghtIsNumber && leftIsNumber == true) {
                returnObj =
                    new BigInteger((String)listLeft.get(i)).compareTo
                                (new BigInteger((String)listRight.get(i)));
            } else {
                // A digit run against a non-digit run compares as plain strings, so "1" sorts
                // before "a".
                returnObj = ((String)listLeft.get(i)).compareTo
                                ((String)listRight.get(i));
            }
            if (returnObj != 0) {
                break;
            }
        }


        if (returnObj == 0) {
            if (sizeOrder == GREATER) {
                returnObj = GREATER_ALT;
            } else if (sizeOrder == LESS) {
                returnObj = LESS_ALT;
            }
        }

        return (returnObj);
    }

    /**
     * Checks whether either of the two objects is null or has an empty
     * string form, and stores their string forms.
     *
     * @param lftObj   left object
     * @param rhtObj   right object
     *
     * @return how the left and right strings compare to each other, or
     *         UNKNOWN (1000) when both are non-empty
     */
    private int checkNulls(Object lftObj, Object rhtObj) {
        int returnObj = UNKNOWN;

        firstValue = lftObj == null ? null : lftObj.toString();
        secondValue = rhtObj == null ? null : rhtObj.toString();

        if (firstValue == null && secondValue == null) {
            returnObj = EQUAL;
        } else if (firstValue == null && secondValue != null) {
            returnObj = LESS;
        } else if (firstValue != null && secondValue == null) {
            returnObj = GREATER;
        } else {
            int lftLength = firstValue.length();
            int rhtLength = secondValue.length();

            if (lftLength == 0 && rhtLength == 0) {
                returnObj = EQUAL;
            } else if (lftLength == 0) {
                returnObj = LESS;
            } else if (rhtLength == 0) {
                returnObj = GREATER;
            } else {
                returnObj = UNKNOWN;
            }
        }

        return (returnObj);
    }


    /**
     * Splits "str" into runs of digits and runs of non-digits, for
     * example "a100" into "a" and "100".
     *
     * @param str non-empty string to split
     * @param splitStrings receives the runs in order
     * @param booleanCollection receives, for each run, TRUE if it
     * consists of digits
     */
    private void splitChunks(String str, List splitStrings, List booleanCollection) {

        // The first character decides whether the first run holds digits; after that, runs and
        // their flags alternate.
        boolean endString = Character.isDigit(str.charAt(0));

        StringBuffer chunk = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            if (endString == Character.isDigit(str.charAt(i))) {
                chunk.append(str.charAt(i));
            } else {
                splitStrings.add(chunk.toString());
                booleanCollection.add(new Boolean(endString));
                endString = !endString;
                chunk = new StringBuffer();
                chunk.append(str.charAt(i));
            }
        }
        splitStrings.add(chunk.toString());
        booleanCollection.add(new Boolean(endString));
    }
}
