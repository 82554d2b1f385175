package timing

/** Stands in for Media3's clock (renamed library internal that `dispatch.EventHolder` holds). */
open class Clock
