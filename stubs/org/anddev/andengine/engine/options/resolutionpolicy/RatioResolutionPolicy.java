// Stand-in for AndEngine GLES1 (no registry serves it): the wished aspect ratio of the render surface.
// With nothing drawn here, the surface simply fills its parent and touches are mapped to the camera.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
