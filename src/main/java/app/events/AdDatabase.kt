package app.events

import ad.data.AdProvider2

/**
 * The DAO of `AdDb` (`getAdDao`) for the ad providers of the last successful fetch (table `a_p`),
 * which the ad provider repository falls back to when the server fails.
 */
abstract class AdDatabase {
    abstract suspend fun clearProviders()

    abstract suspend fun saveProviders(list: List<AdProvider2>)

    abstract suspend fun getProviders(): List<AdProvider2>
}
