/*
 * Chat screen for one contact. It reads the contact's name, token and suffix from the launching
 * intent and publishes typed text as JSON to the topic made of token plus suffix. Each sent and
 * each arrived MQTT payload is appended to a list that ChatMessageAdapter shows. The settings
 * button opens ChatSettingActivity with request code 1001, and a returned result replaces the
 * contact fields and the title. onCreate must call initViews before initData and bindListeners,
 * since both use the view fields it fills.
 */
package com.telrobex.push.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telrobex.mqtt.R;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class ChatActivity extends BaseChatActivity {

    private TextView backButton, titleView, settingButton;
    private RecyclerView messageList;
    EditText inputEdit;
    TextView sendButton;
    /**
     * initData hands this same list instance to the adapter, so new rows appear by adding here and
     * then calling notifyDataSetChanged.
     */
    private List<ChatMessage> messages;
    private ChatMessageAdapter adapter;
    private String myToken = "";
    String contactName = "猴子", contactToken = "", contactSuffix = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A settings screen closed with its back button sets no result, so the contact stays
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // OpenSettingListener uses 1001 as its request code, and the extra keys match those
        // SettingSaveListener puts.
        if (requestCode == 1001) {
            contactName = data.getStringExtra("name");
            contactToken = data.getStringExtra("toke");
            contactSuffix = data.getStringExtra("suffix");
            titleView.setText(contactName);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        // 初始化控件
        initViews();
        // 初始化数据
        initData();
        // 绑定事件
        bindListeners();
    }

    protected void initData() {
        if (getIntent() != null) {
            myToken = getIntent().getStringExtra("myToke");
            contactName = getIntent().getStringExtra("name");
            contactToken = getIntent().getStringExtra("toke");
            contactSuffix = getIntent().getStringExtra("suffix");
        }
        titleView.setText(contactName);
        settingButton.setText("设置");
        messages = new ArrayList<>();
        adapter = new ChatMessageAdapter(this, messages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps messages at the bottom while the list is shorter than the
        // screen.
        layoutManager.setStackFromEnd(true);
        messageList.setLayoutManager(layoutManager);
        messageList.setItemAnimator(new DefaultItemAnimator());
        messageList.setAdapter(adapter);
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void bindListeners() {
        backButton.setOnClickListener(new ChatBackListener(this));
        settingButton.setOnClickListener(new OpenSettingListener(this));
        sendButton.setOnClickListener(new SendMessageListener(this));
        // 聊天内容区域 - 点击关闭键盘
        messageList.setOnTouchListener(new HideKeyboardTouchListener(this));
        inputEdit.addTextChangedListener(
                new ChatInputWatcher(this));

    }

    protected void initViews() {
        // Activity级别：键盘弹出时调整窗口大小
        getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        backButton = (TextView) findViewById(R.id.tv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        settingButton = (TextView) findViewById(R.id.tv_setting);
        messageList = (RecyclerView) findViewById(R.id.chat_recyclerview);
        inputEdit = (EditText) findViewById(R.id.chat_edittext);
        sendButton = (TextView) findViewById(R.id.chat_send);

    }

    @Override
    public void onMessageSent(MqttMessage mqttMessage) {
        // The displayed text is what PushMessage.getResult returns for this payload; sendMessage
        // puts the typed text under "result".
        String text = new String(mqttMessage.getPayload());
        ChatMessage message = new ChatMessage(text);
        message.setType(ChatType.TEXT_SEND.type);
        message.setStatus(0);
        messages.add(message);
        adapter.notifyDataSetChanged();
        // After the add the count is at least one, so the target index is never negative.
        messageList.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void onMessageArrived(MqttMessage mqttMessage) {
        String text = new String(mqttMessage.getPayload());
        ChatMessage message = new ChatMessage(text);
        message.setType(ChatType.TEXT_RECEIVE.type);
        messages.add(message);
        adapter.notifyDataSetChanged();
        messageList.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void onConnectionChanged(boolean connected) {
    }

    @Override
    public void onMessageDelivered(MqttMessage mqttMessage) {
    }

    @Override
    public void onMessageFailed(MqttMessage mqttMessage) {
    }

    /**
     * Builds a JSON object with the typed text under both result and title, myToken as messageId
     * and type "chat". It publishes the object to contactToken followed by contactSuffix, so token
     * t1 with suffix /c gives topic t1/c. No row is added here; rows are added only in
     * onMessageSent.
     */
    void sendMessage(String content) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("result", content);
        jsonObject.addProperty("messageId", myToken);
        jsonObject.addProperty("type", "chat");
        jsonObject.addProperty("title", content);
        publish(contactToken + contactSuffix, jsonObject.toString());
    }

    /**
     * 隐藏键盘的方法
     */
    public void hideKeyboard() {
        // Hides the keyboard only when some view has focus, because that view's window token is
        // needed. HIDE_NOT_ALWAYS leaves a keyboard open if the user showed it explicitly.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
