package app.photo.frame.model;

import androidx.fragment.app.Fragment;

/**
 * Told which frame was chosen in the frame list.
 */
public interface FrameListener {

    void onFrameSelected(Fragment frame);
}
