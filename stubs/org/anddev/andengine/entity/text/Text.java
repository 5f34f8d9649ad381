// Stand-in for AndEngine GLES1 (no registry serves it): a text in a font. No drawing.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;

public class Text extends Shape {
	protected String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, 0, 0);
		this.mText = pText;
	}

	public String getText() {
		return this.mText;
	}
}
