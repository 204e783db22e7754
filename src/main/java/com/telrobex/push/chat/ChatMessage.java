/*
 * Holds one chat row: its ChatType code, a status, the raw payload string and the text taken from
 * that payload. Setting the raw message parses it again through PushMessage and replaces the text.
 */
package com.telrobex.push.chat;

import com.telrobex.push.PushMessage;

// 定义聊天消息类
public class ChatMessage {
 private int type; // 消息类型
 private int status; // 消息状态
 private String text; // 消息文本
 private String raw; // 原始消息内容

 // 构造函数
 public ChatMessage(String raw) {
  setRawMessage(raw);
 }

 public String getText() {
  return text;
 }

 public int getType() {
  return type;
 }

 public void setType(int msgType) {
  type = msgType;
 }
  public void setStatus(int status) {
  this.status = status;
 }

 public void setRawMessage(String raw) {
  this.raw = raw;
  PushMessage pushMessage = new PushMessage(this.raw);
  // 解析消息
  text = pushMessage.getResult();
 }
}
