package com.brilalin.bizplay.collabo.mail.gmail;

public interface GmailNetworkListener {
	/**
	 * 설명 : 네트워크 연결 성공할 경우 호출 이벤트
	 */
	void onSuccess(Object response);
	/**
	 * 설명 : 네트워크 연결 실패할 경우 호출 이벤트
	 */
	void onError(String message);
}
