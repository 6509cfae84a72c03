package com.zalnelia.pethousemanager.baseservice;

/**
 *
 *  标识接口
 */
public interface BaseModel {
}
