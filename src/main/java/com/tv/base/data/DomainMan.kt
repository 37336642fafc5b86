package com.tv.base.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import launcher.tv.home.MainApplication

/** Where the launcher server is, and whether the network can reach it. */
object DomainMan {
    /** The server's base URL: this machine, unless the system property launcher.server names another. */
    @JvmField
    val domain: String = System.getProperty("launcher.server") ?: "http://127.0.0.1:8360/"

    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    /** Feeds MainApplication.networkAvailable on every connectivity change. */
    class NetworkChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            MainApplication.networkState.value = isConnected(context)
        }
    }
}
