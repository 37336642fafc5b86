package com.tv.base.widget

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import app.animation.StateRefreshTimer
import callbacks.Action0
import util.Utils
import common.Done
import k4wn8.xvhdi.f8y8u.data.kv.ForeverConfig
import launcher.tv.home.MainApplication
import timesync.ServerTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The clock, on the server's time, and whether the network is up (● or ○). */
class StateView(context: Context) : AppCompatTextView(context) {
    private var timer: StateRefreshTimer? = null
    private var online = false
    private val restart = Runnable { start() }

    init {
        setTextColor(context.getColor(tv.launcher.core.R.color.text))
        textSize = 20f
    }

    /** Shows the state now and keeps it fresh: a StateRefreshTimer runs a minute, then the next one starts. */
    fun start() {
        stop()
        refresh(true)
        timer = StateRefreshTimer(this).also { it.start() }
        postDelayed(restart, 60_000L)
    }

    fun stop() {
        timer?.cancel()
        timer = null
        removeCallbacks(restart)
    }

    /** Updates the time; full also reads the network state again. */
    fun refresh(full: Boolean) {
        if (full) online = MainApplication.networkState.value
        val now = System.currentTimeMillis() + ForeverConfig.diffTime
        Utils.setTextIfChanged(this, SimpleDateFormat("HH:mm", Locale.ROOT).format(Date(now)) + if (online) "  ●" else "  ○")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Until the first clock sync the time is the device's; show the server's once it is known.
        if (ServerTime.syncedAt <= 0L) {
            ServerTime.pendingActions.add(object : Action0 {
                override fun invoke(): Any {
                    post { refresh(true) }
                    return Done.INSTANCE
                }
            })
        }
    }
}
