// kotlin-reflect's Java declaration (an annotation owner) under the renamed name sources.DeclarationSource.
package sources

interface DeclarationSource
