/*
 * Holds a class's name resolver, proto, metadata version and source, but as a plain class, unlike
 * kotlin-reflect's data class ClassData, so it has no value equality.
 */
package deserialization

/*
 * Stands in for kotlin-reflect's ClassData.
 */

import descriptors.SourceInfo
import metadata.VersionInfo
import protobuf.ClassMessage
import shared.DataHolder

class ClassDataEntry(
  @JvmField val nameResolver: DataHolder,
  @JvmField val classProto: ClassMessage,
  @JvmField val metadataVersion: VersionInfo,
  @JvmField val source: SourceInfo,
)
