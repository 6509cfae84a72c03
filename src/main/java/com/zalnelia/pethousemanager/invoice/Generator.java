/*
 * Hands out integer ids counting up from 1, wrapping back to 1 once the counter passes 0xffff.
 */
package com.zalnelia.pethousemanager.invoice;

public class Generator
{
    private static int __id__;

    /**
     * 生成一个在 1-65535 之间循环的 unique_id
     *
     * @return 1-65535
     */
    public static int generateUniqueId()
    {
        if ((++__id__ & 0xffff0000) != 0)
        {//超过0xffff后从1重新开始
            __id__ = 1;
        }
        return __id__;
    }
}
