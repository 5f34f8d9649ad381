// Stand-in for AndEngine GLES1 (no registry serves it): a loaded sound. There is no audio device
// here, so playing it logs the sound's name.
package org.anddev.andengine.audio.sound;

import android.util.Log;

public class Sound {
	private final String mName;

	public Sound(final SoundManager pSoundManager, final String pName) {
		this.mName = pName;
	}

	public void play() {
		Log.i("Sound", "play " + this.mName);
	}
}
