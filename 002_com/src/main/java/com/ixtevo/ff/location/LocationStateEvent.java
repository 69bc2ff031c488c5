/*
 * Event posted by LocationManager carrying one of the four STATE_ values and whether the run was
 * manual.
 */
package com.ixtevo.ff.location;

public class LocationStateEvent {
    public static final int STATE_START = 0;
    public static final int STATE_STOP = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAILED = 3;

    public int state;
    public boolean manualFlag;

    public LocationStateEvent(int state, boolean manual) {
        this.state = state;
        manualFlag = manual;
    }
}
