package app.binding;

import android.view.View;

/**
 * Holds an included HeaderLayout section; ControlPanelBinding's second constructor takes one.
 */
public final class HeaderLayoutBinding {
    private final View rootView;

    public HeaderLayoutBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }
}
