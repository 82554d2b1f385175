package org.zaldetra.sdk.adapter

/** Stands in for the Bidon SDK's adapter parameters marker (renamed): what an adapter is set up with. */
interface AdapterParameters
