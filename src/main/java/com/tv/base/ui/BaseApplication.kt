package com.tv.base.ui

import android.app.Application

/** The application class that the launcher's receivers are registered on. */
abstract class BaseApplication : Application()
