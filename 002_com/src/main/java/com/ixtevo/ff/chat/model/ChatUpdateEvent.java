/*
 * Event type with no fields, so an instance carries no data beyond its type.
 */
package com.ixtevo.ff.chat.model;

public class ChatUpdateEvent {

}
