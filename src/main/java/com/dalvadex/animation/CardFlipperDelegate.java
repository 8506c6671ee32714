/*
 * Declares methods to show or hide a front and back face, and to return a ViewGroup container.
 */
package com.dalvadex.animation;

import android.view.ViewGroup;

public interface CardFlipperDelegate {
	public void showFrontFace();
	public void showBackFace();
	public void hideFrontFace();
	public void hideBackFace();
	public ViewGroup getContainer();
}
