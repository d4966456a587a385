package app.web;

import android.view.View;

/** A tap on the camera overlay's backdrop closes the overlay. */
public final class OverlayClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // The tapped view itself is hidden, so this belongs on the backdrop.
        view.setVisibility(View.GONE);
    }
}
