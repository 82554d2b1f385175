package injectparams

/**
 * The parameters handed to a definition's function (Koin's ParametersHolder); lookups here pass
 * none.
 */
class DefinitionParameters
