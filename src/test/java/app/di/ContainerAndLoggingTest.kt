/*
 * Tests the container's singleton handling and the Crashlytics log writer without Robolectric. The
 * first test builds a container from one eager and one lazy module and counts what their factories
 * create. The second routes a logger's calls through CrashlyticsLogger and compares only the new
 * entries on the shared Crashlytics instance.
 */
package app.di

import app.logging.LogLevel
import app.logging.Logger2
import app.logging.MutableLogConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import crashlytics.CrashlyticsLogger
import definitions.Definition
import definitions.DefinitionKind
import diapp.KoinAppBuilder
import errors.DefinitionException
import instance.DefinitionFactory
import io.sentry.clientreport.ReportFormatter
import modules.ModuleSpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import qualifiers.NamedQualifier
import registry.ScopeRegistry

class ContainerAndLoggingTest {

    private class Service

    /**
     * A root-scope singleton definition of Service whose factory adds each new instance to
     * created, so the test can count constructions.
     */
    private fun single(qualifier: NamedQualifier?, created: MutableList<Service>) =
        DefinitionFactory(Definition(ScopeRegistry.rootQualifier, Service::class, qualifier,
            { _, _ -> Service().also { created += it } }, DefinitionKind.Singleton))

    @Test
    fun singletonsAreBuiltOnceEagerOnesAtStartAndUnknownTypesFail() {
        val created = mutableListOf<Service>()
        val eager = ModuleSpec(true).apply { register(single(NamedQualifier("eager"), created)) }
        val lazy = ModuleSpec().apply { register(single(null, created)) }
        val koin = KoinAppBuilder().modules(eager, lazy).koin
        koin.createEagerInstances()
        // Only the eager module's instance exists after the start.
        assertEquals(1, created.size)

        val scope = koin.scopeRegistry.rootScope
        val first = scope.get(Service::class, null)
        assertSame(first, scope.get(Service::class, null))
        assertNotSame(first, scope.get(Service::class, NamedQualifier("eager")))
        // Two in all: the eager one and the unqualified one made on its first get; the qualified
        // lookup adds none.
        assertEquals(2, created.size)
        assertThrows(DefinitionException::class.java) { scope.get(String::class, null) }
    }

    @Test
    fun crashlyticsWriterTakesInfoAndRecordsExceptionsFromWarn() {
        val crashlytics = FirebaseCrashlytics.getInstance()
        val logger = Logger2(MutableLogConfig(LogLevel.Verbose, listOf(CrashlyticsLogger(ReportFormatter()))), "T")
        // Counts are taken first because the Crashlytics instance keeps entries from earlier
        // tests.
        val lines = crashlytics.logs.size
        val recorded = crashlytics.recordedExceptions.size
        // The config allows Verbose, yet the writer drops debug; info writes a line but records no
        // exception, and only warn's exception is recorded.
        logger.debug("dropped")
        logger.info("kept", IllegalStateException("info"))
        logger.warn("warned", IllegalStateException("warn"))
        assertEquals(listOf("Info: (T) kept", "Warn: (T) warned"), crashlytics.logs.drop(lines))
        assertEquals(listOf("warn"), crashlytics.recordedExceptions.drop(recorded).map { it.message })
    }
}
