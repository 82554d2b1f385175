// Stands in for an ad SDK's renamed display-size reader and device-fields wrapper (not served),
// which the display device info holds.
package ad.measurement

class DisplayMeasurement

class DeviceFieldsWrapper
