/*
 * Receives the outcome of a tagged request: the parsed body or an error message.
 */
package com.brilalin.bizplay.collabo.retrofit.joins.callback;

public interface EwsListener {

    void onSuccess(Object tag, Object data);

    void onFailure(Object tag, String errMsg);
}
