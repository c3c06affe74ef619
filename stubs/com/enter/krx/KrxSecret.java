// Stand-in for the KRX customer module's KrxSecret (no artifact served anywhere): the kinds of
// secured link the app asks its server for. value is the kind code sent as "gubun".
package com.enter.krx;

public enum KrxSecret {
    MAIL("MAIL"),
    MAIL_APP("MAIL_APP");

    private final String value;

    KrxSecret(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
