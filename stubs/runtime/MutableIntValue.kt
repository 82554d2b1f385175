// Compose runtime's MutableIntState under the readable compiled-form name that the Java lambdas
// use (runtime.MutableIntValue: getIntValue / setIntValue); g1.f2_2 is the stand-in's one.
package runtime

interface MutableIntValue {
    var intValue: Int
}
