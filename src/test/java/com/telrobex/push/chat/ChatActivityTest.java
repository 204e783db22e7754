package com.telrobex.push.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrobex.mqtt.MqttManager;
import com.telrobex.mqtt.R;

import java.nio.charset.StandardCharsets;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatActivityTest {

    @Test
    public void arrivingMessageShowsAsReceivedAndUnsentOneIsNotShown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("myToke", "me").putExtra("name", "Ann").putExtra("toke", "ann").putExtra("suffix", "/chat");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.chat_recyclerview);

        MqttManager.messageArrived(new MqttMessage(
                "{\"result\":\"hello\",\"messageId\":\"ann\",\"type\":\"chat\",\"title\":\"hello\"}".getBytes(StandardCharsets.UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 400, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(ChatType.TEXT_RECEIVE.type, list.getAdapter().getItemViewType(0));
        assertEquals("hello", ((TextView) list.getChildAt(0).findViewById(R.id.message_text)).getText().toString());

        // without a connection the message fails and is not shown as sent
        EditText input = activity.findViewById(R.id.chat_edittext);
        TextView send = activity.findViewById(R.id.chat_send);
        assertFalse(send.isEnabled());
        input.setText("hi");
        assertTrue(send.isEnabled());
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void settingsSaveOnlyWithEveryFieldAndHandTheContactBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatSettingActivity.class)
                .putExtra("name", "Ann").putExtra("toke", "ann").putExtra("suffix", "");
        ChatSettingActivity activity = Robolectric.buildActivity(ChatSettingActivity.class, intent).setup().get();
        TextView save = activity.findViewById(R.id.chat_button_ok);

        save.performClick();
        assertEquals("toke后缀不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((TextView) activity.findViewById(R.id.chat_toke_suffix)).setText("/chat");
        save.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("/chat", shadowOf(activity).getResultIntent().getStringExtra("suffix"));
        assertEquals("Ann", shadowOf(activity).getResultIntent().getStringExtra("name"));
    }
}
