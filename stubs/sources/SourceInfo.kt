// Stands in for kotlin-reflect's SourceElement as the annotation visitors take it (renamed sources.SourceInfo).
package sources

interface SourceInfo
