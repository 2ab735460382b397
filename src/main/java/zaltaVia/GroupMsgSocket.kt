/*
 * Opens a Socket.IO connection as soon as it is built. Once connected, it joins the group "Test"
 * and logs every "groupMessage" payload on the UI thread. init creates the socket and attaches
 * both handlers before it calls connect(). disconnect() closes that same socket.
 */
package zaltaVia

import android.util.Log

import audioRecord.util.AndroidUtils

import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter

import java.net.URISyntaxException

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GroupMsgSocket {

    private val TAG = GroupMsgSocket::class.java.simpleName

    // Event listener for group messages
    private val onGroupMessage = Emitter.Listener { args ->
        AndroidUtils.runOnUIThread {
            try {
                // Only the first argument is read. It is cast to JSONObject and logged.
                val data = args[0] as JSONObject
                Log.e(TAG, "Group message received: $data")
            } catch (e: JSONException) {
                e.printStackTrace()
                Log.e(TAG, "Group message received:===JSONException==== ${e.message}")
            }
        }
    }

    private lateinit var mSocket: Socket

    init {
        try {
            mSocket = IO.socket("https://socket-host.example:4001")
        } catch (e: URISyntaxException) {
            e.printStackTrace()
            Log.e(TAG, "URISyntaxException========================${e.message}")
        }

        // On connect, log the socket id and join the group
        mSocket.on(Socket.EVENT_CONNECT, Emitter.Listener {
            Log.e(TAG, "Connected to server=======")
            // The listener runs on every connect event, so each time it fires it logs the current
            // id and emits joinGroup again.
            val socketId = mSocket.id()
            Log.e(TAG, "Socket ID:========================$socketId")
            joinGroup("Test")
        })

        // Listen for the "groupMessage" event
        mSocket.on("groupMessage", onGroupMessage)

        mSocket.connect()
    }

    // Join a group (emit the joinGroup event)
    private fun joinGroup(groupName: String) {

        // Despite its name this is a JSONArray, so the server gets the group name as a one-element
        // array, for example ["Test"].
        val jsonObject = JSONArray()
        try {
            jsonObject.put(groupName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Log.e(TAG, "jsonObject=============$jsonObject")
        mSocket.emit("joinGroup", jsonObject)
    }


    fun disconnect() {
        mSocket.disconnect()
    }
}
