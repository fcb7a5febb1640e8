/*
 * Both helpers read one raw header line straight from the backing array of a CharArrayBuffer and
 * compare only ASCII letters without regard to case.
 */
package com.alipay.android.http.core;

import org.apache.http.protocol.HTTP;
import org.apache.http.util.CharArrayBuffer;

final class HeaderUtils {
	
	// Finds the first ':' and lower-cases the header name characters before it in place
	static int indexOfColonLowerCase(CharArrayBuffer line, int startIndex)  {
      // The scan begins at position 0 whatever startIndex is, and stops at the first ':'. With no
      // colon it returns -1 after lower-casing every upper-case letter in the line. Example:
      // "Content-Type: x" becomes "content-type: x" and 12 is returned.
      final int length = line.length();
      final char[] buffer = line.buffer();
      int index = -1;
      
      for (int n = 0; n < length ; n++) {
      	char ch = buffer[n];
      	if (ch == ':') { 
      		index = n; 
      		break; 
      	}else if (ch >= 'A' && ch <= 'Z') {
          	buffer[n] = toLowerChar(ch);
          }
      }

      return index;
  }
	
	static boolean startsWithIgnoreCase(CharArrayBuffer line, int startIndex, String search) {
    final int length = line.length();
    final char[] buffer = line.buffer();

    // ignore leading blanks
    for (int i = startIndex; (i < length) && HTTP.isWhitespace(buffer[i]); i++) {
        startIndex++;
    }

    final int searchlen = search.length();
    // If too few characters are left after the blanks, there is no match. For "  Keep-Alive" with
    // search "keep-alive", startIndex ends at 2, and 2 + 10 fits the length of 12.
    if (length >= startIndex + searchlen) {
        boolean match = true;
        for (int i=0; match && (i<searchlen); i++) {   	
        	char ch = buffer[startIndex + i];
        	char ch2 = search.charAt(i);
        	if (ch != ch2) {        		
        		match = (toLowerChar(ch) == toLowerChar(ch2));
        	}
        }
        return match;
    } else {
        return false;
    }
}
	
	private static char SPACE_CHAR =' ';
	
	/**
	 * Only 'A' to 'Z' are shifted by 32 into lower case; any other char is returned unchanged.
	 */
	private static char toLowerChar(char a){
		if((a>='A')&&(a<='Z'))
			a=(char)(a+32);
		return a;
	}
	
}
