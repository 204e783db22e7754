/*
 * Paho callback that MqttManager installs on each connect. Each payload is rendered as hex and
 * parsed as a CommandFrame; anything that does not parse is passed to the chat MqttManager. A
 * frame with an all-zero MAC and device type "00" logs the user out and opens the conflict-login
 * screen. Any other frame is matched to a cached device by MAC. When its command equals that
 * device's query command, the frame's data is stored, persisted and announced with
 * REFRESH_DEVICE_STATUS. Connection loss and delivery events are passed straight to the chat
 * manager.
 */
package com.nordalia.core.mqtt;

import com.telrobex.base.util.ToastUtils;
import com.telrobex.base.util.date.DateUtils;
import com.nordalia.core.model.Device;
import com.nordalia.core.model.EventType;
import com.nordalia.core.model.MsgEvent;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.cache.LocalCache;
import com.nordalia.core.model.utils.ZeroUtils;
import com.nordalia.core.ui.activity.login.ConflictLoginActivity;
import com.nordalia.core.util.CommandFrame;
import com.nordalia.core.util.HexUtil;

import de.greenrobot.event.EventBus;

import java.util.Date;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * 类描述：MQTT消息处理类
 */
public class MqttMessageHandler implements MqttCallback {
    /**
     * The manager argument is not kept; the handler holds no state of its own.
     */
    public MqttMessageHandler(MqttManager mqttManager) {
    }

    @Override
    public void connectionLost(Throwable cause) {
        // Only chat is told here; reconnecting is left to MqttManager's 5 s polling task.
        com.telrobex.mqtt.MqttManager.connectionLost();
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        com.telrobex.mqtt.MqttManager.deliveryComplete(token);
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        String messageString = HexUtil.toHexString(message.getPayload());
        ToastUtils.showMessage("[" + DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss") + "] 接收到数据:" + messageString);
        CommandFrame frame = CommandFrame.parse(messageString);
        if (frame == null) {//非命令帧(如聊天消息)
            com.telrobex.mqtt.MqttManager.messageArrived(message);//聊天消息
            return;
        }
        if ("000000000000".equals(frame.getMac()) && "00".equals(frame.getDeviceType())) {//系统操作
            AppCache.setIsSystemOperateExsit(true);
            ZeroUtils.logout();//清除用户信息
            ConflictLoginActivity.launch();
        } else {
            Device device = AppCache.getDeviceByDeviceMac(frame.getMac());
            // Frames for MACs not in AppCache are dropped silently.
            if (device == null) return;
            //接收到命令需要和 请求命令比较 如果一致 取消刷新界面状态
            if (frame.getCommand().equals(device.getQueryCmd())) {
                // Clearing the send time together with storing the data marks the query as
                // answered before other screens are told to refresh.
                device.setData(frame.getData());
                device.setSendCmdTime(null);
                AppCache.setDevice(device);
                LocalCache.updateUserInfo();//更新设备信息
                EventBus.getDefault().post(new MsgEvent(EventType.REFRESH_DEVICE_STATUS));//通知刷新
            }
        }
    }
}
