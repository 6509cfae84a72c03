/*
 * Holds one invoice profile's fields as public data, with identity defined only by InvoiceId:
 * equals compares just that id and hashCode returns it, so two objects with different titles but
 * the same id are equal and collapse together in hash-based collections.
 */
package com.zalnelia.pethousemanager.invoice;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class Invoice extends BaseObject {

    public int InvoiceId;
    public String InvoiceTitle;
    public String TaxpayerNo;
    public String TaxpayerTitle;
    public String CompanyAddress;
    public String CompanyPhone;
    public String BankName;
    public String BankAccount;
    public int InvoiceType;
    public String InvoiceTypeName;
    public int ContentType;
    public String ContentName;
    public int IsDefault;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Invoice invoice = (Invoice) o;

        if (InvoiceId != invoice.InvoiceId) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return InvoiceId;
    }

}
