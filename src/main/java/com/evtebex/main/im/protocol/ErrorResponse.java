/*
 * Protocol data holder whose single errorCode is exposed read-only and printed by toString.
 */
package com.evtebex.main.im.protocol;

/**
 * 用于服务器端=>客户端, 错误信息 (SERVER_ERROR). Code 301: the connection is not logged in.
 */
public class ErrorResponse {

	/**
	 * 错误码
	 */
	private int errorCode;

	public int getErrorCode() {
		return errorCode;
	}

	@Override
	public String toString() {
		return "ErrorResponse{" +
				"errorCode=" + errorCode +
				'}';
	}
}
