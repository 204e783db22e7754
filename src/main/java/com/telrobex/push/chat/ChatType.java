/*
 * Numeric message kinds, used as RecyclerView view types and stored in ChatMessage.
 */
package com.telrobex.push.chat;

public enum ChatType{
    // 定义常量表示聊天消息类型
    EMPTY(0),  // 空消息类型
    TEXT_SEND(1),
    TEXT_RECEIVE(2),;

    public int type;

    ChatType(int type) {
        this.type = type;
    }
}
