/*
 * Runs a state machine from IDLE to CONNECTING to CONNECTED, with every change made by tasks on
 * one executor thread. Public calls and OkHttp socket callbacks only queue tasks, and callbacks
 * from any socket but the current ws are dropped. Each command gets a fresh id, and its reply is
 * routed by that id to the handler kept in pending; messages without an id are pushes routed by
 * channel. A successful connect reply resets the backoff and resends subscribe for each wanted
 * channel.
 */
package com.mm.centrifuge;

import com.mm.centrifuge.internal.backoff.Backoff;
import com.mm.centrifuge.internal.proto.Proto;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Centrifugo (v2) client over OkHttp's WebSocket, speaking the protobuf protocol: a connect command
 * with the token, then subscribe / unsubscribe commands per channel; publications arrive as pushes.
 * After a lost connection it reconnects with {@link Backoff} delays and subscribes again. All state
 * is handled on one executor thread; listeners are called from it.
 */
public class Client {
    private static final int IDLE = 0, CONNECTING = 1, CONNECTED = 2;

    private final String url;
    private final EventListener listener;
    private final OkHttpClient http;
    /**
     * Every task touching state, ws, pending and lastId runs on this one thread, so pending can be
     * a plain HashMap; the daemon flag keeps the thread from holding the process open.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "centrifuge-client");
        t.setDaemon(true);
        return t;
    });
    private final Backoff backoff = new Backoff();
    /**
     * Concurrent because newSubscription writes it on the caller's thread while executor tasks
     * read it.
     */
    private final Map<String, Subscription> subs = new ConcurrentHashMap<>();
    private final Map<Integer, ReplyHandler> pending = new HashMap<>();
    private String token = "";
    private WebSocket ws;
    private int state = IDLE;
    /**
     * Pre-incremented per command, so ids start at 1, and a reply with id 0 or no id is read as a
     * push.
     */
    private int lastId;

    private interface ReplyHandler {
        void onReply(Map<Integer, Object> error, byte[] result);
    }

    public Client(String url, Options options, EventListener listener) {
        this.url = url;
        this.listener = listener;
        this.http = new OkHttpClient.Builder().pingInterval(options.pingInterval, TimeUnit.MILLISECONDS).build();
    }

    public void setToken(String token) {
        // Tasks run in order, so setToken followed by connect() sends the new token; null becomes
        // an empty string.
        executor.execute(() -> this.token = token == null ? "" : token);
    }

    public void connect() {
        executor.execute(() -> {
            // A connect while connecting, connected or waiting for a reconnect does nothing.
            if (state != IDLE) return;
            open();
        });
    }

    public void disconnect() {
        executor.execute(() -> {
            // Clearing ws makes later callbacks from the old socket fail their webSocket == ws
            // check, and IDLE makes a scheduled reconnect skip open().
            if (ws != null) ws.close(1000, null);
            ws = null;
            state = IDLE;
            pending.clear();
            // wanted is kept, so the next connect subscribes the same channels again.
            for (Subscription sub : subs.values()) sub.subscribed = false;
        });
    }

    public Subscription newSubscription(String channel, SubscriptionEventListener listener) {
        Subscription sub = new Subscription(this, channel, listener);
        if (subs.putIfAbsent(channel, sub) != null) throw new DuplicateSubscriptionException(channel);
        return sub;
    }

    void subscribe(Subscription sub) {
        executor.execute(() -> {
            // While not connected only the flag is set; sendConnect subscribes the channel after
            // the connect reply.
            if (sub.wanted) return;
            sub.wanted = true;
            if (state == CONNECTED) sendSubscribe(sub);
        });
    }

    void unsubscribe(Subscription sub) {
        executor.execute(() -> {
            if (!sub.wanted) return;
            sub.wanted = false;
            // Only a confirmed subscription is unsubscribed here; one still awaiting its subscribe
            // reply is undone in sendSubscribe.
            if (sub.subscribed && state == CONNECTED) {
                send(Proto.UNSUBSCRIBE, new Proto.Writer().string(1, sub.getChannel()).toBytes(), null);
            }
            sub.subscribed = false;
            sub.listener.onUnsubscribe(sub, new UnsubscribeEvent());
        });
    }

