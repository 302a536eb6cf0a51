// Stand-in for Android-PickerView (not served by any registry): an item that gives its own text to a
// picker wheel.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
