/*
 * Describes where tapping a mall entry leads on Android: actionPath names a screen and actionValue
 * carries an extra argument. getActionPath translates known screen names into fully qualified
 * activity class names and writes the result back into actionPath. For a few names it also
 * overwrites actionValue with a tab index. Callers should therefore read actionValue only after
 * calling getActionPath, because the mapping can change it.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class MallAndroid extends BaseObject{

    /**
     * Holds either the screen name that came with the data or, once getActionPath has run, the
     * class name it was mapped to.
     */
    public String actionPath;
    public String actionValue;

    public String getActionValue() {
        return actionValue;
    }

    public void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }

    public String getActionPath() {
        // A null actionPath throws NullPointerException here, because a switch on a String calls
        // hashCode. Each mapped result replaces the field, so a second call sees the class name,
        // matches no case and returns it unchanged.
        switch (actionPath){
            case "OrderDetailViewController":
                actionPath = "com.zalnelia.pethousemanager.shoppingmall.order.MallOrderDetailsActivity";
                break;
            case "MerchantMallListViewController":
                actionPath = "com.zalnelia.pethousemanager.shoppingmall.goods.activity.MallGoodsListActivity";
                break;
            case "ProductDetailViewController":
                actionPath = "com.zalnelia.pethousemanager.shoppingmall.goods.activity.MallGoodsDetailActivity";
                break;
            case "MallWebViewController":
                actionPath = "com.zalnelia.pethousemanager.shoppingmall.main.MallHtmlActivity";
                break;
            case "MallCategoryViewController":
                actionPath = "com.zalnelia.pethousemanager.shoppingmall.classification.MallGoodsClassificationActivity";
                break;

            // Opens the main screen and sets actionValue to INDEX=1, discarding whatever value
            // came with the data.
            case "MerchantMallViewController":
                actionPath = "com.zalnelia.pethousemanager.main.MainActivity";
                actionValue = "INDEX=1";
                break;

            // Same main screen as above, but with the tab argument INDEX=3.
            case "UserCenterViewController":
                actionPath = "com.zalnelia.pethousemanager.main.MainActivity";
                actionValue = "INDEX=3";
                break;

            case "DistributionListViewController":
                actionPath = "com.zalnelia.pethousemanager.distribution.activity.DistAllGoodsActivity";
                break;

            case "DistributionDetailViewController":
                actionPath = "com.zalnelia.pethousemanager.distribution.activity.DistGoodsShareActivity";
                break;


            //首页事件
            case "CodeVerify":
                actionPath = "com.zalnelia.pethousemanager.main.CodeVerify";
                break;
            case "GoodsList":
                actionPath = "com.zalnelia.pethousemanager.main.GoodsList";
                break;
            case "GoodsStock":
                actionPath = "com.zalnelia.pethousemanager.main.GoodsStock";
                break;
            case "GoodsSale":
                actionPath = "com.zalnelia.pethousemanager.main.CheckoutCounterActivity";
                break;
            case "TaskCenter":
                actionPath = "com.zalnelia.pethousemanager.TaskCenter.TaskListActivity";
                break;
            case "MemberManagement":
                actionPath = "com.zalnelia.pethousemanager.membermanager.MemberManageActivity";
                break;
            case "ClerkManagement":
                actionPath = "com.zalnelia.pethousemanager.clerkmanager.ClerkListActivity";
                break;
            case "MemberMarketing":
                actionPath = "com.zalnelia.pethousemanager.marketcenter.MarketingListActivtiy";
                break;
            case "Beautician":
                actionPath = "com.zalnelia.pethousemanager.beautician.BeauticianActivity";
                break;
            case "ShopSetting":
                actionPath = "com.zalnelia.pethousemanager.shopsetting.ShopSettingActivity";
                break;
            case "ZalneliaService":
                actionPath = "com.zalnelia.pethousemanager.zalneliaService.ZalneliaServiceActivity";
                break;
            case "SalesRecords":
                actionPath = "com.zalnelia.pethousemanager.main.GoodsSaleListActivity";
                break;
            case "PriceList":
                actionPath = "com.zalnelia.pethousemanager.pricelist.ui.PriceList";
                break;
            case "BusinessApply":
                actionPath = "com.zalnelia.pethousemanager.apply.ui.ApplyActivity";
                break;
            // Gives the same target and tab argument as MerchantMallViewController.
            case "PurchaseHome":
                actionPath = "com.zalnelia.pethousemanager.main.MainActivity";
                actionValue = "INDEX=1";
                break;
        }
        // A name that matches no case, including one already mapped, comes back unchanged, and
        // actionValue is left as it was.
        return actionPath;
    }

    /**
     * Setting a new path lets the next getActionPath call map it again; actionValue is not reset
     * here.
     */
    public void setActionPath(String actionPath) {
        this.actionPath = actionPath;
    }
}
