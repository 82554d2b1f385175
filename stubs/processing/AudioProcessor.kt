// Media3's AudioProcessor.
package processing

interface AudioProcessor
