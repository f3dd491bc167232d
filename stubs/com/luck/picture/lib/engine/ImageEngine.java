/*
 * Stand-in for PictureSelector 2.x (not served here): the image loader the library's own screens
 * would use. Those screens are the device's here, so nothing calls it.
 */
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
