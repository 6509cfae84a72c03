package com.zalnelia.pethousemanager.distribution.activity;

import com.zalnelia.pethousemanager.distribution.entity.GoodsBean;

/**
 * Callbacks for removing a goods item or promoting it.
 */
public interface IDistMyGoods
{
    void onRemove(GoodsBean goods);

    void onPopularize(GoodsBean goods);
}
