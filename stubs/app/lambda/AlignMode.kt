// Compose's boxed TextAlign under the renamed name app.lambda.AlignMode (3 is Center).
package app.lambda

class AlignMode(@JvmField val value: Int)
