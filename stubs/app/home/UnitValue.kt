// kotlin.Unit under the renamed name app.home.UnitValue, as compiled code hands it to a callback.
package app.home

typealias UnitValue = Unit
