package ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A {@link View.OnTouchListener} which can be set on a dialog's root view to intercept outside touch
 * events and forward them to the
 * {@linkplain Dialog#onTouchEvent(MotionEvent) dialog's event handler}. A touch is considered
 * outside if it does not hit the content view, offset by the left and top of the rectangle
 * provided at construction.
 */
public final class DialogOutsideTouchListener implements View.OnTouchListener {
    private final Dialog dialog;
    private final int left;
    private final int top;
    private final int touchSlop;

    /**
     * Only the left and top of contentRect are kept; its right and bottom play no part in the hit
     * test.
     */
    public DialogOutsideTouchListener(Dialog dialog, Rect contentRect) {
        this.dialog = dialog;
        this.left = contentRect.left;
        this.top = contentRect.top;
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Get a hit rect for the content view and offset it by the given left and top offsets.
        View content = view.findViewById(android.R.id.content);
        // Recomputed on every touch so layout changes to the content view are picked up. Example:
        // offsets 16,24 with content at 0,0 sized 300x200 give a hit rect from 16,24 to 316,224.
        int left = this.left + content.getLeft();
        int right = left + content.getWidth();
        int top = this.top + content.getTop();
        int bottom = top + content.getHeight();
        RectF hitRect = new RectF(left, top, right, bottom);

        // If the touch hits the content rect, let the root view handle it.
        if (hitRect.contains(event.getX(), event.getY())) {
            return false;
        }

        MotionEvent outsideEvent = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // When this callback is used to propagate the ACTION_UP event, instead propagate a
            // ACTION_OUTSIDE event, which signals that the event falls outside the window bounds.
            outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Runs after the ACTION_UP rewrite and overrides it, so before Android P every forwarded
        // event becomes ACTION_DOWN. Placing it one pixel past the slop (slop 8 gives -9,-9) makes
        // the dialog count it as outside its bounds.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Set the touch location to be outside the slop threshold.
            outsideEvent.setAction(MotionEvent.ACTION_DOWN);
            outsideEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }
        view.performClick();
        // Returns the dialog's verdict, so the touch is consumed only if the dialog handled it.
        return dialog.onTouchEvent(outsideEvent);
    }
}
