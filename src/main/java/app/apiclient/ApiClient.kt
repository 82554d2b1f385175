package app.apiclient

/**
 * The API client that `ModuleSetup` 23 registers (`DefinitionLambda` 17 builds an
 * `app.compat.Helper` for the device's SDK level); the first commit lacks the type and nothing
 * resolves it.
 */
interface ApiClient
