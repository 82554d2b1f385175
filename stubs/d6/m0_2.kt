// Stands in for Media3's SilenceSkippingAudioProcessor under its renamed name d6.m0_2.
package d6

class m0_2 : v5.d_2
