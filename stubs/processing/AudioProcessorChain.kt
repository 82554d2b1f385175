// Media3's DefaultAudioProcessorChain: the processors that audio goes through.
package processing

class AudioProcessorChain(@JvmField val processors: Array<AudioProcessor>)
