package com.ixtevo.ff.util;

import java.util.LinkedList;

/**
 * Keeps the last few elements added: once full, adding drops the oldest, which stays at index 0.
 */
public class FixedQueue<E> extends LinkedList<E> {
    private final int capacity;

    public FixedQueue(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public boolean add(E e) {
        super.add(e);
        while (size() > capacity) {
            removeFirst();
        }
        return true;
    }
}
