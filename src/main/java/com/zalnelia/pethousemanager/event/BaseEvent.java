/*
 * Declares an empty class with no fields or methods.
 */
package com.zalnelia.pethousemanager.event;

public class BaseEvent {
}
