/*
 * Keeps one TCP connection to the switch's access point, reads the switch's replies on a
 * background thread and forwards them to a callback. It also writes text lines to the switch on
 * request. runTcpClient must be called first, because it stores both listeners and opens the
 * socket, and sendMessage only writes once the writer exists. Both coroutine scopes share one Job,
 * so stopClient cancels everything and an instance cannot be started again; a new session needs a
 * new TcpClient.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_moko_switch

import app.di.endpoint
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.logDebug
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.logWarning
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.InetAddress
import java.net.Socket
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TcpClient {

    /**
     * Parent of both scopes below; once it is cancelled, later launches in either scope do not run
     * their body.
     */
    private val job = Job()
    private val sendScope = CoroutineScope(
        Dispatchers.IO + job
    )
    private val clientScope = CoroutineScope(
        Dispatchers.Main + job
    )

    /**
     * Controls the read loop; clearing it ends the loop only after the blocking read in progress
     * returns.
     */
    private var connected = false
    private var lastResponse: String? = null
    private var reader: BufferedReader? = null
    private var writer: PrintWriter? = null

    private var responseListener: ((String) -> Unit)? = null
    private var connectionListener: ((Boolean) -> Unit)? = null

    private suspend fun notifyDisconnected() {
        connectionListener?.invoke(false)
        logError("sendDisconnectionWithDelay() Sent", TAG)
    }

    /**
     * Cancelling the job does not interrupt a blocking socket read; the loop stops on its next
     * check because connected is now false.
     */
    fun stopClient() {
        logError("stopClient() called", TAG)
        job.cancel()
        connected = false
        writer?.flush()
        writer?.close()
        reader = null
        writer = null
        lastResponse = null
    }

    fun runTcpClient(
        onClientConnection: ((isConnected: Boolean) -> Unit),
        onDeviceResponse: ((message: String?) -> Unit)
    ) {
        logDebug("runTcpClient() START", TAG)
        connectionListener = onClientConnection
        responseListener = onDeviceResponse

        // runTcpClient returns at once; the connection is made inside this coroutine, so the END
        // log below appears before any connect result.
        clientScope.launch {
            connected = true
            // Everything below runs on an IO thread, so both listeners are invoked off the main
            // thread.
            withContext(Dispatchers.IO) {

                // the switch's access point, "host:port" from the switch_ap_address setting
                val (serverIpAddress, port) = endpoint(IotApp.getInstance(), "switch_ap_address", R.string.switch_ap_address)
                    .split(":").let { it[0] to it[1].toInt() }
                try {
                    // address of the switch's access point
                    val serverAddr: InetAddress = InetAddress.getByName(serverIpAddress)
                    logDebug("startTcpClient() Connecting...", TAG)

                    // create a socket to make the connection with the server
                    val socket = Socket(serverAddr, port)

                    try {
                        // writer used to send messages to the server
                        writer = PrintWriter(socket.getOutputStream())
                        logInfo("startTcpClient() Connected...", TAG)
                        // True is reported only after the writer exists, so a sendMessage issued
                        // from this callback finds a writer.
                        connectionListener?.invoke(true)


                        // receive the message which the server sends back
                        reader = BufferedReader(InputStreamReader(socket.getInputStream()))

                        // in this while the client listens for the messages sent by the server
                        while (connected) {
                            // One read returns whatever has arrived, so a long reply may reach the
                            // listener in several pieces, or two replies may arrive in one.
                            val bufferString = CharArray(1024)
                            val byteRead: Int = reader?.read(bufferString) ?: 0
                            // end of stream: the server closed the connection
                            if (byteRead < 0) throw IOException("Connection closed by server")
                            // Only the first byteRead chars hold data; for example, a 5-char reply
                            // yields a string of length 5, not 1024. A count of 0 yields an empty
                            // string, which is not forwarded.
                            lastResponse = String(bufferString).substring(0, byteRead)
                            lastResponse?.let {
                                if (it.isNotEmpty()) {
                                    logError("startTcpClient() response: $it", TAG)
                                    responseListener?.invoke(it)
                                }
                            }
                            lastResponse = null
                        }
                    } catch (ex: IOException) {
                        logError("IOException: ${ex.message}", TAG)
                        // Failures after connecting report false here; a failed lookup or connect
                        // reports false from the outer catches.
                        notifyDisconnected()
                        ex.printStackTrace()
                    }
                } catch (ex: UnknownHostException) {
                    logWarning("UnknownHostException: ${ex.message}", TAG)
                    notifyDisconnected()
                    ex.printStackTrace()
                } catch (ex: IOException) {
                    logVerbose("IOException: ${ex.message}", TAG)
                    notifyDisconnected()
                    ex.printStackTrace()
                }
            }
        }

        logDebug("runTcpClient() END", TAG)
    }

    fun sendMessage(message: String) {
        logDebug("sendMessage() START", TAG)
        sendScope.launch {
            // Before a connection exists, writer is null and the message is dropped without error;
            // println appends a line separator.
            writer?.println(message)
            writer?.flush()
            logDebug("sendMessage() SENT: $message", TAG)
        }
        logDebug("sendMessage() END", TAG)
    }

    companion object {
        private const val TAG = "TcpClient"
    }
}
