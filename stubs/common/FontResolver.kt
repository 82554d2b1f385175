// Compose UI's FontFamily.Resolver under the renamed name common.FontResolver.
package common

interface FontResolver