    private void open() {
        // Set before the socket opens, so connect() calls queued meanwhile are ignored.
        state = CONNECTING;
        ws = http.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                executor.execute(() -> {
                    if (webSocket == ws) sendConnect();
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                executor.execute(() -> {
                    if (webSocket == ws) onFrame(bytes.toByteArray());
                });
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, null);
                executor.execute(() -> {
                    if (webSocket == ws) closed(reason);
                });
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                executor.execute(() -> {
                    if (webSocket == ws) closed("connection failed: " + t.getMessage());
                });
            }
        });
    }

    private void sendConnect() {
        send(Proto.CONNECT, new Proto.Writer().string(1, token).toBytes(), (error, result) -> {
            if (error != null) {
                ws.close(1000, null);
                // Unless the error message is JSON with reconnect false, closed() schedules a
                // retry.
                closed(Proto.str(error, 2));
                return;
            }
            state = CONNECTED;
            backoff.reset();
            listener.onConnect(this, new ConnectEvent(Proto.str(Proto.parse(result), 1)));
            // closed() cleared subscribed, so this loop covers both the first connect and every
            // reconnect.
            for (Subscription sub : subs.values()) {
                if (sub.wanted) sendSubscribe(sub);
            }
        });
    }

    private void sendSubscribe(Subscription sub) {
        send(Proto.SUBSCRIBE, new Proto.Writer().string(1, sub.getChannel()).toBytes(), (error, result) -> {
            // The reply came after unsubscribe(): a successful subscribe is undone with an
            // unsubscribe command, and no listener is called.
            if (!sub.wanted) {
                if (error == null && state == CONNECTED) {
                    send(Proto.UNSUBSCRIBE, new Proto.Writer().string(1, sub.getChannel()).toBytes(), null);
                }
                return;
            }
            if (error != null) {
                // Field 1 is the code and field 2 the message; wanted stays true, so the channel
                // is tried again on the next connect.
                sub.listener.onSubscribeError(sub, new SubscribeErrorEvent((int) Proto.num(error, 1), Proto.str(error, 2)));
                return;
            }
            sub.subscribed = true;
            sub.listener.onSubscribeSuccess(sub, new SubscribeSuccessEvent());
        });
    }

    private void send(int method, byte[] params, ReplyHandler handler) {
        int id = ++lastId;
        // Commands without a handler, such as unsubscribe, get an id but no entry, so their
        // replies are dropped.
        if (handler != null) pending.put(id, handler);
        ws.send(ByteString.of(Proto.command(id, method, params)));
    }

    /** Reply{id=1, error=2, result=3}; a reply without id carries a Push{type=1, channel=2, data=3}. */
    private void onFrame(byte[] frame) {
        for (byte[] msg : Proto.split(frame)) {
            Map<Integer, Object> reply = Proto.parse(msg);
            int id = (int) Proto.num(reply, 1);
            if (id > 0) {
                ReplyHandler handler = pending.remove(id);
                if (handler != null) {
                    // If field 2 is present, its bytes are parsed into the error fields; otherwise
                    // error is null and result is the raw bytes, which are empty when field 3 is
                    // absent.
                    handler.onReply(reply.containsKey(2) ? Proto.parse(Proto.bytes(reply, 2)) : null, Proto.bytes(reply, 3));
                }
            } else {
                onPush(Proto.parse(Proto.bytes(reply, 3)));
            }
        }
    }

    private void onPush(Map<Integer, Object> push) {
        Subscription sub = subs.get(Proto.str(push, 2));
        if (sub == null || !sub.subscribed) return;
        switch ((int) Proto.num(push, 1)) {
            case Proto.PUSH_PUBLICATION:
                // Publication{data=4}
                sub.listener.onPublish(sub, new PublishEvent(Proto.bytes(Proto.parse(Proto.bytes(push, 3)), 4)));
                break;
            // A server-side unsubscribe also clears wanted, so the channel is not resubscribed
            // after a reconnect.
            case Proto.PUSH_UNSUB:
                sub.subscribed = false;
                sub.wanted = false;
                sub.listener.onUnsubscribe(sub, new UnsubscribeEvent());
                break;
            default:
                break;
        }
    }

    /** The server closes with a JSON reason {"reason": ..., "reconnect": ...}. */
    private void closed(String closeReason) {
        // For example, a JSON reason with reconnect false gives its reason field and no reconnect;
        // plain text fails to parse, stays the reason, and reconnect stays true.
        String reason = closeReason;
        boolean reconnect = true;
        try {
            JSONObject json = new JSONObject(closeReason);
            reason = json.optString("reason", closeReason);
            reconnect = json.optBoolean("reconnect", true);
        } catch (Exception ignored) {
            // plain text reason
        }
        // Read before the reset, so onDisconnect fires only after a completed connect; failures
        // while connecting lead to a reconnect without it.
        boolean wasConnected = state == CONNECTED;
        state = IDLE;
        ws = null;
        pending.clear();
        for (Subscription sub : subs.values()) sub.subscribed = false;
        if (wasConnected) listener.onDisconnect(this, new DisconnectEvent(reason));
        if (reconnect) {
            // CONNECTING during the wait keeps connect() a no-op; if disconnect() sets IDLE first,
            // the scheduled task skips open().
            state = CONNECTING;
            executor.schedule(() -> {
                if (state == CONNECTING) open();
            }, backoff.duration(), TimeUnit.MILLISECONDS);
        }
    }
}
