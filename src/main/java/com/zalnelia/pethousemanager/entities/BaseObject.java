/*
 * Common parent that makes each entity subclass serializable, with a fixed serialVersionUID.
 */
package com.zalnelia.pethousemanager.entities;

import java.io.Serializable;

public class BaseObject implements Serializable {

    private static final long serialVersionUID = 1L;
}
