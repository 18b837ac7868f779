/*
 * Fluent settings for a press animation. Each setter returns a PushDown, so calls can be chained.
 */
package com.galrilor.utils.anim;

public interface PushDown {

    PushDown setScale(float scale);

    PushDown setDurationPush(long duration);

    PushDown setDurationRelease(long duration);
}
