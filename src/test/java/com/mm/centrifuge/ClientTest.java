/*
 * Tests a websocket client against an in-process Javalin server that answers its protobuf
 * commands. setUp() starts the server on a free port. reply() decodes each command in an incoming
 * frame, records it in commands and writes back a matching reply, and publish() pushes
 * publications to a socket. The listeners turn each client callback into a string in events, which
 * next() reads in order, so each test asserts on that sequence. sockets holds the server side of
 * each protobuf connection so a test can publish on it or close it.
 */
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

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.javalin.Javalin;
import io.javalin.websocket.WsContext;

/** The client against a tiny Centrifugo-like server speaking the protobuf protocol. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class ClientTest {
    private Javalin server;
    /**
     * These queues are filled from server handlers and client callbacks and drained by the test
     * thread, so they are blocking queues.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private final BlockingQueue<byte[]> commands = new LinkedBlockingQueue<>();
    private final BlockingQueue<WsContext> sockets = new LinkedBlockingQueue<>();
    private final String path = "/connection/websocket?format=protobuf";

    /**
     * The length is stored in a single byte ahead of the message, so messages here must stay
     * short; a 9-byte message becomes 10 bytes with 9 in out[0].
     */
    private static byte[] frame(byte[] msg) {
        byte[] out = new byte[msg.length + 1];
        out[0] = (byte) msg.length;
        System.arraycopy(msg, 0, out, 1, msg.length);
        return out;
    }

    /** Replies to connect with client id "c1"; subscribing to "bad.*" is refused, others succeed. */
    private void reply(WsContext ws, byte[] frameBytes) {
        // A frame may carry several commands, and each gets its own reply frame echoing the
        // command's id from field 1.
        for (byte[] msg : Proto.split(frameBytes)) {
            commands.add(msg);
            Map<Integer, Object> cmd = Proto.parse(msg);
            Map<Integer, Object> params = Proto.parse(Proto.bytes(cmd, 3));
            Proto.Writer reply = new Proto.Writer().varint(1, Proto.num(cmd, 1));
            if (Proto.num(cmd, 2) == Proto.CONNECT) {
                // Any other command, including a subscribe to a channel outside bad., gets a reply
                // holding only the id, which the client takes as success.
                reply.bytes(3, new Proto.Writer().string(1, "c1").toBytes());
            } else if (Proto.num(cmd, 2) == Proto.SUBSCRIBE && Proto.str(params, 1).startsWith("bad.")) {
                reply.bytes(2, new Proto.Writer().varint(1, 103).string(2, "permission denied").toBytes());
            }
            ws.send(ByteBuffer.wrap(frame(reply.toBytes())));
        }
    }

    private static void publish(WsContext ws, String channel, String json) {
        // The JSON becomes the data field of a publication, which sits inside a push that names
        // the channel; the push is then wrapped in a reply that has no id.
        byte[] pub = new Proto.Writer().bytes(4, json.getBytes(StandardCharsets.UTF_8)).toBytes();
        byte[] push = new Proto.Writer().varint(1, Proto.PUSH_PUBLICATION).string(2, channel).bytes(3, pub).toBytes();
        ws.send(ByteBuffer.wrap(frame(new Proto.Writer().bytes(3, push).toBytes())));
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
    public void setUp() {
        server = Javalin.create().ws("/connection/websocket", ws -> {
            ws.onConnect(ctx -> {
                // Only connections asking for the protobuf format are queued, so sockets holds the
                // client's connections.
                if ("protobuf".equals(ctx.queryParam("format"))) sockets.add(ctx);
            });
            // ctx.data() may be a larger buffer, so only the slice starting at offset and running
            // for length bytes is passed on.
            ws.onBinaryMessage(ctx -> reply(ctx, Arrays.copyOfRange(ctx.data(), ctx.offset(), ctx.offset() + ctx.length())));
        }).start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String next() throws InterruptedException {
        // A missing event turns into the string timeout after ten seconds, so the assertion fails
        // with a message instead of blocking.
        String e = events.poll(10, TimeUnit.SECONDS);
        return e == null ? "timeout" : e;
    }

    @Test
    public void connectsWithToken_subscribesQueuedChannel_deliversItsPublications() throws Exception {
        Client client = new Client("ws://127.0.0.1:" + server.port() + path, new Options(), listener);
        client.setToken("tok");
        client.connect();
        // subscribed before the connection is up, as the chat screens do
        client.newSubscription("chat.7", subListener).subscribe();

        assertEquals("connect c1", next());
        assertEquals("subscribed chat.7", next());
        // Command{id=1, method=CONNECT, params=ConnectRequest{token="tok"}}
        assertArrayEquals(new byte[]{0x08, 0x01, 0x1a, 0x05, 0x0a, 0x03, 't', 'o', 'k'}, commands.take());

        WsContext ws = sockets.take();
        publish(ws, "chat.9", "{\"id\":\"1\"}"); // a channel nobody subscribed: dropped
        publish(ws, "chat.7", "{\"id\":\"2\"}");
        // The first event after both pushes is the chat.7 one, which shows the chat.9 push
        // produced no event.
        assertEquals("publish {\"id\":\"2\"}", next());
    }

    @Test
    public void refusedSubscription_duplicateChannel_andReconnectAfterServerClose() throws Exception {
        Client client = new Client("ws://127.0.0.1:" + server.port() + path, new Options(), listener);
        client.connect();
        client.newSubscription("bad.1", subListener).subscribe();
        client.newSubscription("group.3", subListener).subscribe();
        assertEquals("connect c1", next());
        // The refusal and the success may arrive in either order, so the two events are joined and
        // each is checked with contains.
        String both = next() + next();
        assertTrue(both, both.contains("error bad.1 permission denied") && both.contains("subscribed group.3"));
        try {
            client.newSubscription("group.3", subListener);
            throw new AssertionError("duplicate accepted");
        } catch (DuplicateSubscriptionException expected) {
            // one subscription per channel and client
        }

        // Code 3001 with reconnect true in the JSON reason is followed by a reconnect, and the
        // disconnect event reports the reason field, shutdown.
        sockets.take().closeSession(3001, "{\"reason\":\"shutdown\",\"reconnect\":true}");
        assertEquals("disconnect shutdown", next());
        assertEquals("connect c1", next()); // after the first back-off delay
        // group.3 is subscribed again on the new connection; the other of the two events is not
        // checked.
        String again = next() + next();
        assertTrue(again, again.contains("subscribed group.3"));
    }
}
