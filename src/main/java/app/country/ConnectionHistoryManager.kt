package app.country

import app.network.api.ConnectionHistoryApi

/**
 * The connection history's repository that `ModuleSetup` 27 registers (`CoreDefinitions` 6); the
 * first commit lacks the class and nothing calls it: it holds the API that the history goes to.
 */
class ConnectionHistoryManager(val api: ConnectionHistoryApi)
