/*
 * Gathers static helpers reachable from Java through @JvmStatic. They cover argument and null
 * checks, a cached horizontal shake animation, a TextView update that skips identical text, and
 * coroutine Flow helpers for latest-only collection and exception catching. Also included are an
 * API-level check, float rounding, dp/sp to pixel conversion, building an EmojiCompat config from
 * a system font provider, parent activity resolution from the manifest, and an analytics event
 * call. The helpers keep no state of their own, apart from the animation stored in a view tag. The
 * two getParentActivityIntent overloads both rely on getParentActivityName to read the manifest
 * entry.
 */
package util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.InputFilter
import android.text.Spanned
import android.text.method.TransformationMethod
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.provider.FontRequest
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.FontRequestEmojiCompatConfig

import com.umeng.analytics.MobclickAgent

import java.util.Locale
import java.util.concurrent.CancellationException

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapLatest

import unics.rval.R

abstract class Utils {

    abstract fun n(): Boolean

    abstract fun p(singleLine: Boolean)

    abstract fun q(allCaps: Boolean)

    abstract fun v(transformationMethod: TransformationMethod?): TransformationMethod?

    abstract fun i(inputFilters: Array<out InputFilter>): Array<out InputFilter>

    companion object {
        @JvmStatic
        fun checkArgument(
            requirement: String,
            value: Boolean,
        ) {
            // The requirement string becomes the exception message, and nothing happens when value
            // is true.
            if (!value) {
                throw IllegalArgumentException(requirement)
            }
        }

        @JvmStatic
        fun checkNotNull(value: Any?, message: String) {
            // Used by createEmojiCompatConfig to reject a missing PackageManager with a readable
            // message.
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun shakeX(view: View) {
            // The Animation is cached in the view's tag under ucs_anim_tag_shake_x, so repeated
            // calls reuse one object. It moves 4 px along X, and CycleInterpolator(3f) swings it
            // back and forth three times within the 500 ms.
            val anim = view.getTag(R.id.ucs_anim_tag_shake_x)  as? Animation
                ?: TranslateAnimation(0f, 4f, 0f, 0f).apply {
                    duration = 500L
                    interpolator = CycleInterpolator(3f)
                    view.setTag(R.id.ucs_anim_tag_shake_x, this)
                }
            // clearAnimation stops a shake still running, so startAnimation restarts it from the
            // beginning instead of being ignored.
            view.clearAnimation()
            view.startAnimation(anim)
        }

        @JvmStatic
        fun setTextIfChanged(view: TextView, text: CharSequence?) {
            val textAtView = view.text
            // The same reference, or null against an empty current text, means there is nothing to
            // change.
            if (text === textAtView || (text == null && textAtView.isEmpty())) return
            // Spanned input is compared with equals as a whole rather than char by char. Equal
            // means no update.
            if (text is Spanned) {
                if (text == textAtView) return
            } else if (text != null && text.length == textAtView.length) {
                var changed = false
                for (i in text.indices) {
                    if (text[i] == textAtView[i]) continue
                    changed = true
                    break
                }
                if (!changed) return
            }
            // Reached on any detected difference, including null replacing non-empty text.
            view.text = text
        }

        @JvmStatic
        fun getDrawable(context: Context, resid: Int): Drawable? {
            // AppCompatResources resolves compat drawables such as vectors on older API levels;
            // the call's result, possibly null, is returned as is.
            return AppCompatResources.getDrawable(context, resid)
        }

        @JvmStatic
        fun compareValues(a: Comparable<Any>?, b: Comparable<Any>?): Int {
            // Reference equality handles two nulls (result 0). Otherwise null sorts before any
            // non-null value.
            if (a === b) return 0
            if (a == null) return -1
            if (b == null) return 1
            return a.compareTo(b)
        }

        @JvmStatic
        suspend fun yield() {
            kotlinx.coroutines.yield()
        }

        @JvmStatic
        @OptIn(ExperimentalCoroutinesApi::class)
        suspend fun <T> collectLatest(flow: Flow<T>, action: suspend (value: T) -> Unit) {
            // mapLatest runs action for each value and cancels the unfinished run when a newer
            // value arrives. buffer(0) makes its channel a rendezvous, so no finished results
            // queue up. collect() only drains the flow.
            flow.mapLatest(action).buffer(0).collect()
        }

        @JvmStatic
        @OptIn(InternalCoroutinesApi::class)
        suspend fun <T> catchImpl(flow: Flow<T>, collector: FlowCollector<T>): Throwable? {
            // unsupportedOp records an exception thrown by the downstream collector. It is
            // rethrown at once so the upstream collect stops, and later it helps tell downstream
            // failures from upstream ones.
            var unsupportedOp: Throwable? = null
            var caughtException = null as Throwable?
            try {
                flow.collect {
                    try {
                        collector.emit(it)
                    } catch (e: Throwable) {
                        unsupportedOp = e
                        throw e
                    }
                }
            } catch (e: Throwable){
                caughtException = e
            }
            // A null result means the upstream flow completed normally.
            if (caughtException == null) return null
            val unbox: Throwable? = unsupportedOp
            // When the caught exception is the very one the collector threw, it is rethrown (the
            // final else) rather than returned, so callers never handle their own downstream
            // errors as upstream ones.
            if (unbox == null || unbox != caughtException) {
                val job = coroutineContext[Job]
                // This is the current Job's cancellation cause, and only when that job is already
                // cancelled.
                val jobCancellationCause: Throwable? = if(job?.isCancelled == true) {
                    job!!.getCancellationException()
                } else {
                    null
                }
                // A pure upstream failure (no downstream exception) is returned for the caller to
                // handle. If both sides failed, and the upstream threw a CancellationException,
                // the downstream exception is thrown with the cancellation suppressed. Otherwise
                // the upstream exception is thrown with the downstream one suppressed.
                if (job == null || !job!!.isCancelled || jobCancellationCause == null || jobCancellationCause != caughtException) {
                    if (unbox == null) {
                        return caughtException
                    } else if (caughtException is CancellationException) {
                        unbox.addSuppressed(caughtException)
                        throw unbox
                    } else {
                        caughtException.addSuppressed(unbox)
                        throw caughtException
                    }
                } else {
                    // The caught exception is the job's own cancellation, so it is rethrown to let
                    // cancellation propagate instead of being treated as catchable.
                    throw caughtException
                }
            } else {
                throw caughtException
            }
        }

        @JvmStatic
        fun isAtLeastT(): Boolean {
            // True on API 33 and above. On API 32 it is also true for preview builds whose
            // codename is not "REL" and compares at or above "TIRAMISU" in uppercase lexical
            // order.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2
                    && Build.VERSION.CODENAME != "REL"
                    && Build.VERSION.CODENAME.uppercase(Locale.ROOT) >= "Tiramisu".uppercase(Locale.ROOT))
        }

        @JvmStatic
        fun roundToInt(value: Float): Int {
            // NaN is rejected because Math.round would silently turn it into 0. Math.round rounds
            // halves up: 2.5f gives 3 and -2.5f gives -2.
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(value)
        }

        /**
         * Converts density-independent pixels to pixels.
         *
         * @param context The context to resolve resources.
         * @param dp The density-independent pixels to convert.
         * @return The pixels.
         */
        @JvmStatic
        fun dp2px(context: Context, dp: Int): Int {
            val density: Float = context.getResources().getDisplayMetrics().density
            // Adding 0.5 before truncation rounds positive results to the nearest pixel: 10 dp at
            // density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
            return (dp * density + 0.5f).toInt()
        }

        /**
         * Converts scale-independent pixels to pixels.
         *
         * @param context The context to resolve resources.
         * @param sp The scale-independent pixels to convert.
         * @return The pixels.
         */
        @JvmStatic
        fun sp2px(context: Context, sp: Int): Int {
            // scaledDensity includes the user's font scale: 14 sp at 3.0 gives 42 + 0.5 = 42.5,
            // truncated to 42.
            val scaledDensity: Float = context.getResources().getDisplayMetrics().scaledDensity
            return (sp * scaledDensity + 0.5f).toInt()
        }

        @JvmStatic
        fun createEmojiCompatConfig(context: Context): FontRequestEmojiCompatConfig? {
            // The API-specific helper is used only to read the provider package's signing
            // signatures below.
            val delegate =
                if (Build.VERSION.SDK_INT >= 28) DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28() else DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API19()
            val pm = context.packageManager
            checkNotNull(pm, "Package manager required to locate emoji font provider")
            val fontProviderIntent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            // Providers answering the LOAD_EMOJI_FONT action are scanned in order. The first whose
            // application has FLAG_SYSTEM is taken, and non-system providers are ignored. With
            // none found the method returns null.
            val resolveInfos = pm.queryIntentContentProviders(fontProviderIntent, 0)
            var resolveInfo: ResolveInfo? = null
            for (ri in resolveInfos) {
                if (ri.providerInfo != null && ri.providerInfo.applicationInfo != null &&
                    ((ri.providerInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM)
                            == ApplicationInfo.FLAG_SYSTEM)
                ) {
                    resolveInfo = ri
                    break
                }
            }
            // The provider found above is a system app
            val fontRequest: FontRequest? =
                if (resolveInfo == null) null
                else try {
                    val providerAuthority = resolveInfo.providerInfo.authority
                    val providerPkgName = resolveInfo.providerInfo.packageName
                    // Each signature is turned into raw bytes, and all of them are wrapped as one
                    // inner list in the FontRequest certificates.
                    val signatureArray = delegate.getSigningSignatures(pm, providerPkgName)
                    val signatures = mutableListOf<ByteArray>()
                    for (sig in signatureArray) signatures.add(sig.toByteArray())

                    FontRequest(
                        providerAuthority,
                        providerPkgName,
                        "emojicompat-emoji-font",
                        listOf(signatures)
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    // NameNotFoundException from the signature lookup is logged through Log.wtf
                    // and turned into a null request, which leads to a null config.
                    Log.wtf(
                        "emoji2.text.DefaultEmojiConfig",
                        e
                    )
                    null
                }
            // Callers get null whenever no system provider was found or its signatures could not
            // be read.
            return if (fontRequest == null) null else
                FontRequestEmojiCompatConfig(
                    context,
                    fontRequest
                )
        }

        @JvmStatic
        fun getParentActivityIntent(sourceActivity: Activity): Intent? {
            // The platform's own parentActivityIntent, from the manifest's parentActivityName, is
            // used first when present.
            val parentIntent = sourceActivity.parentActivityIntent
            if (parentIntent != null) {
                return parentIntent
            }
            val parentActivity: String?
            parentActivity = try {
                // A NameNotFoundException for the activity's own component is rethrown as the
                // unchecked IllegalArgumentException.
                getParentActivityName(sourceActivity, sourceActivity.componentName)
            } catch (e: PackageManager.NameNotFoundException) {
                throw IllegalArgumentException(e)
            }
            if (parentActivity == null) {
                return null
            }
            val target = ComponentName(sourceActivity, parentActivity!!)
            return try {
                // A parent that has no parent of its own is treated as a root and gets
                // Intent.makeMainActivity. Otherwise a plain intent for that component is built.
                if (getParentActivityName(sourceActivity, target) == null) Intent.makeMainActivity(
                    target
                ) else Intent().setComponent(
                    target
                )
            } catch (e: PackageManager.NameNotFoundException) {
                // The declared parent could not be looked up, so the result is logged and null is
                // returned.
                Log.e(
                    "NavUtils", "getParentActivityIntent: bad parentActivityName '" +
                            parentActivity + "' in manifest"
                )
                null
            }
        }


        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun getParentActivityIntent(sourceActivity: Activity, componentName: ComponentName?): Intent? {
            // A null componentName throws NullPointerException at the !!. Unlike the one-argument
            // overload, NameNotFoundException propagates to the caller. The target takes
            // componentName's package, not the activity's.
            val parentActivity = getParentActivityName(sourceActivity, componentName!!) ?: return null

            val target = ComponentName(componentName.packageName, parentActivity)
            return if (getParentActivityName(sourceActivity, target) == null)
                Intent.makeMainActivity(target)
            else
                Intent().setComponent(target)
        }


        /**
         * Obtain the string name of the parent activity defined in metadata.
         *
         * @param context Context for looking up resources
         * @param componentName The component to obtain the parent of
         * @return the string name of parent activity defined in metadata
         */
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun getParentActivityName(context: Activity, componentName: ComponentName): String? {
            val pm = context.packageManager
            // Meta-data and disabled components, plus direct-boot matching on newer API levels
            val info: ActivityInfo =
                if (Build.VERSION.SDK_INT >= 29) {
                    pm.getActivityInfo(
                        componentName,
                        269222528
                    )
                } else if (Build.VERSION.SDK_INT >= 24) {
                    pm.getActivityInfo(
                        componentName,
                        787072
                    )
                } else {
                    pm.getActivityInfo(
                        componentName,
                        640
                    )
                }
            // The manifest parentActivityName attribute wins. Otherwise the method falls back to
            // the "android.support.PARENT_ACTIVITY" meta-data entry, and returns null if there is
            // no meta-data or no such key.
            val result: String? = info.parentActivityName
            if (result != null) {
                return result
            }
            if (info.metaData == null) {
                return null
            }
            val parentActivity: String? = info.metaData.getString("android.support.PARENT_ACTIVITY")
            if (parentActivity == null) {
                return null
            }
            // A leading dot marks a name relative to the app package: ".ui.Main" in package
            // "org.demo" becomes "org.demo.ui.Main".
            return if (parentActivity[0] == '.') context.packageName + parentActivity else parentActivity
        }

        @JvmStatic
        fun trackDomainResult(
            ctx: Context, domain: String, status: Boolean
        ) {
            // The event carries two string params: status as "success" or "fail", and the domain
            // as given.
            val map = mapOf(
                "status" to if (status) "success" else "fail",
                "domain" to domain
            )
            // Only the event name is logged, not the parameter values.
            Log.i(
                "TrackUtil",
                "domain_result" + " with multiple params", null
            )

            // Any Throwable from the analytics call is caught and logged as a warning, so a
            // tracking failure never reaches the caller.
            try {
                MobclickAgent.onEvent(ctx, "domain_result", map)
            } catch (t: Throwable) {
                Log.w(
                    "TrackUtil",
                    "onEvent: " + "domain_result", t
                )
            }
        }
    }
}
