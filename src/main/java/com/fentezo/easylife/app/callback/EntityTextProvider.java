/*
 * Lets a list show any item by one text, without knowing the item's type.
 */
package com.fentezo.easylife.app.callback;

/**
 * An item that a text list shows by this text.
 */
public interface EntityTextProvider {
    String getEntityDatText();
}
