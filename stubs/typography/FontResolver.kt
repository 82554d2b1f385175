// Compose's font family resolver under the readable name typography.FontResolver: the stand-in's
// app.lambda.DefaultFontResolver.
package typography

typealias FontResolver = app.lambda.DefaultFontResolver
