/*
 * Lists three image analysis methods, each paired with a fixed string key returned through Keyed,
 * plus a shared companion instance.
 */
package ad.display;

import io.Keyed;

public enum AnalysisMethod implements Keyed {
	ColorHistogram("color_histogram"),
	BrightnessVariance("brightness_variance"),
	EdgeDetection("edge_detection");
	
	private final String key;
	
	AnalysisMethod(String key) {
		this.key = key;
	}
	
	@Override
	public String getKey() {
		return this.key;
	}
	
	public static final AnalysisMethodCompanion Companion = new AnalysisMethodCompanion();
}
