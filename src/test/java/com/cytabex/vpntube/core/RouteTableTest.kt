/*
 * Checks that RouteTable subtracts excluded subnets from included ones, and recomputes the routes
 * when an exclusion is removed.
 */
package com.cytabex.vpntube.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RouteTableTest {

    private fun routes(table: RouteTable) = table.routes.map { it.toString() }.toSet()

    @Test
    fun excludedNetworksAreCutOutOfTheIncludedOnes() {
        val table = RouteTable()
        table.add(Subnet("0.0.0.0", 0), true)
        table.add(Subnet("127.0.0.0", 8), false)
        assertEquals(
            setOf("128.0.0.0/1", "0.0.0.0/2", "64.0.0.0/3", "96.0.0.0/4", "112.0.0.0/5", "120.0.0.0/6",
                "124.0.0.0/7", "126.0.0.0/8"),
            routes(table),
        )

        table.add(Subnet("10.1.0.0", 16), true)
        table.add(Subnet("10.0.0.0", 8), false)
        // An exclusion wins over a narrower inclusion inside it.
        assertTrue(routes(table).none { it.startsWith("10.1.") })

        table.remove(Subnet("127.0.0.0", 8), false)
        assertTrue(routes(table).contains("64.0.0.0/2"))
        assertTrue(routes(table).contains("11.0.0.0/8"))
    }
}
