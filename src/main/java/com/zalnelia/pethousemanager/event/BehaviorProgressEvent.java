/*
 * Carries one mutable float progress value, set by the constructor.
 */
package com.zalnelia.pethousemanager.event;

public class BehaviorProgressEvent {
    public float progress;

    public BehaviorProgressEvent(float progress) {
        this.progress = progress;
    }
}
