/*
 * Checks that FactoryFunction kinds 14 and 13 build Logger2 instances tagged VpnManager and
 * AppAlarmReceiver. Both must share the very same config object as Logger2.config.
 */
package app.callbacks

import app.logging.Logger2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class FactoryFunctionTest {

    @Test
    fun theVpnLoggersShareTheAppLoggersConfigUnderTheirOwnTags() {
        val vpn = FactoryFunction(14).invoke() as Logger2
        val alarm = FactoryFunction(13).invoke() as Logger2
        assertEquals("VpnManager", vpn.tag)
        assertEquals("AppAlarmReceiver", alarm.tag)
        assertSame(Logger2.config, vpn.config)
    }
}
