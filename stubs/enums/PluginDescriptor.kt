// kotlinx.serialization's PluginGeneratedSerialDescriptor under the renamed name enums.PluginDescriptor.
package enums

interface PluginDescriptor : descriptors.TypeDescriptor
