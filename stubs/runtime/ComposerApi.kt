// Compose runtime's Composer under the readable compiled-form name that the Java lambdas use;
// the stand-in's composer (g1.s_2, a GroupComposer) is one.
package runtime

interface ComposerApi
