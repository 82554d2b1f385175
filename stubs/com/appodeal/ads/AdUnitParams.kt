// Stands in for the Appodeal SDK's AdUnitParams (not served): the parameters that an adapter reads
// for one ad unit.
package com.appodeal.ads

interface AdUnitParams
