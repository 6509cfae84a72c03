/*
 * Pairs an integer status with a PetObject. Both are package-visible fields, also reachable
 * through getters and setters after construction.
 */
package com.zalnelia.pethousemanager.event;

import com.zalnelia.pethousemanager.entities.PetObject;

public class PetEvent {

    int status;

    public int getStatus() {
        return status;
    }

    PetObject pet;

    public PetEvent(int status, PetObject pet) {
        this.status = status;
        this.pet = pet;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public PetObject getPet() {
        return pet;
    }

    public void setPet(PetObject pet) {
        this.pet = pet;
    }
}
