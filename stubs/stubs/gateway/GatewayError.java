/*
 * Stand-in for the app's own server (mobile gateway): thrown by a handler to answer with an error
 * code (RSLT_CD other than "0000") and its message.
 */
package stubs.gateway;

public class GatewayError extends Exception {
    public static final String UNKNOWN_USER = "1001";
    public static final String SERVER_FAULT = "9000";
    public static final String BAD_REQUEST = "9001";
    public static final String UNKNOWN_MESSAGE = "9999";

    private final String code;

    public GatewayError(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
