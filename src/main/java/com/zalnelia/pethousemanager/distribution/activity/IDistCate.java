package com.zalnelia.pethousemanager.distribution.activity;

import com.zalnelia.pethousemanager.distribution.entity.BrandBean;
import com.zalnelia.pethousemanager.distribution.entity.CateBean;

/**
 * Callbacks for the filter menus: a category chosen together with its subcategory, a brand chosen,
 * or a sort type chosen as an int code.
 */
public interface IDistCate
{
    //点击了大类和小类
    void onCategoryClick(CateBean cateBean, CateBean subCateBean);

    //点击了品牌
    void onBrandClick(BrandBean bean);

    //选择了排序
    void onSortClick(int sortType);

}
