/*
 * Callback that reports the smooth and white values as floats and signals when an edit starts and
 * when it completes.
 */
package com.valretra.collage.photo.editor.Interface;

public interface SmoothImageFragmentListener {

    void onSmoothChanged(float smoothprogress);
    void onWhiteChanged(float whiteprogress);

    void OnEditCompleted();

    void onEditStarted();
}
