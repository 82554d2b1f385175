// Stand-in for a renamed AppMetrica screenshot class (AppMetrica is not served).
package io.appmetrica.analytics.screenshot.impl

class m_2
