/*
 * Parses a second-level service category into a list of ServiceObject items. Each item is stamped
 * with the parent category id, the sub category's name and id, and the inherited support flags.
 * When the JSON has no service list, the sub category is itself wrapped as a single service and
 * isShowTitle is set to false.
 */
package com.zalnelia.pethousemanager.entities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServiceSubCategoryObject extends BaseObject{

    public static String wholeName;//全名
    public boolean isShowTitle = true;
    //分类名称
    public String Name;

    //Id
    public int Id;

    //分类数目
    public int Num;

    //服务列表
    public ArrayList<ServiceObject> ServiceList = new ArrayList<ServiceObject>();

    public static ServiceSubCategoryObject jsonToSelf(JSONObject jsonObject,int categoryId,String categoryTitle,int supportVipDiscount,int supportDisDiscount){
        ServiceSubCategoryObject serviceSubCategoryObject =  null;
        if(jsonObject != null){
            serviceSubCategoryObject = new ServiceSubCategoryObject();
            serviceSubCategoryObject.Name = jsonObject.optString("Name");
            serviceSubCategoryObject.Id = jsonObject.optInt("Id");
            serviceSubCategoryObject.Num = jsonObject.optInt("Num");
            JSONArray array = jsonObject.optJSONArray("ServiceList");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    // The title passed down is the category title plus this sub category's name,
                    // so category "Bath", sub category "Large" and service "Wash" give wholeName
                    // "Bath Large Wash".
                    ServiceObject service = ServiceObject.jsonToSelf(array.optJSONObject(i), categoryTitle + " " + serviceSubCategoryObject.Name, supportVipDiscount, supportDisDiscount);
                    service.SupportVip = supportVipDiscount;
                    service.SupportDiscount = supportDisDiscount;
                    service.titleName = serviceSubCategoryObject.Name;
                    service.titleId = serviceSubCategoryObject.Id;
                    service.CategoryId = categoryId;
                    serviceSubCategoryObject.isShowTitle = true;
                    serviceSubCategoryObject.ServiceList.add(service);
                }

            } else {
                // no service list: the sub category itself is the service
                ServiceObject service = ServiceObject.jsonToSelf(jsonObject, categoryTitle,
                        supportVipDiscount, supportDisDiscount);
                // Here the whole sub category object is parsed as a service, so its wholeName is
                // just the category title plus its own name, for example "Bath Large", and
                // titleName and titleId are left unset.
                service.CategoryId = categoryId;
                // Only this branch sets isShowTitle to false; the loop branch keeps it true.
                serviceSubCategoryObject.isShowTitle = false;
                serviceSubCategoryObject.ServiceList.add(service);
            }
        }
        return  serviceSubCategoryObject;
    }
}
