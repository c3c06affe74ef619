package com.brilalin.bizplay.collabo.mail.gmail;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 설  명 : 네트워크 연결후 결과 리스너 전달
 */
public class GmailNetworkCallback<T> implements Callback< T > {
	private GmailNetworkListener listener;
	/**
	 * 설명 : 생성자
	 * @param listener 결과 이벤트 리스너
	 */
	public GmailNetworkCallback( GmailNetworkListener listener){
		this.listener = listener;
	}
	/**
	 * 설명 : 연결 실패했을때 이벤트 리스너로 실패 리턴
	 */
	@Override
	public void onFailure( @NonNull Call< T > call, @NonNull Throwable t) {
		listener.onError( t.getMessage() );
	}
	/**
	 * 설명 : 연결 성공했을때 이벤트 리스너로 결과 전달
	 */
	@Override
	public void onResponse( @NonNull Call< T > call, @NonNull Response< T > response) {
		if(response.isSuccessful()) {
			listener.onSuccess( response );
		}
		// 연결 실패
		else{
			listener.onError( response.message() );
		}
	}
}
