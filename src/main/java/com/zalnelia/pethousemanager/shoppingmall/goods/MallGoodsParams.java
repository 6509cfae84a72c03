/*
 * Builds the named request fields for the mall goods list query, writing each one through
 * BaseDataParams.putParams. MallGoodsListView sets the user, page and page-size entries before
 * every request, while callers add sorting, keyword and filter entries. setFilterData and
 * cleanFilterData group the category, brand and price setters, and cleanFilterData also resets
 * SubCategoryId.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods;

import com.zalnelia.pethousemanager.baseservice.BaseDataParams;

/**
 * 商品列表参数Param类
 */

public class MallGoodsParams extends BaseDataParams {

  /**
   * 排序类型id
   */
  public final static int OrderTypeIdOverAll = 1, OrderTypeIdSales = 2, OrderTypeIdPrice = 3;
  /**
   * 排序方式
   */
  public final static int OrderByDESC = 0, OrderByAsc = 1;

  /**
   * sortType is expected to be one of the OrderTypeId constants and orderBy one of OrderByDESC or
   * OrderByAsc; neither value is checked here.
   */
  public void setSortType(int sortType, int orderBy) {
    putParams("SortType", sortType);
    putParams("OrderBy", orderBy);
  }

  /**
   * 批量商品ID
   */
  public void setGoodsIds(String goodsIds) {
    putParams("ProductIds", goodsIds);

  }

  /**
   * 商品一级分类id
   */
  public void setCategoryPid(int categoryPid) {
    putParams("CategoryPid", categoryPid);
  }

  /**
   * Writes the same key as the int overload, so whichever is called last sets CategoryPid.
   */
  public void setCategoryPid(String categoryPid) {
    putParams("CategoryPid", categoryPid);
  }


  /**
   * 商品二级分类id
   */
  public void setSubCategoryId(String subCategoryId) {
    putParams("SubCategoryId", subCategoryId);
  }

  /**
   * 品牌id
   */
  public void setBrandId(int brandId) {
    putParams("BrandId", brandId);
  }

  /**
   * 最小的价格
   */
  public void setPriceMin(int priceMin) {
    putParams("PriceMin", priceMin);
  }

  /**
   * 最大的价格
   */
  public void setPriceMax(int priceMax) {
    putParams("PriceMax", priceMax);
  }

  /**
   * Stored under "Page"; MallGoodsListView sends 1-based values computed from its item offset.
   */
  public void setPageIndex(int pageIndex) {
    putParams("Page", pageIndex);
  }

  public void setNumber(int number) {
    putParams("PageSize", number);
  }

  public void setKeyWord(String keyword) {
    putParams("KeyWord", keyword);
  }

  /**
   * Writes the key BusinessId; MallGoodsListView passes the user's VetMerchantId here.
   */
  public void setBusniessID(String businessId) {
    putParams("BusinessId", businessId);
  }

  public void setVetMerchantID(String VetMerchantId) {
    putParams("VetMerchantId", VetMerchantId);
  }

  public void setMerchantID(String MerchantId) {
    putParams("MerchantId", MerchantId);
  }

  /**
   * The token travels as an ordinary entry under the key "Auth-Token", alongside the query fields.
   */
  public void setAuthToken(String AuthToken) {
    putParams("Auth-Token", AuthToken);
  }

  public void setOperatorID(String OperatorId) {
    putParams("OperatorId", OperatorId);
  }

  /**
   * Sets the four numeric filters; SubCategoryId is left as it was.
   */
  public void setFilterData(int CategoryPid, int BrandId,  int PriceMin, int PriceMax) {
    setCategoryPid(CategoryPid);
    setBrandId(BrandId);
    setPriceMin(PriceMin);
    setPriceMax(PriceMax);
  }

  /**
   * Writes -1000 to each numeric filter and an empty string to SubCategoryId, so the keys remain
   * in the params with those values rather than being removed.
   */
  public void cleanFilterData() {
    setCategoryPid(-1000);
    setSubCategoryId("");
    setBrandId(-1000);
    setPriceMin(-1000);
    setPriceMax(-1000);
  }
}
