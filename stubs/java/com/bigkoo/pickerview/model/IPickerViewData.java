/*
 * Stand-in for Android-PickerView 3.x, which no registry serves: an item that names itself on a
 * wheel. Items that do not implement it are shown by toString().
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
