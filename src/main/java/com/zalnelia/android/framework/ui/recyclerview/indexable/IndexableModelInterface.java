package com.zalnelia.android.framework.ui.recyclerview.indexable;

/**
 * An item an IndexableAdapter can sort into letter sections.
 */
public interface IndexableModelInterface {
    /** Text whose first character decides the section, such as a name. */
    String getIndexBy();

    String getFirstLetter();

    /** Set by the adapter: "A" to "Z", or "#" for anything else. */
    void setFirstLetter(String firstLetter);
}
