/*
 * Callback carrying a range selection's lower and upper values.
 */
package com.galrilor.utils.seekbar.interface1;

public interface OnRangeSeekbarChangeListener {

    void valueChanged(Number minValue, Number maxValue);
}
