// Stand-in for AndEngine GLES1 (no registry serves it): the device's sound pool, which is not here.
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
