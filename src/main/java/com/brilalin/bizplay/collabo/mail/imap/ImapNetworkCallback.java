package com.brilalin.bizplay.collabo.mail.imap;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 설  명 : Imap 네트워크 연결후 결과 리스너 전달
 */
public class ImapNetworkCallback<T> implements Callback< T > {
	private ImapNetworkListener listener;
	/**
	 * 설명 : 생성자
	 * @param listener 결과 이벤트 리스너
	 */
	public ImapNetworkCallback( ImapNetworkListener listener){
		this.listener = listener;
	}
	/**
	 * 설명 : imap 이 연결 실패했을때 이벤트 리스너로 실패 리턴
	 */
	@Override
	public void onFailure( @NonNull Call< T > call, @NonNull Throwable t) {
		listener.onError( t.getMessage() );
	}
	/**
	 * 설명 : Imap 이 연결 성공했을때 이벤트 리스너로 결과 전달
	 */
	@Override
	public void onResponse( @NonNull Call< T > call, @NonNull Response< T > response) {
		if(response.isSuccessful()) {
			listener.onSuccess( response );
		}
		// imap 연결 실패
		else{
			listener.onError( response.message() );
		}
	}
}
