// Stands in for Sentry's ClassLoaderUtils under its renamed name.
package loader

object ClassLoaders {
    fun orDefault(loader: ClassLoader?): ClassLoader = loader ?: ClassLoader.getSystemClassLoader()
}
