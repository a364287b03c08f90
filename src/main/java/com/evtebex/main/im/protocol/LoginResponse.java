/*
 * Holds the server's reply to a login, with a code where 0 means success and an extra text that
 * carries detail when the code is not 0.
 */
package com.evtebex.main.im.protocol;

/**
 * 用于服务器端=>客户端, 回复登录成功
 *
 */
public class LoginResponse {

	/**
	 * 响应码<br>
	 * 0: 响应成功
	 */
	private int code;

	/**
	 * 响应内容 (响应码非0)
	 */
	private String extra;

	public LoginResponse(int code, String extra) {
		this.code = code;
		this.extra = extra;
	}

	public int getCode() {
		return code;
	}

	public String getExtra() {
		return extra;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	@Override
	public String toString() {
		return "LoginResponse{" +
				"code=" + code +
				", extra='" + extra + '\'' +
				'}';
	}
}
