/*
 * Event that carries an operation code. opType should hold one of the OP_ constants, but the
 * constructor stores any int without checking it.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

public class StockOpEvent {
    public int opType;
    public static final int OP_INVALID = 0;
    public static final int OP_IV_CHECK = 1;
    public static final int OP_IV_ALL = 2;
    public static final int OP_ADD = 3;
    public static final int OP_SUB = 4;
    public static final int OP_IN_DIALOG = 5;

    public StockOpEvent(int opType) {
        this.opType = opType;
    }
}
