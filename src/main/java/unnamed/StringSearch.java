package unnamed;

/**
 * Provides case-insensitive utility methods for matching String prefixes and substrings.
 */
public abstract class StringSearch {
    /**
     * Returns the index within this string of the first occurrence of the specified substring, starting at the specified index and
     * ignoring case.
     * 
     * @param search the string to search for
     * @param text the string to search through
     * @param fromIndex the index at which to start the search
     * @return the index in <code>text</code> of <code>search</code>,
     * or -1 if none exists
     */
    public static int indexOfIgnoreCase(String text, String search, int fromIndex) {
        // Guard against NULLs
        if(text == null || search == null) return -1;
        
        int textLength = text.length();
        int searchLength = search.length();
        // Last start position where the whole pattern still fits. It is negative when search is
        // longer than text, so the scan below returns -1.
        int max = textLength - searchLength;
        int i, j, k, m, c;
        
        // out of bounds index
        if(fromIndex >= textLength) {
            // unless all are empty
            if(textLength == 0 && fromIndex == 0 && searchLength == 0) return 0;
            // Checked before the empty-search case. So text "abc", search "" and fromIndex 3
            // return -1, while fromIndex 0 with all empty returns 0.
            return -1;
        }
        
        // Normalize initial index
        if(fromIndex < 0) fromIndex = 0;
        
        if(searchLength == 0) {
            // empty search string is always found at the specified index
            return fromIndex;
        }
        
        // A mismatch after the first character continues here with i + 1. The first-character scan
        // then resumes just past the failed start.
        top:
        for(i = fromIndex; ; i++) {
            // search for the first (lowercase) character in the pattern
            c = Character.toLowerCase(search.charAt(0));
            for( ; i <= max && Character.toLowerCase(text.charAt(i)) != c; i++);
            // complete failure when no first character is found before max
            if (i > max) return -1;
            
            j = i + 1;
            // k = i + searchLength, so j covers text positions i+1 .. i+searchLength-1. Since i <=
            // max, these never pass the end of text.
            k = j + searchLength - 1;
            for(m = 1; j < k; j++, m++) {
                // Both sides are lowered one character at a time, so matching is per char and
                // never changes string length.
                if(Character.toLowerCase(text.charAt(j)) != Character.toLowerCase(search.charAt(m))) {
                    // first (lowercase) letter matched, but rest of string didn't
                    continue top;
                }
            }
            // all remaining characters matched
            return i;
        }
    }

    /**
     * Returns the index within this string of the first occurrence of the specified substring beginning at the index zero.
     * 
     * @param text  the string to search through
     * @param search  the string to search for
     * @return the index of the first occurrence of the specified substring, or -1 if
     * no such substring exists
     */
    public static int indexOfIgnoreCase(String text, String search) { return indexOfIgnoreCase(text, search, 0); }
    
    /**
     * Tests if two string regions are equal, ignoring case.
     * 
     * @param string1 a string containing the substring to be compared
     * @param string2 a string containing the substring to be compared
     * @param offset1 the beginning offset of the substring in <code>string1</code>
     */
    public static boolean regionMatchesIgnoreCase(String string1, String string2, int offset1) {
        // Guard against NULLs
        if (string1 == null || string2 == null) return false;
        
        // Get string lengths
        int length1 = string1.length();
        int length2 = string2.length();
                
        // A negative offset, or a region running past the end of string1, fails. An empty string2
        // matches at any offset from 0 to length1.
        if(offset1 < 0 || offset1 + length2 > length1) {
            return false;
        }
        
        int i, j;
        for(i = 0, j = offset1; i < length2; i++, j++) {
            if(Character.toLowerCase(string1.charAt(j)) != Character.toLowerCase(string2.charAt(i))) {
                // return false at first non-matched character
                return false;
            }
        }
        
        // all of string2 matches
        return true;
    }
    
    /**
     * Tests if a string starts with the specified prefix, ignoring case.
     * 
     * @see      java.lang.String#startsWith(String prefix)
     * @param string1 String to perform comparison on
     * @param prefix String to check the prefix for
     */
    public static boolean startsWithIgnoreCase(String string1, String prefix) {
         // An empty prefix always matches a non-null string. A null on either side gives false.
         return regionMatchesIgnoreCase(string1, prefix, 0);
    }
}
