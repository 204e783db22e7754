/*
 * RecyclerView adapter over the list that ChatActivity owns. Each message's ChatType code is used
 * as the view type, which picks a right-aligned layout for sent text, a left-aligned one for
 * received text, or an empty layout for anything else. The row count and types are read live from
 * the shared list, so the owner must notify the adapter after changing the list.
 */
package com.telrobex.push.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrobex.mqtt.R;

import java.util.List;

public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.MessageViewHolder> {


 private Context context;
  private List<ChatMessage> messages;


 public ChatMessageAdapter(Context context, List<ChatMessage> messages) {
  this.context = context;
  this.messages = messages;
 }

 @Override
 public void onBindViewHolder(MessageViewHolder holder, int position) {
  ChatMessage message = messages.get(position);
  // For any other type code, such as EMPTY, nothing is bound.
  int viewType = getItemViewType(position);
  // 设置数据
  if (viewType == ChatType.TEXT_SEND.type) {
   holder.messageText.setText(message.getText());
  } else if (viewType == ChatType.TEXT_RECEIVE.type) {
   holder.messageText.setText(message.getText());

  }
 }

 @Override
 public int getItemCount() {
  return messages.size();
 }

 @Override
 public int getItemViewType(int position) {
  // Returns the stored code directly, so onCreateViewHolder receives 1 for sent rows and 2 for
  // received rows.
  return messages.get(position).getType();
 }

  @Override
 public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
  MessageViewHolder holder;
  View view;
  // 创建不同的ViewHolder和视图
  if (viewType == ChatType.TEXT_SEND.type) {
   view = LayoutInflater.from(context).inflate(R.layout.chat_message_text_right, parent, false);
   holder = new MessageViewHolder(view, ChatType.TEXT_SEND.type);
  } else if (viewType == ChatType.TEXT_RECEIVE.type) {
   view = LayoutInflater.from(context).inflate(R.layout.chat_message_text_left, parent, false);
   holder = new MessageViewHolder(view, ChatType.TEXT_RECEIVE.type);
  } else {
   // Any code other than the two text types, including EMPTY's 0, falls through to the empty
   // layout.
   view = LayoutInflater.from(context).inflate(R.layout.chat_message_empty, parent, false);
   holder = new MessageViewHolder(view, ChatType.TEXT_SEND.type);
  }
  return holder;
 }


 /**
  * Looks up the message_text view only when given one of the two text types.
  */
 class MessageViewHolder extends RecyclerView.ViewHolder {
  private TextView messageText; // 消息文本
  // 初始化视图
  public MessageViewHolder(View itemView, int type) {
   super(itemView);
   if (type == ChatType.TEXT_SEND.type) {
    messageText = (TextView) itemView.findViewById(R.id.message_text);
   } else if (type == ChatType.TEXT_RECEIVE.type) {
    messageText = (TextView) itemView.findViewById(R.id.message_text);
   }
  }
 }
}
