package com.tv.base.data

/** The server's reply: code 0 is success. */
class BaseResponse<T>(val code: Int = 0, val msg: String? = null, val data: T? = null)
