/*
 * Makes views shrink while pressed and return to full size when released. Each view gets its own
 * PushDownAnim, which installs a touch listener. That listener reads scale and durations at each
 * touch, so setters called after attaching still take effect. The varargs factory wraps the
 * per-view instances in a list that forwards each setter to all of them, letting one chain
 * configure many views.
 */
package com.galrilor.utils.anim;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PushDownAnim implements PushDown {

    private final View view;
    /**
     * Default pressed scale: at 0.97, a 200 px wide view shrinks to 194 px. A value of 1 gives no
     * visible press.
     */
    private float scale = 0.97f;
    private long durationPush = 50;
    private long durationRelease = 125;

    private PushDownAnim(View view) {
        this.view = view;
    }

    /**
     * The listener is attached at creation, so the returned object only adjusts settings.
     */
    public static PushDownAnim setPushDownAnimTo(View view) {
        PushDownAnim anim = new PushDownAnim(view);
        anim.attach();
        return anim;
    }

    /**
     * A null array gives an empty list whose setters do nothing. A null entry gets an instance
     * that never attaches a listener.
     */
    public static PushDown setPushDownAnimTo(View... views) {
        List<PushDownAnim> anims = new ArrayList<>();
        if (views != null) {
            for (View view : views) {
                anims.add(setPushDownAnimTo(view));
            }
        }
        return new PushDownAnimList(anims);
    }

    @Override
    public PushDown setScale(float scale) {
        this.scale = scale;
        return this;
    }

    @Override
    public PushDown setDurationPush(long duration) {
        this.durationPush = duration;
        return this;
    }

    @Override
    public PushDown setDurationRelease(long duration) {
        this.durationRelease = duration;
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void attach() {
        if (view == null) {
            return;
        }
        // This replaces any touch listener the view already had, because a view holds only one.
        view.setOnTouchListener((v, event) -> {
            // getActionMasked strips the pointer index, so extra fingers going down or up fall to
            // the default case and leave the scale alone.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    animateTo(v, scale, durationPush);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    animateTo(v, 1f, durationRelease);
                    break;
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own click and long-click
            // handling still runs.
            return false;
        });
    }

    private static void animateTo(View v, float scale, long duration) {
        // Cancelling first stops a press or release still in progress, so the new animation starts
        // from the current scale.
        v.animate().cancel();
        v.animate().scaleX(scale).scaleY(scale).setDuration(duration).start();
    }

    /**
     * Returned by the varargs factory. Each setter loops over the wrapped instances and returns
     * the list, so a chain keeps acting on every view.
     */
    private static class PushDownAnimList implements PushDown {

        private final List<PushDownAnim> anims;

        PushDownAnimList(List<PushDownAnim> anims) {
            this.anims = anims;
        }

        @Override
        public PushDown setScale(float scale) {
            for (PushDownAnim anim : anims) {
                anim.setScale(scale);
            }
            return this;
        }

        @Override
        public PushDown setDurationPush(long duration) {
            for (PushDownAnim anim : anims) {
                anim.setDurationPush(duration);
            }
            return this;
        }

        @Override
        public PushDown setDurationRelease(long duration) {
            for (PushDownAnim anim : anims) {
                anim.setDurationRelease(duration);
            }
            return this;
        }
    }
}
