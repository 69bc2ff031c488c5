/*
 * EventBus message types posted by UpdateChecker: check failed, no update, and update found with
 * its data.
 */
package com.ixtevo.ff.update;

import com.ixtevo.ff.data.api.model.UpdateBeans;

public class UpdateEvents {

    public static class CheckFailedEvent {}

    public static class NoUpdateEvent {}

    public static class UpdateFoundEvent {
        public UpdateBeans.Data data;

        public UpdateFoundEvent(UpdateBeans.Data data) {
            this.data = data;
        }
    }
}
