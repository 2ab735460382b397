/*
 * Connects to a Socket.IO server when it is built. On each connect event it logs the socket id,
 * emits "joinGroup" with the group name "joinGroup", and then logs once more on the UI thread.
 * Logging for messages and disconnects is also posted to the UI thread.
 */
package zaltaVia

import android.util.Log

import audioRecord.util.AndroidUtils

import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter

import java.net.URISyntaxException

import org.json.JSONException
import org.json.JSONObject

class JoinGroupSocket {

    private val TAG = JoinGroupSocket::class.java.simpleName

    private lateinit var mSocket: Socket

    init {
        try {
            mSocket = IO.socket("https://socket-host.example:4001")
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }

        // On connect, log the socket id and join the group
        mSocket.on(Socket.EVENT_CONNECT, Emitter.Listener {
            Log.e(TAG, "Connected to server=======")
            val socketId = mSocket.id()
            Log.e(TAG, "Socket ID:======================== $socketId")
            joinGroup("joinGroup")
            // The lines above run on whatever thread the socket calls the listener on. Only this
            // log is posted to the UI thread.
            AndroidUtils.runOnUIThread {
                Log.e(TAG, "Connected to server")
            }
        })

        // Connect to the server explicitly
        mSocket?.connect()
    }

    private val onConnect = Emitter.Listener {
        AndroidUtils.runOnUIThread {
            Log.e(TAG, "Connected to server")
        }
    }

    private val onNewMessage = Emitter.Listener {
        AndroidUtils.runOnUIThread {
            // Reads "message" from the first argument. getString throws JSONException if that key
            // is missing.
            val data = it[0] as JSONObject
            val message = data.getString("message")
            Log.e(TAG, "New message: $message")

        }
    }

    private val onDisconnect = Emitter.Listener {
        AndroidUtils.runOnUIThread {
            Log.e(TAG, "Disconnected from server")
        }
    }

    // Join a group (emit the joinGroup event)
    private fun joinGroup(groupName: String) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("group", groupName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The payload is an object, for example {"group":"joinGroup"}. GroupMsgSocket sends a
        // one-element array instead.
        mSocket.emit("joinGroup", jsonObject)
    }

}
