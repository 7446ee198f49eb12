package com.rallevik.notify.alarm;

import java.io.Serializable;

/**
 * 发给通知服务器(经 SocketUtil.writeObject 序列化)的告警消息
 */
public interface AlarmMessage extends Serializable {
}
