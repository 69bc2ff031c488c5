/*
 * Switch whose value lives in PublicStorage under the key given to bind; bind also shows the
 * stored value, falling back to defaultValue. toggle reads the stored value rather than the
 * checked field, flips it, shows it and writes it back, so bind must run before toggle or
 * getValue.
 */
package com.ixtevo.ff.ui.baseui;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtevo.ff.storage.PublicStorage;

public class StorageSwitchView extends SwitchView {
    String key;
    boolean defaultValue;

    public StorageSwitchView(Context context) {
        super(context);
    }

    public StorageSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StorageSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void toggle() {
        boolean newValue = !getValue();
        setSwitch(newValue);
        PublicStorage.putBoolean(key, newValue);
    }

    public void bind(String key, boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
        setSwitch(PublicStorage.getBooleanOrDefault(this.key, this.defaultValue));
    }

    public boolean getValue() {
        return PublicStorage.getBooleanOrDefault(key, defaultValue);
    }
}
