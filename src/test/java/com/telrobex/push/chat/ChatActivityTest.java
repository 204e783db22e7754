/*
 * Drives ChatActivity and ChatSettingActivity under Robolectric. The first test signs in through
 * AppDriver and connects a second MQTT client as the contact, using the broker address and
 * credentials of the signed-in member. It checks that a typed message is published on the
 * contact's topic as chat JSON, and that chat JSON published on the member's own topic shows as
 * received rows while a binary device frame adds no row. The second test checks that a send
 * without a connection lists nothing, and the third checks the settings screen's required field
 * and its result intent. After each test the activity is taken off MqttManager's listeners and
 * AppDriver closes everything.
 */
package com.telrobex.push.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordalia.app.AppDriver;
import com.nordalia.core.model.Member;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.util.HexUtil;
import com.telrobex.mqtt.MqttManager;
import com.telrobex.mqtt.R;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * Set by openChat so signOut can unregister the activity; it stays null in a test that opens
     * none.
     */
    private ChatActivity chat;

    private ChatActivity openChat(Intent intent) {
        chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        return chat;
    }

    @After
    public void signOut() {
        // The built activity is never destroyed in these tests, so its listener registration is
        // undone by hand.
        if (chat != null) {
            MqttManager.removeListener(chat); // as its onDestroy does
        }
        AppDriver.closeAll();
    }

    @Test
    public void typedMessageGoesThroughTheBrokerAndAReplyShowsAsReceived() throws Exception {
        // nanoTime modulo 10000000 gives up to seven digits, so each run signs in under its own
        // login name.
        AppDriver.signIn("1377" + System.nanoTime() % 10000000, "chat123456");
        Member member = AppCache.getMember();
        // The address holds host, port, user and password joined by @@, and the next lines read
        // them as parts 0 to 3.
        String[] mqtt = member.getMqttAddress().split("@@");
        MqttClient contact = new MqttClient("tcp://" + mqtt[0] + ":" + mqtt[1], "contact" + System.nanoTime(), new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(mqtt[2]);
        options.setPassword(mqtt[3].toCharArray());
        contact.connect(options);
        BlockingQueue<String> heard = new ArrayBlockingQueue<>(4);
        // The contact listens on the toke extra plus the suffix extra given below, which is where
        // the typed message is expected to go. The queue holds at most four payloads, and only one
        // is expected.
        contact.subscribe("chat/ann/in", 0, (topic, message) -> heard.add(new String(message.getPayload(), StandardCharsets.UTF_8)));
        try {
            // myToke is the member's own subscription topic, and the sent JSON is expected to
            // carry it back as messageId.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                    .putExtra("myToke", member.getSubTopic()).putExtra("name", "Ann").putExtra("toke", "chat/ann").putExtra("suffix", "/in");
            ChatActivity activity = openChat(intent);
            RecyclerView list = activity.findViewById(R.id.chat_recyclerview);
            ((EditText) activity.findViewById(R.id.chat_edittext)).setText("hi Ann");
            activity.findViewById(R.id.chat_send).performClick();
            AppDriver.idle();
            // AppDriver.idle lets the click's send run. If nothing arrives within ten seconds,
            // poll gives null and the parse fails the test.
            JsonObject sent = JsonParser.parseString(heard.poll(10, TimeUnit.SECONDS)).getAsJsonObject();
            assertEquals("hi Ann", sent.get("result").getAsString());
            assertEquals(member.getSubTopic(), sent.get("messageId").getAsString());
            assertEquals("chat", sent.get("type").getAsString());
            // The sent text is the only row, and it uses the TEXT_SEND view type.
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals(ChatType.TEXT_SEND.type, list.getAdapter().getItemViewType(0));

            // A reply published on the member's subTopic must arrive as a second row of the
            // TEXT_RECEIVE type.
            contact.publish(member.getSubTopic(), new MqttMessage(
                    "{\"result\":\"hello\",\"messageId\":\"ann\",\"type\":\"chat\",\"title\":\"hello\"}".getBytes(StandardCharsets.UTF_8)));
            AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 2);
            assertEquals(ChatType.TEXT_RECEIVE.type, list.getAdapter().getItemViewType(1));
            // a device's status frame on the same topic is no chat message; the next text still is
            contact.publish(member.getSubTopic(), new MqttMessage(HexUtil.fromHexString("AA55AA8502061122334455660001" + "00" + "C0")));
            contact.publish(member.getSubTopic(), new MqttMessage(
                    "{\"result\":\"bye\",\"messageId\":\"ann\",\"type\":\"chat\",\"title\":\"bye\"}".getBytes(StandardCharsets.UTF_8)));
            // The wait is for at least three rows, and then every row's text is compared. A row
            // added for the status frame would therefore fail the text check rather than be
            // skipped.
            AppDriver.waitFor(() -> list.getAdapter().getItemCount() >= 3);
            // A manual measure and layout at 400 by 800 makes the RecyclerView create child views
            // for the rows now in its adapter, which texts then reads.
            list.measure(0, 0);
            list.layout(0, 0, 400, 800);
            assertEquals("hi Ann\nhello\nbye\n", texts(list));
        } finally {
            contact.disconnect();
        }
    }

    /**
     * Joins the message_text of each attached child, one per line. Only rows laid out as children
     * count, so a layout pass must come first.
     */
    private static String texts(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(((TextView) list.getChildAt(i).findViewById(R.id.message_text)).getText()).append('\n');
        }
        return out.toString();
    }

    @Test
    public void withoutAConnectionATypedMessageIsNotShownAsSent() {
        // No sign-in happens in this test, so the activity has no broker connection and the topic
        // extras are arbitrary.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("myToke", "me").putExtra("name", "Ann").putExtra("toke", "ann").putExtra("suffix", "/chat");
        ChatActivity activity = openChat(intent);
        RecyclerView list = activity.findViewById(R.id.chat_recyclerview);
        EditText input = activity.findViewById(R.id.chat_edittext);
        TextView send = activity.findViewById(R.id.chat_send);
        // The send button is off while the input is empty and turns on with any text.
        assertFalse(send.isEnabled());
        input.setText("hi");
        assertTrue(send.isEnabled());
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A send that cannot go out adds no row at all, not even a pending TEXT_SEND one.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void settingsSaveOnlyWithEveryFieldAndHandTheContactBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatSettingActivity.class)
                .putExtra("name", "Ann").putExtra("toke", "ann").putExtra("suffix", "");
        // The suffix extra is empty, so the first save must be refused with a toast saying the
        // toke suffix cannot be empty, and the screen must stay open.
        ChatSettingActivity activity = Robolectric.buildActivity(ChatSettingActivity.class, intent).setup().get();
        TextView save = activity.findViewById(R.id.chat_button_ok);

        save.performClick();
        assertEquals("toke后缀不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((TextView) activity.findViewById(R.id.chat_toke_suffix)).setText("/chat");
        // With the suffix filled in, save finishes with RESULT_OK and returns the new suffix
        // together with the name the screen was opened with.
        save.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("/chat", shadowOf(activity).getResultIntent().getStringExtra("suffix"));
        assertEquals("Ann", shadowOf(activity).getResultIntent().getStringExtra("name"));
    }
}
