// Stand-in for the query token of the modified Spyglass library the app was built with (that fork is
// served by no registry): the text typed after the mention sign, with and without that sign.
package com.linkedin.android.spyglass.tokenization;

public class QueryToken {

    private final String tokenString;
    private final char explicitChar;

    public QueryToken(String tokenString, char explicitChar) {
        this.tokenString = tokenString;
        this.explicitChar = explicitChar;
    }

    /** The typed text with its mention sign, e.g. "@kim". */
    public String getTokenString() {
        return tokenString;
    }

    /** The typed text without the mention sign, e.g. "kim". */
    public String getKeywords() {
        return explicitChar != 0 && tokenString.length() > 0 ? tokenString.substring(1) : tokenString;
    }
}
