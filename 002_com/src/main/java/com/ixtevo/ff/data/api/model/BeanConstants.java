/*
 * Groups the numeric and text codes used by request and reply models; every field in a nested
 * interface is implicitly public, static and final.
 */
package com.ixtevo.ff.data.api.model;

public interface BeanConstants {

    interface Sex {
        /**
         * These are boxed Integer objects, so compare them with equals or after unboxing, not with
         * == against another Integer.
         */
        Integer
                NONE = 0,
                MALE = 1,
                FEMALE = 2;
    }

    interface TeamOwner {
        Integer
                OWNER = 1;
    }

    interface TeamJoined {
        Integer
                NOT_JOINED = 0,
                JOINED = 1;
    }

    interface FightType {
        Integer
                ONLINE = 1,
                OFFLINE = 2;
    }

    interface FightStatus {
        Integer
                CHECKIN = 1,
                STARTED = 2;
    }

    interface ApplyStatus {
        Integer
                ACCEPT = 1,
                REJECTED = 2;
    }

    interface FightJoined {
        Integer
                NOT_JOINED = 0,
                JOINED = 1; //已加入
    }

    interface CollectType {
        String
                Add = "add",
                Cancel = "cancel";
    }

    interface CollectState {
        /**
         * Primitive ints, unlike the groups above, so == works; Default is -1, outside the 0 and 1
         * that the other two carry.
         */
        int
                Default = -1,
                NoCollected = 0,
                Collected = 1;
    }

}
