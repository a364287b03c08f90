package com.evtebex.main.im.protocol;

/**
 * Client codes run from 0 to 4 and server codes from 50 to 52, so the two sets never collide.
 */
public interface ProtocolType {

	interface Client {

		/**
		 * 普通消息
		 */
		int CLIENT_MESSAGE = 2;

		/**
		 * 登录
		 */
		int CLIENT_LOGIN = 0;

		/**
		 * 消息收到
		 */
		int CLIENT_MESSAGE_RECEIVED = 4;

		/**
		 * 退出登录
		 */
		int CLIENT_LOGOUT = 3;

		/**
		 * 心跳数据
		 */
		int CLIENT_HEART_BEAT = 1;
	}

	interface Server {

		/**
		 * 服务器端, 认证成功
		 */
		int SERVER_LOGIN_RESPONSE = 50; // 0b110010

		/**
		 * 服务器端, 心跳
		 */
		int SERVER_HEART_BEAT = 51; // 0b110011

		/**
		 * 服务器端错误信息
		 */
		int SERVER_ERROR = 52; // 0b110100
	}

}
