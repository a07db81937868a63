package utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap as coreToBitmap
import app.tallalia.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

// The names that the lock-screen service and receiver import from package utils.

fun shouldAllowClick(): Boolean = AppUtils.shouldAllowClick()

fun switchMode(context: Context, modeType: String?) = AppUtils.switchMode(context, modeType)

/** A scope of its own on [context] (e.g. Dispatchers.IO). */
fun getScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

/** core-ktx's Drawable.toBitmap() under the name the service imports. */
fun Drawable.toBitmap(): Bitmap = coreToBitmap()
