package com.torvavan.app;

/**
 * An object with native events to drain; App.onJniNotify posts it to the handler thread, which
 * then calls onProcessEvent.
 */
public interface UICallbackEvent
{
	public void onProcessEvent();
}
