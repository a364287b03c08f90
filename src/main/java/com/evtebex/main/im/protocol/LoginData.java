/*
 * Holds the user id and token that a client sends to the server to log in, as a plain mutable
 * value object. Its toString prints both fields as they are, including the token.
 */
package com.evtebex.main.im.protocol;

/**
 * 用于客户端=>服务器端, 发起登录
 *
 */
public class LoginData {

	/**
	 * 登录用户id
	 */
	private String loginUserId;

	/**
	 * 服务器端通信密钥
	 */
	private String loginToken;

	public LoginData(String loginUserId, String loginToken) {
		this.loginUserId = loginUserId;
		this.loginToken = loginToken;
	}

	public String getLoginToken() {
		return loginToken;
	}

	public String getLoginUserId() {
		return loginUserId;
	}

	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	public void setLoginUserId(String loginUserId) {
		this.loginUserId = loginUserId;
	}

	@Override
	public String toString() {
		return "LoginData{" +
				"loginUserId='" + loginUserId + '\'' +
				", loginToken='" + loginToken + '\'' +
				'}';
	}
}
