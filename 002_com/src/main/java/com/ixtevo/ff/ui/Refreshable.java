/*
 * Declares a single no-argument refresh() callback that implementing types supply.
 */
package com.ixtevo.ff.ui;

public interface Refreshable {

    void refresh();

}
