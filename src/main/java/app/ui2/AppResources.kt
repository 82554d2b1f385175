/*
 * Shared UI values: four composable lambda instances used as specs, plus an icon resource id
 * picked by package name and cached once.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ads.ui.ComposeLambda
import app.lambdas.SwitchFunction2

object AppResources {
    
    val fadeSpec = composableLambdaInstance(1101246939, false, SwitchFunction2(16))
    
    val slideSpec = composableLambdaInstance(-2111458147, false, ComposeLambda(25))
    
    val scaleSpec = composableLambdaInstance(244969852, false, ComposeLambda(26))
    
    val scaleTransformSpec = composableLambdaInstance(1667228525, false, SwitchFunction2(17))
    
    private var cachedIconResId: Int? = null
    
    fun getIconResId(context: Context): Int {
        // Returns the cache without locking once it is set; the recheck under the lock means
        // concurrent first callers compute and store the id only once.
        return cachedIconResId ?: synchronized(lock) {
            cachedIconResId ?: run {
                val resId = if (context.packageName == "com.cytabex.vpntube") {
                    2131231275
                } else {
                    2131231276
                }
                cachedIconResId = resId
                resId
            }
        }
    }
    
    val lock = Any()
}
