package com.mm.centrifuge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mm.centrifuge.internal.proto.Proto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.ByteString;

/** The client against a tiny Centrifugo-like server speaking the protobuf protocol. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ClientTest {
    private MockWebServer server;
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    /** Replies to connect with client id "c1"; subscribe to "bad.*" fails, others succeed. */
    private class Centrifugo extends WebSocketListener {
        final BlockingQueue<byte[]> commands = new LinkedBlockingQueue<>();
        volatile WebSocket socket;

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            for (byte[] msg : Proto.split(bytes.toByteArray())) {
                commands.add(msg);
                Map<Integer, Object> cmd = Proto.parse(msg);
                long id = Proto.num(cmd, 1);
                Map<Integer, Object> params = Proto.parse(Proto.bytes(cmd, 3));
                Proto.Writer reply = new Proto.Writer().varint(1, id);
                if (Proto.num(cmd, 2) == Proto.CONNECT) {
                    reply.bytes(3, new Proto.Writer().string(1, "c1").toBytes());
                } else if (Proto.num(cmd, 2) == Proto.SUBSCRIBE && Proto.str(params, 1).startsWith("bad.")) {
                    reply.bytes(2, new Proto.Writer().varint(1, 103).string(2, "permission denied").toBytes());
                }
                webSocket.send(ByteString.of(frame(reply.toBytes())));
            }
        }

        void publish(String channel, String json) {
            byte[] pub = new Proto.Writer().bytes(4, json.getBytes(StandardCharsets.UTF_8)).toBytes();
            byte[] push = new Proto.Writer().varint(1, Proto.PUSH_PUBLICATION).string(2, channel).bytes(3, pub).toBytes();
            socket.send(ByteString.of(frame(new Proto.Writer().bytes(3, push).toBytes())));
        }
    }

    private static byte[] frame(byte[] msg) {
        byte[] out = new byte[msg.length + 1];
        out[0] = (byte) msg.length;
        System.arraycopy(msg, 0, out, 1, msg.length);
        return out;
    }

    private final EventListener listener = new EventListener() {
        @Override
        public void onConnect(Client client, ConnectEvent event) {
            events.add("connect " + event.getClient());
        }

        @Override
        public void onDisconnect(Client client, DisconnectEvent event) {
            events.add("disconnect " + event.getReason());
        }
    };

    private final SubscriptionEventListener subListener = new SubscriptionEventListener() {
        @Override
        public void onSubscribeSuccess(Subscription sub, SubscribeSuccessEvent event) {
            events.add("subscribed " + sub.getChannel());
        }

        @Override
        public void onSubscribeError(Subscription sub, SubscribeErrorEvent event) {
            events.add("error " + sub.getChannel() + " " + event.message);
        }

        @Override
        public void onPublish(Subscription sub, PublishEvent event) {
            events.add("publish " + new String(event.getData(), StandardCharsets.UTF_8));
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty("api.host", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("api.host");
        server.shutdown();
    }

    private String next() throws InterruptedException {
        String e = events.poll(5, TimeUnit.SECONDS);
        return e == null ? "timeout" : e;
    }

    @Test
    public void connectsWithToken_subscribesQueuedChannel_deliversPublication() throws Exception {
        Centrifugo centrifugo = new Centrifugo();
        server.enqueue(new MockResponse().withWebSocketUpgrade(centrifugo));
        Client client = new Client("ws://203.0.113.10:8000/connection/websocket?format=protobuf", new Options(), listener);
        client.setToken("tok");
        client.connect();
        // subscribed before the connection is up, as the chat screens do
        client.newSubscription("chat.7", subListener).subscribe();

        assertEquals("connect c1", next());
        assertEquals("subscribed chat.7", next());
        assertEquals("/connection/websocket?format=protobuf", server.takeRequest().getPath());
        // Command{id=1, params=ConnectRequest{token="tok"}} with its length prefix
        assertArrayEquals(new byte[]{0x08, 0x01, 0x1a, 0x05, 0x0a, 0x03, 't', 'o', 'k'}, centrifugo.commands.take());

        centrifugo.publish("chat.9", "{\"id\":\"1\"}"); // not subscribed: dropped
        centrifugo.publish("chat.7", "{\"id\":\"2\"}");
        assertEquals("publish {\"id\":\"2\"}", next());
    }

    @Test
    public void refusedSubscription_andReconnectAfterServerClose() throws Exception {
        Centrifugo first = new Centrifugo();
        Centrifugo second = new Centrifugo();
        server.enqueue(new MockResponse().withWebSocketUpgrade(first));
        server.enqueue(new MockResponse().withWebSocketUpgrade(second));
        Client client = new Client("ws://203.0.113.10:8000/connection/websocket?format=protobuf", new Options(), listener);
        client.connect();
        client.newSubscription("bad.1", subListener).subscribe();
        client.newSubscription("group.3", subListener).subscribe();
        assertEquals("connect c1", next());
        String a = next(), b = next();
        assertTrue(a + b, (a + b).contains("error bad.1 permission denied") && (a + b).contains("subscribed group.3"));
        try {
            client.newSubscription("group.3", subListener);
            throw new AssertionError("duplicate accepted");
        } catch (DuplicateSubscriptionException expected) {
            // a channel has one subscription per client
        }

        first.socket.close(3001, "{\"reason\":\"shutdown\",\"reconnect\":true}");
        assertEquals("disconnect shutdown", next());
        assertEquals("connect c1", next()); // after the first back-off delay
        String c = next(), d = next();
        assertTrue(c + d, (c + d).contains("subscribed group.3"));
    }
}
