/*
 * fill shows this text for such options and String.valueOf for any others.
 */
package com.bigkoo.pickerview.model;

// Stand-in for Android-PickerView's IPickerViewData: the text an option shows.
public interface IPickerViewData {
    String getPickerViewText();
}
