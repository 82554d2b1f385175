// Stands in for an ad SDK's renamed auction request processor (processing.RequestProcessor).
package processing

interface RequestProcessor
