// Okio's FileSystem under the renamed name filepaths.FileSystemApi.
package filepaths

typealias FileSystemApi = okio.FileSystem
