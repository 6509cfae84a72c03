package com.zalnelia.pethousemanager.pricelist.data;

import com.zalnelia.pethousemanager.merchant.data.TempBaseObject;

/**
 * A price-list category or a pet kind offered for a price list (priceCateList, priceForPets).
 * isSelected is the screen's own choice state and is not sent by the server.
 */
public class PriceCateData implements TempBaseObject {
    public int id;
    public String name;
    public boolean isSelected;
}
