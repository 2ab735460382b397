/*
 * Wraps a nullable Socket.IO client whose lifecycle the caller controls. init creates the socket
 * and attaches loggers for connect, disconnect and connection errors, but nothing connects until
 * connect() is called. Every call uses ?., so if the URI fails to parse, connect, disconnect and
 * joinGroup do nothing.
 */
package zaltaVia

import android.util.Log

import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter

import java.net.URISyntaxException

import org.json.JSONException
import org.json.JSONObject

class SocketManager {

    private val TAG = SocketManager::class.java.simpleName
    private var mSocket: Socket? = null

    private val onConnect = Emitter.Listener {
        Log.e(TAG, "Connected to server")
        // mSocket is read when the listener fires, and by then init has already assigned it.
        val socketId = mSocket?.id()
        Log.e(TAG, "Socket ID:======================== $socketId")
    }

    private val onDisconnect = Emitter.Listener {
        Log.e(TAG, "Disconnected from server")
    }

    private val onConnectError = Emitter.Listener {
        Log.e(TAG, "Error connecting to server")
    }

    init {
        try {
            mSocket = IO.socket("https://yourserver.com")
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }

        mSocket?.on(Socket.EVENT_CONNECT, onConnect)
        mSocket?.on(Socket.EVENT_DISCONNECT, onDisconnect)
        mSocket?.on(Socket.EVENT_CONNECT_ERROR, onConnectError)
    }

    fun connect() {
        mSocket?.connect()
    }

    fun disconnect() {
        mSocket?.disconnect()
    }

    /**
     * Emits {"group": groupName}, for example {"group":"Test"}. Nothing is sent if the socket was
     * never created.
     */
    fun joinGroup(groupName: String) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("group", groupName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        mSocket?.emit("joinGroup", jsonObject)
    }
}
