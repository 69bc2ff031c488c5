/*
 * Value object pairing a group id with a user id. Equality and hashing use both ids, so two
 * instances with the same pair match as keys in hash-based sets and maps.
 */
package com.ixtevo.ff.group.manager;

public class GroupMember {
    private long groupId;
    private long userId;

    /**
     * Leaves both ids at 0 until the setters are called.
     */
    public GroupMember(){

    }

    public GroupMember(long groupId, long userId){
        this.groupId = groupId;
        this.userId = userId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GroupMember that = (GroupMember) o;

        if (groupId != that.groupId) return false;
        return userId == that.userId;

    }

    @Override
    public int hashCode() {
        // Folds each 64-bit id into 32 bits by XORing its high and low halves, then combines the
        // two with the usual 31 multiplier; for example, groupId 1 and userId 2 give 31*1+2 = 33.
        int result = (int) (groupId ^ (groupId >>> 32));
        result = 31 * result + (int) (userId ^ (userId >>> 32));
        return result;
    }
}
