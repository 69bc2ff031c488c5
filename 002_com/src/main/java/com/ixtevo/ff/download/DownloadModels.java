/*
 * Defines the persisted download record and the set of record types. A record pairs a type with an
 * item and the item's Gson JSON. Equality ignores id and JSON, so a record freshly built from an
 * item matches the stored one whenever the items themselves are equal.
 */
package com.ixtevo.ff.download;

import com.google.gson.Gson;

public class DownloadModels {
    public static class DownloadRecord<T> {
        long id;
        RecordType type;
        String data;
        T item;

        public DownloadRecord(long id, RecordType type, String data, T item) {
            this.id = id;
            this.type = type;
            this.data = data;
            this.item = item;
        }

        /**
         * Serializes item to JSON for storage; id stays 0 until setId gives it the database row
         * id.
         */
        public DownloadRecord(RecordType type, T item) {
            this.type = type;
            Gson gson = new Gson();
            this.data = gson.toJson(item);
            this.item = item;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public RecordType getType() {
            return type;
        }

        public String getData() {
            return data;
        }

        public T getItem() {
            return item;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DownloadRecord that = (DownloadRecord) o;

            return type == that.type && (item != null ? item.equals(that.item) : that.item == null);
        }

        @Override
        public int hashCode() {
            int result = type != null ? type.hashCode() : 0;
            result = 31 * result + (item != null ? item.hashCode() : 0);
            return result;
        }
    }

    public enum RecordType {

        RAIDER_ITEM;

        /**
         * Matches the enum name ignoring case; returns null for an unknown or null name.
         */
        public static RecordType fromName(String name) {
            for (RecordType type : values()) {
                if (type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }

            return null;
        }

    }

}
