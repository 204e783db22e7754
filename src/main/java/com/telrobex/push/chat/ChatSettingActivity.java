/*
 * Settings screen that shows the current contact's name, token and suffix from the launching
 * intent in editable fields. It also shows the MQTT connection state and keeps it current through
 * the onConnectionChanged callback. SettingSaveListener reads the three fields, validates them and
 * returns them to ChatActivity as the result. As in ChatActivity, initViews must run before
 * loadData and bindListeners.
 */
package com.telrobex.push.chat;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.telrobex.mqtt.MqttManager;
import com.telrobex.mqtt.R;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class ChatSettingActivity extends BaseChatActivity {
    private TextView backButton, titleView, statusView;
    /**
     * Package-visible so that SettingSaveListener can read the edited values.
     */
    TextView nameInput, tokenInput, suffixInput;
    private Button saveButton;
    // 定义变量
    private int onlineColor = Color.parseColor("#0000FF"); // 在线颜色
    private int offlineColor = Color.parseColor("#FF0000"); // 离线颜色

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_setting);
        // 初始化视图
        initViews();
        // 初始化数据
        loadData();
        // 绑定事件
        bindListeners();
    }

    protected void bindListeners() {
        backButton.setOnClickListener(new SettingBackListener(this));
        saveButton.setOnClickListener(new SettingSaveListener(this));
    }

    protected void initViews() {
        backButton = (TextView) findViewById(R.id.tv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        statusView = (TextView) findViewById(R.id.chat_connect_status);
        nameInput = (TextView) findViewById(R.id.chat_user_name);
        tokenInput = (TextView) findViewById(R.id.chat_user_toke);
        suffixInput = (TextView) findViewById(R.id.chat_toke_suffix);
        saveButton = (Button) findViewById(R.id.chat_button_ok);
    }

    protected void loadData() {
        // 设置标题
        titleView.setText("聊天设置");

        // 获取传递过来的用户信息并显示
        String homeName = getIntent().getStringExtra("name");
        String homeToken = getIntent().getStringExtra("toke");
        String homeSuffix = getIntent().getStringExtra("suffix");

        nameInput.setText(homeName);
        tokenInput.setText(homeToken);
        suffixInput.setText(homeSuffix);

        // 初始化状态栏显示
        updateConnectionStatus(MqttManager.isConnected());
    }

    /**
     * Sets the label and its color from the same flag, so the text and the color never disagree.
     */
    private void updateConnectionStatus(boolean isConnected) {
        if (isConnected) {
            statusView.setText("连接状态：已连接");
            statusView.setTextColor(onlineColor);
        } else {
            statusView.setText("连接状态：未连接");
            statusView.setTextColor(offlineColor);
        }
    }


    @Override
    public void onConnectionChanged(boolean connected) {
        // Ignores the passed flag and asks MqttManager directly, so the label follows the
        // manager's current state.
        updateConnectionStatus(MqttManager.isConnected());
    }

    /**
     * Package-visible so that SettingSaveListener can report validation failures.
     */
    void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Message traffic is not shown on this screen; only connection changes are used here.
     */
    @Override
    public void onMessageSent(MqttMessage mqttMessage) {
    }
    @Override
    public void onMessageArrived(MqttMessage mqttMessage) {
    }

    @Override
    public void onMessageDelivered(MqttMessage mqttMessage) {
    }

    @Override
    public void onMessageFailed(MqttMessage mqttMessage) {
    }

}
