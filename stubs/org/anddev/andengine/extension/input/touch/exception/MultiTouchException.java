// Stand-in for AndEngine's MultiTouch extension (no registry serves it): multi-touch can't be used.
package org.anddev.andengine.extension.input.touch.exception;

public class MultiTouchException extends RuntimeException {
	private static final long serialVersionUID = 1L;
}
