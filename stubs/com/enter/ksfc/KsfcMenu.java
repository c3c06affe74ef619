// Stand-in for the KSFC customer module's KsfcMenu (no artifact served anywhere): a mobile menu whose
// code (value) the app sends to its server. The app names no menu of it, so none is declared.
package com.enter.ksfc;

public enum KsfcMenu {
    ;

    private final String value;

    KsfcMenu(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
