package com.evtebex.main.im.impl;

/**
 * Callbacks from the connection; onReceiveMessage gets fields read from a decoded message.
 */
public interface IMessageReceiver {
    /**
     * 登录成功回调
     *
     */
    public void onLoginSuccess();

    /**
     * 断开连接回调
     *
     */
    public void onDisconnected();

    /**
     * 获取服务器发来的信息
     *
     * @param from       发送人id
     * @param type       消息类型
     * @param dataContent 内容
     * @param fp         发送人
     */

    public void onReceiveMessage(String from, int type, String dataContent, String fp);
}
