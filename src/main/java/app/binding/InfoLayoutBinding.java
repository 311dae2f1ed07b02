package app.binding;

import android.view.View;

/**
 * Holds an included InfoLayout section; ControlPanelBinding's second constructor takes one.
 */
public final class InfoLayoutBinding {
    private final View rootView;

    public InfoLayoutBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }
}
