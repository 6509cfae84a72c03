/*
 * Stand-in for the ConvenientBanner library's CBViewHolderCreator: gives ConvenientBanner a new
 * Holder for each page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {

    H createHolder();
}
