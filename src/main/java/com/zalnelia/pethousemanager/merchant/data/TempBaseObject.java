package com.zalnelia.pethousemanager.merchant.data;

/**
 * 自定义的一个基础接口
 */
public interface TempBaseObject {
}
