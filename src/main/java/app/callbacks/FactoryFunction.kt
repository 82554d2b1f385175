/*
 * Produces one value per kind, for use as a lazy initializer: kinds 0 and 1 look up SQLiteDatabase
 * session methods by reflection, 2 to 10 and 12 build set, enum and nullable-string serializers,
 * 13 and 14 create tagged loggers, and 15 to 27 return context values, a coroutine scope and ad
 * SDK objects. Kind 11 and any kind outside 0 to 27 return true. Kind 1 depends on the Method held
 * in AppItem.threadSessionMethod and looks up beginTransaction on that method's return type.
 */
package app.callbacks

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import api.dto.ConnectionAction
import api.dto.NameValueDTOSerializer
import api.dto.ServerIpExclusionSerializer
import app.bootstrap.AppContext
import app.common.SharedFunctions
import app.coroutines.CoroutineLauncher
import app.coroutines.DispatcherProvider
import app.dispatch.UiDispatcher
import app.layout.LayoutDefaults
import app.logging.LogConfig
import app.logging.Logger2
import app.serialization.EnumSerializers
import app.serialization.KeyValueSerializer
import app.serialization.MapValueSerializer
import app.serialization.SetSerializer
import app.serialization.StringSerializer
import app.serializers.ContextualFallbackSerializer
import app.serializers.KSerializer
import com.appodeal.ads.AppodealPackageAddedReceiver
import com.appodeal.ads.adapters.applovin_max.ApplovinMaxNetwork
import com.appodeal.ads.analytics.models.PublicApiEvent
import com.appodeal.ads.e6_2
import com.appodeal.ads.l2_2
import com.appodeal.ads.m1_2
import com.appodeal.ads.modules.common.internal.domain.ParsePriceUseCase
import com.appodeal.ads.p1_2
import com.appodeal.ads.q_2
import com.appodeal.ads.s5_2
import com.appodeal.ads.y3_2
import com.appodeal.ads.y_2
import com.appodeal.ads.z5_2
import com.vv.vpn.AppAlarmReceiver
import java.lang.reflect.Method

/** Lazy factory whose product is selected by [kind]. */
class FactoryFunction(val kind: Int) : Function0<Any?> {
  override fun invoke(): Any? {
    return when (kind) {
      0 -> {
        // Any failure in the lookup yields null instead of an exception; on success the method is
        // made accessible so it can be called even if it is not public.
        try {
          val cls = SQLiteDatabase::class.java
          cls.getDeclaredMethod("getThreadSession").also { it.isAccessible = true }
        } catch (t: Throwable) { null }
      }
      1 -> {
        try {
          // A null Method makes the safe calls return null; the overload looked up takes an int, a
          // SQLiteTransactionListener, an int and a CancellationSignal, and a missing overload
          // falls into the catch and also gives null.
          val session = (AppItem.threadSessionMethod as Lazy<*>).value as Method?
          session?.returnType?.getDeclaredMethod("beginTransaction", Int::class.java, SQLiteTransactionListener::class.java, Int::class.java, CancellationSignal::class.java)
        } catch (t: Throwable) { null }
      }
      2 -> SetSerializer(NameValueDTOSerializer, 0)
      3 -> SetSerializer(StringSerializer.instance, 0)
      // Enum serializer registered under that serial name, covering every ConnectionAction
      // constant in declaration order.
      4 -> EnumSerializers.createSimple("com.vv.common.data.api.dto.Action", ConnectionAction.values())
      5 -> SetSerializer(StringSerializer.instance, 0)
      6 -> SetSerializer(StringSerializer.instance, 0)
      7 -> SetSerializer(KeyValueSerializer(StringSerializer.instance, MapValueSerializer.instance, 1), 0)
      8 -> SetSerializer(StringSerializer.instance, 0)
      9 -> SetSerializer(ServerIpExclusionSerializer.instance, 0)
      10 -> SetSerializer(StringSerializer.instance, 0)
      11 -> {
        val threshold = LayoutDefaults.threshold
        true
      }
      // Contextual serializer for String whose fallback is the nullable string serializer, with no
      // type-argument serializers.
      12 -> ContextualFallbackSerializer(String::class, SharedFunctions.nullable(StringSerializer.instance), arrayOf<KSerializer<*>>())
      13 -> {
        val m = AppAlarmReceiver.lazyDeps
        val config = Logger2.config
        // Kinds 13 and 14 both use the shared logger's config and differ only in the logger tag.
        Logger2(config, "AppAlarmReceiver")
      }
      14 -> {
        val config = Logger2.config
        Logger2(config, "VpnManager")
      }
      // Evaluated when invoked, so the string reflects AppContext.currentValue at that moment.
      15 -> AppContext.currentValue.toString()
      16 -> AppodealPackageAddedReceiver.a()
      17 -> PublicApiEvent.SdkApiInitialized
      18 -> {
        val dispatcher = DispatcherProvider.defaultDispatcher
        // The scope is created on UiDispatcher.instance.
        CoroutineLauncher.createScope(UiDispatcher.instance)
      }
      19 -> ParsePriceUseCase()
      20 -> p1_2()
      21 -> y3_2()
      // List of the five q_2 values in the order written.
      22 -> SharedFunctions.listOfAll(arrayOf<q_2>(s5_2.a(), y_2.a(), l2_2.a(), e6_2.a(), z5_2.a()))
      23 -> com.appodeal.ads.z0()
      24 -> com.appodeal.ads.regulator.n_2(com.appodeal.ads.context.g_2.b)
      25 -> com.appodeal.ads.storage.m_2.b
      26 -> com.appodeal.ads.networking.cache.c_2(m1_2.c.value as com.appodeal.ads.storage.b_2)
      27 -> ApplovinMaxNetwork.a()
      else -> true
    }
  }
}
