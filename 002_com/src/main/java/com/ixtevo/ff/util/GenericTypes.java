/*
 * Builds a reflective ParameterizedType for ArrayList with an element type chosen at run time, for
 * APIs that need a full generic Type rather than a Class.
 */
package com.ixtevo.ff.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class GenericTypes {
    public static class ListParameterizedType implements ParameterizedType {
        private Type elementType;

        public ListParameterizedType(Type elementType) {
            this.elementType = elementType;
        }

        @Override
        public Type[] getActualTypeArguments() {
            // A new one-element array is made on each call, so callers cannot change the stored
            // element type through it.
            return new Type[]{elementType};
        }

        @Override
        public Type getOwnerType() {
            // Null because ArrayList is a top-level class with no enclosing owner type.
            return null;
        }

        @Override
        public Type getRawType() {
            return ArrayList.class;
        }
    }
}
