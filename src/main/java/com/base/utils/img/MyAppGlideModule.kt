/*
 * Configures Glide when it builds its instance: a memory cache and bitmap pool sized by one
 * MemorySizeCalculator run, a 50 MB disk cache in the app's internal cache directory, and RGB_565
 * decoding when the system reports low memory. registerComponents runs each queued callback in
 * pendingCallbacks with the context, Glide and Registry, then empties the list. Callbacks
 * therefore have to be queued before Glide first initializes to take part in that registration.
 */
package com.base.utils.img

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.util.Log

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

class MyAppGlideModule : AppGlideModule() {
    companion object {
        /**
         * 1024 * 1024 * 50 = 52,428,800 bytes.
         */
        private const val diskCacheSizeBytes = 1024 * 1024 * 50L // 50mb

        // 注册组件时依次执行，执行后清空
        @JvmField
        val pendingCallbacks = ArrayList<(Context, Glide, Registry) -> Unit>()

        // 使用位图池，请将屏幕设置为 0 和 2 之间的值。
        // 在运行 Android O 或更新版本的设备上，此值默认为 1，而在旧设备上，此值默认为 2。
        @JvmField
        val bitmapPoolScreens = if (Build.VERSION.SDK_INT < 26) 2 else 1
    }

    final override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Callbacks run in insertion order. One that adds to pendingCallbacks during this forEach
        // makes ArrayList throw ConcurrentModificationException.
        pendingCallbacks.forEach { it.invoke(context, glide, registry) }
        pendingCallbacks.clear()
    }

    @SuppressLint("CheckResult")
    final override fun applyOptions(context: Context, builder: GlideBuilder) {
        Log.e("GlideGlide", "registerComponents:  applyOptions -- ")
        builder.apply {
            // The calculator is built once, so the memory cache and bitmap pool sizes come from
            // the same computation.
            MemorySizeCalculator.Builder(context).also {
                it.setBitmapPoolScreens(bitmapPoolScreens.toFloat())
                val calculator = it.build()
                setMemoryCache(LruResourceCache(calculator.memoryCacheSize.toLong()))
                setBitmapPool(LruBitmapPool(calculator.bitmapPoolSize.toLong()))
            }

            setDiskCache(InternalCacheDiskCacheFactory(context, diskCacheSizeBytes))

            (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.let {
                val memoryInfo = ActivityManager.MemoryInfo()
                it.getMemoryInfo(memoryInfo)
                // lowMemory is read once, at initialization. RGB_565 stores 2 bytes per pixel
                // instead of ARGB_8888's 4, roughly halving decoded bitmap memory. It is set for
                // both still images and GIF frames.
                if (memoryInfo.lowMemory) {
                    val defaultOptions = RequestOptions()
                        .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
                        .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
                    setDefaultRequestOptions(defaultOptions)
                }
            }
        }
    }

}
